/*
 * Base activity that shows a countdown dialog when connectivity is lost and dismisses it when
 * connectivity returns, logging each change to analytics. The receiver asks the injected navigator
 * whether the device is connected at delivery time, then calls onNetworkConnectionBack or
 * onNetworkConnectionLost. Both injected fields are filled in onCreate, so the receiver and those
 * callbacks rely on onCreate having run. onPostCreate applies the status and navigation bar scrim
 * and requests window insets.
 */
package com.weltadex.android.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.countdown.CountdownDialogFragment;
import app.navigation.ActivityNavigator;

import com.weltadex.android.App;
import com.weltadex.android.analytics.firebase.FirebaseAnalyticsManager;
import com.weltadex.android.utils.Utility;
import com.weltadex.kibana.KibanaEventTracker;

import javax.inject.Inject;

public abstract class NetworkAwareActivity extends AppCompatActivity {

    @Inject
    ActivityNavigator mConnectionHelper;

    @Inject
    FirebaseAnalyticsManager mFirebaseAnalytics;

    /**
     * When true, displayNoNetworkConnectionDialog shows nothing, but onNetworkConnectionLost still
     * logs the analytics event.
     */
    public boolean isNetworkIndicatorEnabled = false;

    protected final BroadcastReceiver internetConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The branch depends on the current connection state, not on the broadcast's contents,
            // so repeated broadcasts in the same state repeat the same branch.
            if (mConnectionHelper.isConnected()) {
                onNetworkConnectionBack();
            } else {
                onNetworkConnectionLost();
            }
        }
    };

    public void onNetworkConnectionBack() {
        hideNoNetworkConnectionDialog();
        mFirebaseAnalytics.logConnectionDismissed();
    }

    /**
     * Overrides must call this method so the dialog still appears and the event is still logged.
     */
    @CallSuper
    public void onNetworkConnectionLost() {
        displayNoNetworkConnectionDialog();
        mFirebaseAnalytics.logConnectionShown();
    }

    public void displayNoNetworkConnectionDialog() {
        if (!isNetworkIndicatorEnabled) {
            // Logged each time this branch runs, even when the dialog is already showing.
            KibanaEventTracker.getInstance().logNoNetworkScreenEvent();
            final CountdownDialogFragment fragment = findFragmentByTag(CountdownDialogFragment.TAG);
            // Reuses a dialog already stored under its tag, so a second lost-connection event does
            // not stack another one.
            final CountdownDialogFragment newFragment = fragment != null ? fragment : CountdownDialogFragment
                    .newInstance();
            // A dialog that is already added is left as it is.
            if (newFragment.isAdded()) {
                return;
            }
            newFragment.showIn(getSupportFragmentManager());
        }
    }

    @Nullable
    protected <T extends Fragment> T findFragmentByTag(String tag) {
        // Unchecked cast, so the type the caller expects must match the fragment stored under the
        // tag, or a ClassCastException is thrown where the result is used.
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    void hideNoNetworkConnectionDialog() {
        final CountdownDialogFragment fragment = findFragmentByTag(CountdownDialogFragment.TAG);
        if (fragment == null) {
            return;
        }

        // Allowing state loss lets the dismissal go through even after the activity has saved its
        // state.
        fragment.dismissAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and the injected fields are null until this line runs.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onPostCreate(@Nullable final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final View rootView = getWindow().getDecorView();
        Utility.Companion.applyScrimToStatusBarNavBar(this, getWindow());
        // Insets can only be dispatched to an attached view, so an unattached root waits for
        // attachment before the request is made.
        if (rootView.isAttachedToWindow()) {
            ViewCompat.requestApplyInsets(rootView);
        } else {
            rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The listener removes itself first, so insets are requested only once.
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
}
