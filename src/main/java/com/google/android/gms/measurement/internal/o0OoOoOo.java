package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzdo;

final class o0OoOoOo implements Runnable {
    private final zzdo OooO0o;
    private final String OooO0oO;
    private final String OooO0oo;
    private final AppMeasurementDynamiteService OooO;

    o0OoOoOo(AppMeasurementDynamiteService service, zzdo callback, String origin, String name) {
        this.OooO0o = callback;
        this.OooO0oO = origin;
        this.OooO0oo = name;
        this.OooO = service;
    }

    @Override
    public final void run() {
        // Forwards callback, origin and name unchanged when the task runs.
        this.OooO.OooO0Oo.zzr().zza(this.OooO0o, this.OooO0oO, this.OooO0oo);
    }
}
