/*
 * When run, forwards the callback together with the origin and name captured at construction to
 * the service's OooO0Oo.zzr().zza, on whatever thread executes this task.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzdo;

final class o0OoOoOo implements Runnable {
    private final zzdo callback;
    private final String origin;
    private final String name;
    private final AppMeasurementDynamiteService service;

    o0OoOoOo(AppMeasurementDynamiteService service, zzdo callback, String origin, String name) {
        this.callback = callback;
        this.origin = origin;
        this.name = name;
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.OooO0Oo.zzr().zza(this.callback, this.origin, this.name);
    }
}
