package app.notification;

import android.content.Context;

/**
 * What a notification shows: its title, body, optional picture and the URI it opens.
 */
public interface NotificationMessage {
    String getTitle(Context context);

    String getImageUrl();

    CharSequence body();

    String getIntentUri();
}
