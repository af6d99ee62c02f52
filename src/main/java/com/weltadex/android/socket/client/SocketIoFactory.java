package com.weltadex.android.socket.client;

import java.net.URI;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SocketIoFactory {

  public static class SocketOptions extends Manager.Options {
    /** Whether a cached manager may be shared for the same URL id. */
    public boolean multiplex = true;
    public boolean forceNew;
    /** The namespace to join; when null, the URL's path is used. */
    public String namespace;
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

    URL parsed = parse(rawUri);
    URI uri = null;
    try {
      uri = parsed.toURI();
    } catch (URISyntaxException e) {
      throw new RuntimeException(e);
    }

    String id = parsed.getProtocol() + "://" + parsed.getHost() + ":" + parsed.getPort();

    String socketPath = opts.namespace != null ? opts.namespace : parsed.getPath();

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

    return io.socket(socketPath, opts);
  }

  /**
   * The URI as a URL with the scheme's default port and the root path filled in when absent.
   */
  private static URL parse(URI uri) {
    String protocol = uri.getScheme() == null ? "https" : uri.getScheme();
    int port = uri.getPort() != -1 ? uri.getPort() : "http".equals(protocol) ? 80 : 443;
    String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
    String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
    try {
      return new URL(protocol + "://" + uri.getHost() + ":" + port + path + query);
    } catch (MalformedURLException e) {
      throw new RuntimeException(e);
    }
  }
}
