package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

final class o0OO0oO0
implements Runnable {
    private final zzmq OooO0o;

    o0OO0oO0(zzmq connection) {
        this.OooO0o = connection;
    }

    @Override
    public final void run() {
        // Uses the fixed measurement service class name rather than a component passed in.
        zzls.access$3600(this.OooO0o.OooO0OO, new ComponentName(this.OooO0o.OooO0OO.zza(), "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
