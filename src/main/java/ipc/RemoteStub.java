package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service side of a binder interface: the object is its own binder.
 */
public abstract class RemoteStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
