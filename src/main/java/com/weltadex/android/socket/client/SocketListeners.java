package com.weltadex.android.socket.client;

import S1.a_2;

public abstract class SocketListeners {

  public interface ListenerHandle {
    void unregister();
  }

  /**
   * The handle keeps this socket, event and listener, so unregister() later acts on exactly the
   * same trio.
   */
  public static ListenerHandle addListener(final a_2 socket, final String event, final a_2.a_3 listener) {
    socket.e(event, listener);
    return new ListenerHandle() {
      @Override
      public void unregister() {
        socket.d(event, listener);
      }
    };
  }
}
