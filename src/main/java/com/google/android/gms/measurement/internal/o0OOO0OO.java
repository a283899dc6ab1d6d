package com.google.android.gms.measurement.internal;

/**
 * Runnable that forwards the captured timestamp to zznb.access$3600.
 */
final class o0OOO0OO
implements Runnable {
    private final long OooO0o;
    private final zznb OooO0oO;

    o0OOO0OO(zznb owner, long timestamp) {
        this.OooO0o = timestamp;
        this.OooO0oO = owner;
    }

    @Override
    public final void run() {
        zznb.access$3600(this.OooO0oO, this.OooO0o);
    }
}
