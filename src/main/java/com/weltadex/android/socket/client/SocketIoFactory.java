package com.weltadex.android.socket.client;

import R1.c_2;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SocketIoFactory {

  public static class SocketOptions extends Manager.Options {
    /** Whether a cached manager may be shared for the same URL id. */
    public boolean multiplex = true;
    public boolean forceNew;
  }

  public static int defaultRetries = 4;

  /**
   * Cached managers, keyed by URL id.
   */
  private static final ConcurrentHashMap<String, Manager> managers = new ConcurrentHashMap<String, Manager>();

  /**
   * Creates a socket, reusing a cached manager when allowed.
   *
   * @param rawUri hosted server URI
   * @return socket
   */
  public static Socket connect(URI rawUri, SocketOptions opts) {
    // Null options fall back to the defaults: multiplex on, forceNew off.
    if (opts == null) {
      opts = new SocketOptions();
    }

    URL parsed = c_2.b(rawUri);
    URI uri = null;
    try {
      uri = parsed.toURI();
    } catch (URISyntaxException e) {
      throw new RuntimeException(e);
    }

    String id = c_2.a(parsed);

    String socketPath = parsed.getPath();

    Manager io;
    // True when a cached manager for this id already holds this path's namespace. In that case the
    // socket gets its own Manager instead.
    boolean multiplexer = managers.containsKey(id) && managers.get(id).namespaces.containsKey(socketPath);
    if (opts.forceNew || !opts.multiplex || multiplexer) {
      io = new Manager(uri, opts);
    } else {
      if (!managers.containsKey(id)) {
        // putIfAbsent keeps whichever manager a concurrent caller stored first, and the get below
        // returns that one.
        managers.putIfAbsent(id, new Manager(uri, opts));
      }
      io = managers.get(id);
    }

    String query = parsed.getQuery();
    // The URL's query is used only when the options carry none, and it is written into the
    // caller's options object.
    if (query != null && (opts.query == null || opts.query.isEmpty())) {
      opts.query = query;
    }

    return io.socket(parsed.getPath(), opts);
  }
}
