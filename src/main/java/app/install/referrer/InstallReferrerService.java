/*
 * Binder interface for asking a remote install referrer service for its referrer data as a Bundle.
 * Callers turn a bound IBinder into this interface with asInterface and then call
 * getInstallReferrer. The proxy writes the request into a parcel, sends it as one transaction and
 * reads the answer from the reply.
 */
package app.install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelCodec;
import ipc.RemoteProxy;
import ipc.RemoteStub;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class InstallReferrerStub extends RemoteStub implements InstallReferrerService{

        public static InstallReferrerService asInterface(IBinder iBinder) {
            InstallReferrerService someInterface;
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (iBinder == null) {
                someInterface = null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // A binder in the same process that already implements the interface under this
                // descriptor is used directly, which skips parceling.
                if (queryLocalInterface instanceof InstallReferrerService) {
                    someInterface = (InstallReferrerService) queryLocalInterface;
                } else {
                    someInterface = new InstallReferrerProxy(iBinder);
                }
            }
            return someInterface;
        }

        public static class InstallReferrerProxy extends RemoteProxy implements InstallReferrerService {

            InstallReferrerProxy(IBinder remote) {
                super(remote);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = obtainRequest();
                ParcelCodec.writeParcelable(data, bundle);
                Parcel reply = transactRequest(data);
                Bundle bundle2 = (Bundle) ParcelCodec.readParcelable(reply, Bundle.CREATOR);
                // The reply parcel goes back to the pool once the Bundle has been read from it,
                // and it must not be used after that.
                reply.recycle();
                return bundle2;
            }
        }
    }
}
