/*
 * Calls zzls.access$3600 with a ComponentName built from the owner's zza and the
 * AppMeasurementService class name, not one passed in.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

final class o0OO0oO0
implements Runnable {
    private final zzmq connection;

    o0OO0oO0(zzmq connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        zzls.access$3600(this.connection.OooO0OO, new ComponentName(this.connection.OooO0OO.zza(), "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
