/*
 * Binder interface to a remote service that returns an advertising ID and switches ad tracking.
 * asInterface turns a bound IBinder into this interface. It uses the local object when one lives
 * in this process, and otherwise a Proxy that writes each call into Parcels under a fixed
 * descriptor token. When a transaction is not handled, a Proxy call falls back to the static
 * defaultImpl if one is set.
 */
package com.dorvazo.adsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @ClassName AdvertisingIdService
 */
public interface AdvertisingIdService extends IInterface {

    abstract class Stub extends Binder implements AdvertisingIdService {
        public Stub() {
        }

        public static AdvertisingIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // This is non-null only when the binder lives in this process and was registered under
            // this descriptor.
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (iin != null && (iin instanceof AdvertisingIdService)) {
                return (AdvertisingIdService) iin;
            } else {
                return new Proxy(binder);
            }
        }

        public static AdvertisingIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        private static class Proxy implements AdvertisingIdService {
            public static AdvertisingIdService defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction code 1 selects getId. If transact returns false and a default
                    // implementation exists, the call is sent there instead.
                    if (!this.remote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getId();
                    }
                    // Rethrows any exception that the remote side wrote into the reply, before the
                    // ID string is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // Both parcels come from a pool and are given back here on every path,
                    // including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setAdTrackingEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The flag is sent as an int, 1 for true and 0 for false, and the reply is
                    // read back the same way.
                    _data.writeInt(enabled ? 1 : 0);
                    if (!this.remote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAdTrackingEnabled(enabled);
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    String getId() throws RemoteException;

    boolean setAdTrackingEnabled(boolean enabled) throws RemoteException;
}
