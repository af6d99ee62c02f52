/*
 * Supplies an AccountStore and builds a fresh encrypted store on every call.
 */
package app.account.crypto;

import android.content.Context;

public class AccountModule {

    public AccountStore provideAccountStore(Context context) {
        return new EncryptedAccountStore(context);
    }
}
