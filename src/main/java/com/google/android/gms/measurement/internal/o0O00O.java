package com.google.android.gms.measurement.internal;

/**
 * Holds both zzlk values and the time for a later run.
 */
final class o0O00O implements Runnable {
    private final zzlk OooO0o;
    private final zzlk OooO0oO;
    private final long OooO0oo;
    private final boolean OooO;
    private final zzlj OooOO0;

    o0O00O(zzlj owner, zzlk first, zzlk second, long timeMillis, boolean flag) {
        this.OooO0o = first;
        this.OooO0oO = second;
        this.OooO0oo = timeMillis;
        this.OooO = flag;
        this.OooOO0 = owner;
    }

    public final void run() {
        // null is always passed as the final argument.
        zzlj.OooO0oO(this.OooOO0, this.OooO0o, this.OooO0oO, this.OooO0oo, this.OooO, null);
    }
}
