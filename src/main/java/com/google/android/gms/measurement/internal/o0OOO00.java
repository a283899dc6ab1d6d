package com.google.android.gms.measurement.internal;

final class o0OOO00
implements Runnable {
    private final zznv OooO0o;
    private final Runnable OooO0oO;

    o0OOO00(zzmy helper, zznv queue, Runnable action) {
        this.OooO0o = queue;
        this.OooO0oO = action;
    }

    @Override
    public final void run() {
        // The action runs strictly between Oooooo() and ooOO() on the queue; keep this order.
        this.OooO0o.Oooooo();
        this.OooO0o.OooOo0(this.OooO0oO);
        this.OooO0o.ooOO();
    }
}
