package com.google.android.gms.measurement.internal;

final class o0O000Oo implements Runnable {
    private final zzje OooO0o;
    private final long OooO0oO;
    private final boolean OooO0oo;
    private final zzje OooO;
    private final zzjq OooOO0;

    o0O000Oo(zzjq owner, zzje entry, long timeMillis, boolean flag, zzje secondEntry) {
        this.OooO0o = entry;
        this.OooO0oO = timeMillis;
        this.OooO0oo = flag;
        this.OooO = secondEntry;
        this.OooOO0 = owner;
    }

    public final void run() {
        // OooOO0 receives the entry before both access calls.
        this.OooOO0.OooOO0(this.OooO0o);
        // false here, where o0O0000O passes true; there is also no zzcx-gated OooO0o call.
        zzjq.access$4600(this.OooOO0, this.OooO0o, this.OooO0oO, false, this.OooO0oo);
        zzjq.access$3800(this.OooOO0, this.OooO0o, this.OooO);
    }
}
