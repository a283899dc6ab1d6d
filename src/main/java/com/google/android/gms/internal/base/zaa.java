/*
 * Base Binder proxy with three ways to send a parcel built by zaa, which starts it with the
 * descriptor token. zab is a two-way call that returns the reply for the caller to read. zac is a
 * two-way call that only checks the reply for a remote exception. zad is a one-way call that has
 * no reply.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa
    implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    /**
     * Both parcels are recycled in finally, so the caller keeps neither. An exception rethrown by
     * readException still propagates after cleanup.
     */
    protected final void zac(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    // One-way call without a reply parcel.
    protected final void zad(int code, Parcel parcel) throws RemoteException {
        try {
            // The one-way flag makes this return without waiting for the remote side.
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel zaa() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request is always recycled. The caller must recycle the returned reply, which is freed
     * here only when a RuntimeException is rethrown.
     */
    protected final Parcel zab(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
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

    /**
     * The descriptor is written as the token into every parcel that zaa creates.
     */
    protected zaa(IBinder ibinder, String descriptor) {
        remote = ibinder;
        this.descriptor = descriptor;
    }
}
