/*
 * Entry activity for app links. onCreate suppresses the transition, injects two dependencies
 * through a DaggerAppLinkComponent, and registers a finish receiver and a connectivity receiver
 * that onDestroy unregisters. A link whose host is "navigation" opens MainActivity and finishes
 * this activity, and any other intent goes to AppLinkHandler. Every intent and focus change is
 * also passed to the Optimove SDK. While the activity is alive, the broadcast from
 * createFinishIntent makes it finish and remove its task, and a connectivity broadcast seen while
 * offline starts the main screen.
 */
package com.weltadex.android.screen.appLink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import applink.AppLinkHandler;
import app.navigation.ActivityNavigator;
import app.navigation.ReceiverManager;

import com.weltadex.android.App;
import com.weltadex.android.MainActivity;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.utils.Utility;
import com.optimove.android.Optimove;

import timber.log.Timber;

public class AppLinkActivity extends AppCompatActivity {

    /**
     * Both fields stay null until getComponent().inject runs in onCreate.
     */
    ReceiverManager registrar;
    ActivityNavigator connectionHelper;

    /**
     * Builds a new component on each call, taking its dependencies from the app-wide component.
     */
    private static AppLinkComponent getComponent() {
        return DaggerAppLinkComponent.builder()
                .setAppComponent(App.getDaggerComponent())
                .build();
    }

    /**
     * The action string matches the filter in registerReceivers and the check in finishReceiver,
     * so sending this broadcast closes the activity together with its task.
     */
    public static Intent createFinishIntent() {
        return new Intent("ACTION_FINISH_AND_REMOVE_TASK");
    }

    final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While connected the broadcast is ignored; only one received while disconnected
            // starts the main screen.
            if (connectionHelper.isConnected()) {
                return;
            }
            startActivity(BaseMainActivity.Companion.createIntent(AppLinkActivity.this));
        }
    };

    final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only the finish action is acted on, and an intent with a null action is ignored.
            if (action != null && action.equals("ACTION_FINISH_AND_REMOVE_TASK")) {
                finishAndRemoveTask();
            }
        }
    };

    private void registerReceivers() {
        // Registration goes through the registrar, so the matching unregister calls in onDestroy
        // must use the same registrar.
        registrar.register(this, finishReceiver,
                new IntentFilter("ACTION_FINISH_AND_REMOVE_TASK"));
        registrar.register(this, connectionReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void openMainActivity() {
        final Intent openIntent = new Intent(this, MainActivity.class);
        startActivity(openIntent);
        // Finishes so this pass-through activity does not stay on the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero enter and exit animations, so passing through this activity shows no transition.
        overridePendingTransition(0, 0);

        // Inject
        getComponent().inject(this);

        // Register the finish and connection receivers
        registerReceivers();

        final Uri intentData = getIntent().getData();
        if (intentData != null && intentData.getHost()!= null && intentData.getHost().equals("navigation")) {
            Timber.d("App Link Activity intent data : %s", intentData.toString());
            // Open the Main Activity
            openMainActivity();
        } else {
            // Hand the intent over to the app link handler
            AppLinkHandler.handleIntent(getIntent());
        }

        // Runs in both branches, including after finish has been requested.
        Optimove.getInstance().seeIntent(getIntent(), savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes both receivers before super.onDestroy, pairing the two registrations made in
        // onCreate.
        registrar.unregister(this, finishReceiver);
        registrar.unregister(this, connectionReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Only Optimove sees the new intent; the navigation host check is not repeated for it.
        Optimove.getInstance().seeIntent(intent);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final View rootView = getWindow().getDecorView();
        Utility.Companion.applyScrimToStatusBarNavBar(this, getWindow());
        // Insets can only be dispatched to an attached view, so an unattached root waits for
        // attachment first.
        if (rootView.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(rootView);
        } else {
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removes itself first so the insets request happens only once.
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Ignore
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each window focus change on to Optimove.
        Optimove.getInstance().seeInputFocus(hasFocus);
    }
}
