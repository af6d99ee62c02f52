package com.weltadex.android.socket.client;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * A socket.io socket that can hand every incoming event to one local event, as the frame
 * [code, payload...] in a JSON array.
 */
public class Socket extends io.socket.client.Socket {

  public Socket(Manager io, String nsp, Manager.Options opts) {
    super(io, nsp, opts);
  }

  /**
   * From now on every incoming event is also emitted locally under the given name, with the
   * JSON array [code, payload...] as its only argument.
   */
  public void registerEvent(final String event) {
    onAnyIncoming(args -> {
      JSONArray frame = new JSONArray(Arrays.asList(args));
      for (Listener listener : listeners(event)) {
        listener.call(frame);
      }
    });
  }
}
