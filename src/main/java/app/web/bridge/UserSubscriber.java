/*
 * Delivers the result of the user load chain to a ValueCallback: the parsed user on success, or
 * User.empty() after logging on error.
 */
package app.web.bridge;

import android.webkit.ValueCallback;

import com.weltadex.android.data.web.localStorage.model.User;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import timber.log.Timber;

class UserSubscriber extends DisposableSingleObserver<User> {

    final UserStorageReader reader;
    final ValueCallback<User> callback;

    UserSubscriber(UserStorageReader reader, ValueCallback<User> callback) {
        super();
        this.reader = reader;
        this.callback = callback;
    }

    public void onUserLoaded(User user) {
        callback.onReceiveValue(user);
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        // Failures in parsing or in the composed transformer end here instead of reaching the
        // caller.
        callback.onReceiveValue(User.empty());
    }

    @Override
    public void onSuccess(User user) {
        onUserLoaded(user);
    }
}
