package com.google.android.gms.measurement.internal;

final class o0OOooO0
implements Runnable {
    private final zzgb OooO0o;
    private final zzmq OooO0oO;

    o0OOooO0(zzmq connection, zzgb remoteService) {
        this.OooO0o = remoteService;
        this.OooO0oO = connection;
    }

    @Override
    public final void run() {
        zzmq connection = this.OooO0oO;
        // Under the connection lock the flag is reset to false first; the service is handed over
        // only while zzal() is false.
        synchronized (connection) {
            zzmq.OooO00o(this.OooO0oO, false);
            if (!this.OooO0oO.OooO0OO.zzal()) {
                this.OooO0oO.OooO0OO.zzj().zzc().zza("Connected to remote service");
                this.OooO0oO.OooO0OO.zza(this.OooO0o);
            }
            return;
        }
    }
}
