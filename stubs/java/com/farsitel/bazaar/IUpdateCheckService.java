package com.farsitel.bazaar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Bazaar app store's update-check service interface, written from its callers
 * (SplashActivity, MainActivity). No app store runs here: a binder that is not a local service
 * answers every call with a RemoteException, which the callers already handle.
 */
public interface IUpdateCheckService extends IInterface {

    long getVersionCode(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IUpdateCheckService {
        private static final String DESCRIPTOR = "com.farsitel.bazaar.IUpdateCheckService";

        public static IUpdateCheckService asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUpdateCheckService) {
                return (IUpdateCheckService) local;
            }
            return new IUpdateCheckService() {
                @Override
                public long getVersionCode(String packageName) throws RemoteException {
                    throw new RemoteException("No app store here");
                }

                @Override
                public IBinder asBinder() {
                    return obj;
                }
            };
        }
    }
}
