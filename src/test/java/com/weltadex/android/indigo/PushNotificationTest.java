/*
 * Hands FCM RemoteMessages to IndigoMessagingService as Firebase would, and checks the
 * notifications NotificationManager records. deliver polls until a notification appears and
 * requires exactly one. assertOpensMainScreenAt unpacks the tap PendingIntent into its
 * MainActivity intent and checks the ExternalUrl, campaign id and notification type. Messages with
 * incident and _od keys are expected as Indigo notifications, and those with a custom JSON payload
 * as Optimove ones, posted only with Optimove push enabled in PreferencesStorage. The cases that
 * expect nothing wait a fixed time, since no event ends the wait early.
 */
package com.weltadex.android.indigo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.optimove.android.Optimove;
import com.weltadex.android.MainActivity;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.storage.PreferencesStorage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the message to the service as FCM would, then waits for the notification it posts. */
    private Notification deliver(RemoteMessage message) throws Exception {
        // setupService runs onCreate, so the service is set up as under Android before the message
        // arrives.
        IndigoMessagingService service = Robolectric.setupService(IndigoMessagingService.class);
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 250 rounds of 20 ms, about five seconds. The notification may be posted after
        // onMessageReceived returns.
        for (int i = 0; i < 250 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one, so a second notification for the same message fails the test.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** The main-screen intent the notification's tap sends, checked for its link and origin. */
    private static void assertOpensMainScreenAt(Notification notification, String link, String campaignId, String type) {
        assertEquals("CORAL_CHANNEL", notification.getChannelId());
        // getSavedIntent returns the intent the PendingIntent was built from, without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        BaseMainActivity.ExternalUrl url = (BaseMainActivity.ExternalUrl) tap.getSerializableExtra(BaseMainActivity.EXTRA_EXTERNAL_URL);
        assertEquals(link, url.getUrl());
        // Both message kinds must mark the URL as a deep-linking one.
        assertTrue(url.isDeepLinkingUrl());
        assertEquals(campaignId, tap.getStringExtra(BaseMainActivity.EXTRA_CAMPAIGN_ID));
        assertEquals(type, tap.getStringExtra(BaseMainActivity.EXTRA_NOTIFICATION_TYPE));
    }

    @Test
    public void indigoMessagePostsNotificationThatOpensItsLink() throws Exception {
        Notification notification = deliver(new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("incident", "Goal!")
                .addData("alert", "Team A 1-0 Team B")
                .addData("_od", "https://sports.example/event/7")
                .addData("campaignId", "c-7")
                .build());

        // Indigo messages take their title from the incident key; the alert text is not checked.
        assertEquals("Goal!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertOpensMainScreenAt(notification, "https://sports.example/event/7", "c-7", "Indigo");
    }

    @Test
    public void optimoveMessagePostsNotificationThatOpensItsLink() throws Exception {
        // Optimove messages are only expected to post with this setting on. The dropped-message
        // test below does not call it.
        new PreferencesStorage(app).setOptimovePushEnabled(true);
        Notification notification = deliver(new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("title", "Price boost")
                .addData("alert", "Boosted odds tonight")
                .addData("custom", "{\"a\":{\"deepLink\":\"https://sports.example/promo\",\"k.message\":{\"type\":1,\"data\":{\"id\":42}}}}")
                .build());

        assertEquals("Price boost", notification.extras.getString(Notification.EXTRA_TITLE));
        // The link comes from a.deepLink and the campaign id 42 from a.k.message.data.id inside
        // the custom JSON, with OPTIMOVE as the type.
        assertOpensMainScreenAt(notification, "https://sports.example/promo", "42", "OPTIMOVE");
    }

    /** Hands the message to the service and checks that nothing was posted. */
    private void assertNothingPosted(RemoteMessage message) throws Exception {
        Robolectric.setupService(IndigoMessagingService.class).onMessageReceived(message);
        // A fixed 300 ms sleep, then one idle, takes the place of polling, because a still-empty
        // list cannot end a loop early.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void indigoMessageWithoutDeepLinkPostsNothing() throws Exception {
        // The same keys as the posting Indigo test but without _od, so the missing link alone must
        // stop the notification.
        assertNothingPosted(new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("incident", "Goal!")
                .addData("alert", "Team A 1-0 Team B")
                .build());
    }

    @Test
    public void optimoveMessageIsDroppedWhileOptimovePushIsOff() throws Exception {
        // setOptimovePushEnabled is never called here, and the payload has no deepLink.
        assertNothingPosted(new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("title", "Price boost")
                .addData("custom", "{\"a\":{\"k.message\":{\"data\":{\"id\":42}}}}")
                .build());
    }

    @Test
    public void newTokenGoesToOptimove() {
        Robolectric.setupService(IndigoMessagingService.class).onNewToken("token-123");
        // The token is expected on the Optimove singleton, read back through getPushToken.
        assertEquals("token-123", Optimove.getInstance().getPushToken());
    }
}
