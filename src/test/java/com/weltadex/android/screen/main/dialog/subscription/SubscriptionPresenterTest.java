/*
 * Builds a SubscriptionPresenter on repositories whose Retrofit clients call a RestStandIn server.
 * The view records every callback in shown, in order. Each action is followed by await until that
 * many callbacks arrived, then the server's kept state is read back. After dispose the same
 * presenter is used again to show it still delivers results.
 */
package com.weltadex.android.screen.main.dialog.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.retry.RxTransformerProvider;

import com.weltadex.android.data.mystable.MyStableApi;
import com.weltadex.android.data.mystable.MyStableRepository;
import com.weltadex.android.data.mystable.model.MyStableAlertData;
import com.weltadex.android.data.subscription.SubscriptionApi;
import com.weltadex.android.data.subscription.SubscriptionRepository;
import com.weltadex.android.data.subscription.model.SportSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.rest.RestStandIn;

/** Applying an alert subscription goes to the subscription server, and its answer reaches the view. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPresenterTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, stopped in stop.
     */
    private final RestStandIn standIn = start();
    private final List<Object> shown = new ArrayList<>();

    /**
     * A field initializer cannot throw a checked exception, so the IOException from starting is
     * wrapped.
     */
    private static RestStandIn start() {
        try {
            return RestStandIn.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * The base URL is the server's base plus a path; each path given ends in a slash, as Retrofit
     * requires. The Gson converter and RxJava3 adapter let the API methods return Rx types.
     */
    private <T> T api(String path, Class<T> type) {
        return new Retrofit.Builder().baseUrl(standIn.baseUrl() + path)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build().create(type);
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 20 ms each round. It does not
     * assert, so a missing callback shows up as a failed index lookup.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && shown.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void appliedSubscriptionsAreKeptByTheServerAndShown() throws Exception {
        SubscriptionRepository subscriptions = new SubscriptionRepository(api("/notifications/", SubscriptionApi.class));
        MyStableRepository myStable = new MyStableRepository(api("/mystable/api/", MyStableApi.class));
        // Errors are recorded as strings, so an error in place of data fails the cast or equality
        // checks.
        SubscriptionPresenter presenter = new SubscriptionPresenter(new SubscriptionView() {
            @Override public void showSportSubscriptionInView(SportSubscription s) { shown.add(s); }
            @Override public void showSportSubscriptionError() { shown.add("sport error"); }
            @Override public void showMyAlertSubscriptionInView(MyStableAlertData d) { shown.add(d); }
            @Override public void showMyStableSubscriptionError(String message) { shown.add("my stable error " + message); }
        }, () -> subscriptions, new RxTransformerProvider(), () -> myStable);

        presenter.subscribeSportNotification(new SportSubscription.Builder().setEventId("1001").setToken("push-1").setAppVersionInt(1)
                .setTypes(Set.of(SportSubscription.TYPE_GOAL)).build());
        await(1);
        assertEquals(Set.of(SportSubscription.TYPE_GOAL), ((SportSubscription) shown.get(0)).getTypes());
        // A separate query without types reads back what the server kept for event 1001 and this
        // token.
        SportSubscription kept = subscriptions.checkSportSubscription(new SportSubscription.Builder()
                .setEventId("1001").setToken("push-1").setAppVersionInt(1).build()).blockingFirst();
        assertEquals(Set.of(SportSubscription.TYPE_GOAL), kept.getTypes());

        MyStableAlertData alert = new MyStableAlertData("android", "push-1", "260102", new ArrayList<>(List.of("race_off")), true);
        presenter.addMyStableAlert("bpp-token", alert);
        await(2);
        // The view gets back data equal to the alert that was sent.
        assertEquals(alert, shown.get(1));

        // dispose clears, so the presenter keeps working after the dialog's next start
        presenter.dispose();
        // Even with an empty type set, a third callback must arrive after dispose.
        presenter.subscribeSportNotification(new SportSubscription.Builder().setEventId("1002").setToken("push-1").setAppVersionInt(1)
                .setTypes(Set.of()).build());
        await(3);
        assertNotNull(shown.get(2));
    }
}
