/*
 * Registers a listener on a socket.io Emitter and returns a handle whose unregister() removes
 * exactly that listener from that event.
 */
package com.weltadex.android.socket.client;

import io.socket.emitter.Emitter;

public abstract class SocketListeners {

  public interface ListenerHandle {
    void unregister();
  }

  public static ListenerHandle addListener(final Emitter socket, final String event, final Emitter.Listener listener) {
    socket.on(event, listener);
    return new ListenerHandle() {
      @Override
      public void unregister() {
        socket.off(event, listener);
      }
    };
  }
}
