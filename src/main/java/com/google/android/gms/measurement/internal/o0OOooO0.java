/*
 * Completes a remote service connection while holding the zzmq's lock. It calls zzmq.OooO00o with
 * false and, unless the owner's zzal returns true, logs through zzc and hands the zzgb to the
 * owner.
 */
package com.google.android.gms.measurement.internal;

final class o0OOooO0
implements Runnable {
    private final zzgb remoteService;
    private final zzmq connection;

    o0OOooO0(zzmq connection, zzgb remoteService) {
        this.remoteService = remoteService;
        this.connection = connection;
    }

    @Override
    public final void run() {
        synchronized (connection) {
            zzmq.OooO00o(this.connection, false);
            if (!this.connection.OooO0OO.zzal()) {
                this.connection.OooO0OO.zzj().zzc().zza("Connected to remote service");
                this.connection.OooO0OO.zza(this.remoteService);
            }
            return;
        }
    }
}
