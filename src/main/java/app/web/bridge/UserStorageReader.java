package app.web.bridge;


import android.util.Pair;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.retry.RxTransformerProvider;

import com.weltadex.android.data.web.localStorage.json.UserDeserializer;
import com.weltadex.android.data.web.localStorage.model.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import timber.log.Timber;

/**
 * User storage reader.
 */
public class UserStorageReader extends WebViewHolder {

	/**
	 * Built once per reader, with UserDeserializer registered for the user type.
	 */
	final Gson gson = createGson();
	final RxTransformerProvider userSource;
	/**
	 * Holds the subscription of every user fetch made by this reader.
	 */
	final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Creates this instance.
	 *
	 * @param webView    the webView
	 * @param userSource the provider applied when loading the user
	 */
	public UserStorageReader(WebView webView, RxTransformerProvider userSource) {
		super(webView);
		this.userSource = userSource;
	}

	private Gson createGson() {
		return new GsonBuilder().registerTypeAdapter(UserDeserializer.TYPE, new UserDeserializer()).create();
	}

	private User parseUser(String json) {
		return gson.fromJson(json, UserDeserializer.TYPE);
	}

	/**
	 * Gets the user from local storage
	 *
	 * @param callback the callback for received user.
	 */
	public void getUser(ValueCallback<User> callback) {
		// evaluateJavascript returns the result JSON-encoded, so the stored text reaches fetchUser
		// as a quoted JSON string.
		webView.evaluateJavascript("localStorage.getItem('OX.USER');", s -> fetchUser(callback, s));
	}

	/**
	 * Gets the last username from local storage.
	 * @param callback the callback.
	 */
	public void getLastUsername(ValueCallback<Pair<String, String>> callback) {

		// Reads `lastUsername` and `rememberMe` from local storage as an array.
		String address = "[localStorage.getItem('OX.lastUsername'), localStorage.getItem('OX.rememberMe')];";

		webView.evaluateJavascript(address, s -> parseUserPair(callback, s));
	}

	private void fetchUser(ValueCallback<User> callback, String json) {

		Timber.d("fetchUser:: %s", json);

		Disposable disposable = loadUser(json)
				.compose(userSource.<User>getRxTransformer())
				.subscribeWith(new UserSubscriber(this, callback));

		// Each fetch adds its own subscription; none is removed here.
		disposables.add(disposable);
	}

	Single<User> loadUser(String data){
		return Single.just(data).map(s -> parseUser((String)s));
	}

	private static void parseUserPair(ValueCallback<Pair<String, String>> callback, String value) {

		String regex = "[\\[\\]\"\\\\]";
		// The result arrives as a JSON array, e.g. ["bob","1"]. Stripping brackets, quotes and
		// backslashes gives bob,1.
		String[] stringArray = value.replaceAll(regex, "").split(",");

		Pair<String, String> pair;

		// A name containing a comma makes more than two parts and yields empty strings. Only "1"
		// maps to "true"; anything else, including null, maps to "false".
		if (stringArray.length == 2) {
			pair = Pair.create(value.startsWith("[null,") ? "" : stringArray[0], String.valueOf(stringArray[1].equals("1")));
		} else {
			pair = Pair.create("", "");
		}

		callback.onReceiveValue(pair);
	}
}
