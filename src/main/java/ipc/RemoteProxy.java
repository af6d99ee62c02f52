/*
 * Sends requests to a remote binder service. A subclass takes a parcel from obtainRequest, writes
 * its arguments after the token and passes it to transactRequest. That method recycles the request
 * in every case and returns the reply for the caller to read and recycle.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the install-referrer binder interface: each request carries the interface token
 * and goes out as transaction 1.
 */
public class RemoteProxy implements IInterface {
    private final IBinder remote;

    protected RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        return data;
    }

    protected Parcel transactRequest(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(1, data, reply, 0);
            // readException rethrows an error the service wrote into the reply. On that or a
            // failed transact, the reply is recycled before the exception goes on.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
