/*
 * Remote call that hands its stored PendingIntent to the client's zzx method, together with an
 * o00oO0o_2 callback that wraps the task source, so the remote outcome can complete that task.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class o00Ooo implements RemoteCall {
    private final PendingIntent pendingIntent;

    o00Ooo(PendingIntent pendingIntent) {
        super();
        this.pendingIntent = pendingIntent;
    }

    /**
     * The client must be a zzaz and the second argument a TaskCompletionSource; any other type
     * fails with ClassCastException.
     */
    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        ((com.google.android.gms.internal.location.zzaz) client).zzx(this.pendingIntent, new o00oO0o_2((TaskCompletionSource) taskCompletionSource));
    }
}
