/*
 * Delayed task created by o0OOo000 that carries a start time and a delay; when run it submits a
 * zzni built from itself through the owner's zzl().zzb.
 */
package com.google.android.gms.measurement.internal;

final class o0OOOO0o implements Runnable {
    final o0OOo000 OooO0oo;
    long OooO0o;
    long OooO0oO;

    o0OOOO0o(o0OOo000 scheduler, long startTime, long delay) {
        this.OooO0oo = scheduler;
        this.OooO0o = startTime;
        this.OooO0oO = delay;
    }

    @Override
    public final void run() {
        this.OooO0oo.OooO0O0.zzl().zzb(new zzni(this));
    }
}
