package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzdo;

final class o0OOO0 implements Runnable {
    private final zzdo OooO0o;
    private final AppMeasurementDynamiteService OooO0oO;

    o0OOO0(AppMeasurementDynamiteService service, zzdo callback) {
        this.OooO0o = callback;
        this.OooO0oO = service;
    }

    @Override
    public final void run() {
        // Reads zzab() when the task runs, not when it is queued, and hands it to the callback.
        this.OooO0oO.OooO0Oo.zzt().zza(this.OooO0o, this.OooO0oO.OooO0Oo.zzab());
    }
}
