package com.google.android.gms.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The first argument must be a zzaz client and the second a TaskCompletionSource.
 */
final class o00Ooo implements RemoteCall {
    private final PendingIntent OooO00o;

    o00Ooo(PendingIntent pendingIntent) {
        super();
        this.OooO00o = pendingIntent;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object object, Object object2) throws RemoteException {
        PendingIntent pendingIntent = this.OooO00o;
        ((com.google.android.gms.internal.location.zzaz) object).zzx(pendingIntent, new o00oO0o_2((TaskCompletionSource) object2));
    }
}
