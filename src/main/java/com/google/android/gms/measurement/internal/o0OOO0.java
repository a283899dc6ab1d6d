/*
 * Passes the callback and the service's OooO0Oo.zzab value to zzt().zza; that value is read when
 * run executes, not at construction.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzdo;

final class o0OOO0 implements Runnable {
    private final zzdo callback;
    private final AppMeasurementDynamiteService service;

    o0OOO0(AppMeasurementDynamiteService service, zzdo callback) {
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.OooO0Oo.zzt().zza(this.callback, this.service.OooO0Oo.zzab());
    }
}
