package app.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers and unregisters the screens' broadcast receivers for the app's own broadcasts and
 * system ones.
 */
public class ReceiverManager {

    public void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
