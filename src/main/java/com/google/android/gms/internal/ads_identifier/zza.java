package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza
    implements IInterface {

    private final IBinder OooO0Oo;
    private final String OooO0o0;

    /**
     * Arguments must be written after the interface token, so callers append to this parcel.
     */
    protected final Parcel zza() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(OooO0o0);
        return parcel;
    }

    /**
     * The caller owns the returned reply and must recycle it. The request parcel is recycled
     * whether or not the call succeeds.
     */
    protected final Parcel zzb(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            OooO0Oo.transact(i, parcel, reply, 0);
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
        return OooO0Oo;
    }

    protected zza(IBinder ibinder, String s) {
        OooO0Oo = ibinder;
        // The interface descriptor is fixed; the argument is not used.
        OooO0o0 = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }
}
