package com.weltadex.android.socket.client;

import java.net.URI;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket.io connection manager; hands out this package's Socket for each namespace and keeps
 * them by namespace, so SocketIoFactory can tell whether a cached manager already holds one.
 */
public class Manager extends io.socket.client.Manager {

  final ConcurrentHashMap<String, Socket> namespaces = new ConcurrentHashMap<String, Socket>();

  public Manager(URI uri, Options opts) {
    super(uri, opts);
  }

  /**
   * Returns the socket of the namespace, connecting it when it is new.
   */
  @Override
  public Socket socket(String nsp, Options opts) {
    Socket socket = namespaces.get(nsp);
    if (socket == null) {
      socket = new Socket(this, nsp, opts);
      namespaces.put(nsp, socket);
      socket.connect();
    }
    return socket;
  }
}
