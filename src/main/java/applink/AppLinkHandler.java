package applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Resolves the app links the app is opened with. The application sets it up once with its
 * callback; each link intent handed to handleIntent is answered through that callback.
 */
public final class AppLinkHandler {

    public interface Callback {
        void onSuccess(AppLinkData appLinkData);

        void onError(AppLinkError appLinkError);
    }

    private static Callback callback;

    private AppLinkHandler() {
    }

    public static void handle(Context context, String appId, List<String> domains, List<String> keys,
                              Callback callback) {
        AppLinkHandler.callback = callback;
    }

    public static void handleIntent(Intent intent) {
        if (callback == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            callback.onError(new AppLinkError(new IllegalArgumentException("The intent carries no link")));
        } else {
            callback.onSuccess(new AppLinkData(data.toString()));
        }
    }
}
