/*
 * Turns events from a socket.io server into a stream of argument arrays handed to subclasses.
 * subscribe() starts a Flowable whose creation callback opens a websocket-only socket and forwards
 * each SOCKET_EVENT payload through EmitterListener into the stream, where doOnNext passes it to
 * onData. Disposing the subscription runs onUnsubscribe, which detaches the listeners and closes
 * that socket. subscribeEvent and unsubscribeEvent send messages over whichever socket the latest
 * subscription created, and do nothing before the first one.
 */
package com.weltadex.android.socket;

import androidx.annotation.CallSuper;

import com.weltadex.android.socket.client.Socket;
import com.weltadex.android.socket.client.SocketIoFactory;

import io.socket.emitter.Emitter.Listener;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.URI;

import okhttp3.OkHttpClient;

public abstract class SocketEventObservable {
  private static final String SOCKET_EVENT = "SOCKET_EVENT";

  private final URI mURI;
  private final OkHttpClient mOkHttpClient;
  /**
   * Set by subscribe(); both mSocket and mSocketListener are replaced on every new subscription.
   */
  private Disposable mSocketDisposable;
  private Socket mSocket;
  private EmitterListener mSocketListener;

  public SocketEventObservable(OkHttpClient okHttpClient, URI uri) {
    mOkHttpClient = okHttpClient;
    mURI = uri;
  }

  private Flowable<Object[]> createEventObservable() {
    return Flowable
            .<Object[]>create(SocketEventObservable.this::onSubscribe, BackpressureStrategy.BUFFER)
            .doOnNext(this::onData)
            .doOnCancel(this::onUnsubscribe);
  }

  private Socket createSocket() {
    SocketIoFactory.SocketOptions options = new SocketIoFactory.SocketOptions();
    options.webSocketFactory = mOkHttpClient;
    options.callFactory = mOkHttpClient;
    // forceNew makes SocketIoFactory.connect build a fresh Manager instead of reusing a cached
    // one, so each subscription owns its own connection.
    options.forceNew = true;
    options.transports = new String []{"websocket"};
    options.reconnection = true;
    options.reconnectionDelay = 1000;
    options.reconnectionDelayMax = 2500;

    // Runs after the defaults above, so subclasses can override any of them.
    configureSocketOptions(options);

    return SocketIoFactory.connect(mURI, options);
  }

  protected abstract void configureSocketOptions(SocketIoFactory.SocketOptions options);
  protected abstract void onData(Object[] args);

  void onSubscribe(Emitter emitter) {
    mSocketListener = new EmitterListener(emitter);

    // Create Socket connection
    mSocket = createSocket();
    mSocket.registerEvent(SOCKET_EVENT);
    mSocket.on(SOCKET_EVENT, mSocketListener);
  }

  void onUnsubscribe() {
    if (mSocket == null)
      return;

    // Removing all listeners before closing stops late events from reaching the emitter of a
    // cancelled stream.
    mSocket.off();
    mSocket.close();
  }

  @CallSuper
  public void subscribe() {
    // Disposing the previous stream closes its socket, so at most one socket is open per instance.
    if (mSocketDisposable != null && !mSocketDisposable.isDisposed()) {
      mSocketDisposable.dispose();
    }
    // Items are consumed only by the doOnNext callback, so no consumer is passed here.
    mSocketDisposable = createEventObservable().subscribe();
  }

  public void subscribeEvent(String event, Object arg) {
    if (mSocket == null) return;
    mSocket.emit(event, arg);
  }

  @CallSuper
  public void unsubscribe() {
    if (mSocketDisposable != null && !mSocketDisposable.isDisposed()) {
      mSocketDisposable.dispose();
    }
  }

  public void unsubscribeEvent(String event, Object arg) {
    if (mSocket == null) return;
    mSocket.emit(event, arg);
    // Unlike subscribeEvent, this also removes every local listener registered for that event
    // name.
    mSocket.off(event);
  }

  static class EmitterListener implements Listener {
    final Emitter emitter;

    EmitterListener(Emitter emitter) {
      this.emitter = emitter;
    }

    @Override
    public void call(Object ... args) {
      emitter.onNext(args);
    }
  }
}
