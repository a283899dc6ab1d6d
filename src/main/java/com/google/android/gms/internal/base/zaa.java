package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa
    implements IInterface {

    private final IBinder OooO0Oo;
    private final String OooO0o0;

    /**
     * Both parcels are recycled on every path, so the caller must not touch the request
     * afterwards.
     */
    protected final void zac(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            OooO0Oo.transact(i, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    // One-way call without a reply parcel.
    protected final void zad(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so this returns without waiting for the remote side.
            OooO0Oo.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return OooO0Oo;
    }

    /**
     * The interface token comes first; callers append their arguments after it.
     */
    protected final Parcel zaa() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(OooO0o0);
        return parcel;
    }

    /**
     * The caller owns the returned reply and must recycle it. On a RuntimeException the reply is
     * recycled here before rethrowing.
     */
    protected final Parcel zab(int i, Parcel parcel) throws RemoteException {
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

    protected zaa(IBinder ibinder, String s) {
        OooO0Oo = ibinder;
        OooO0o0 = s;
    }
}
