package com.google.android.gms.measurement.internal;

/**
 * Runnable that forwards the captured timestamp to zznb.access$3800.
 */
final class o0OOOO00
implements Runnable {
    private final long OooO0o;
    private final zznb OooO0oO;

    o0OOOO00(zznb owner, long timestamp) {
        this.OooO0o = timestamp;
        this.OooO0oO = owner;
    }

    @Override
    public final void run() {
        zznb.access$3800(this.OooO0oO, this.OooO0o);
    }
}
