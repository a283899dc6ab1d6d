/*
 * Base proxy for calls to the advertising-id Binder interface. zza starts a request parcel with
 * the interface token, a subclass writes its arguments, and zzb sends it and hands back the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza
    implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected final Parcel zza() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request parcel is always recycled here. On success the caller owns the reply and must
     * recycle it. If a RuntimeException occurs, the reply is recycled before the exception is
     * rethrown.
     */
    protected final Parcel zzb(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking call that waits for the reply. readException then
            // rethrows any exception that the remote side wrote.
            remote.transact(code, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException runtimeexception) {
            reply.recycle();
            throw runtimeexception;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected zza(IBinder ibinder, String s) {
        remote = ibinder;
        // The interface descriptor is fixed; the argument is not used.
        descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }
}
