package navigation;

import android.content.Context;

import app.navigation.ActivityNavigator;
import app.navigation.ReceiverManager;

/**
 * Makes the connection helper and the receiver manager for DaggerAppComponent.
 */
public class UtilsModule {

    public ActivityNavigator provideActivityNavigator(Context context) {
        return new ActivityNavigator(context);
    }

    public ReceiverManager provideReceiverManager() {
        return new ReceiverManager();
    }
}
