/*
 * Declares the two injection entry points that DaggerSubscriptionComponent implements, one for
 * each dialog type.
 */
package com.weltadex.android.screen.main.dialog.subscription;

import com.weltadex.android.screen.main.dialog.subscription.mystable.MyStableSubscriptionDialog;

public interface SubscriptionComponent {
    void injectBaseSubscriptionDialog(BaseSubscriptionDialog dialog);

    void injectMyStableSubscriptionDialog(MyStableSubscriptionDialog dialog);
}
