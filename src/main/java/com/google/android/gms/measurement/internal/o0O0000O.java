package com.google.android.gms.measurement.internal;

final class o0O0000O implements Runnable {
    private final zzje OooO0o;
    private final long OooO0oO;
    private final long OooO0oo;
    private final boolean OooO;
    private final zzje OooOO0;
    private final zzjq OooOO0O;

    o0O0000O(zzjq conditionalView, zzje entry, long timeMillis, long previousTime, boolean flag, zzje newEntry) {
        super();
        this.OooO0o = entry;
        this.OooO0oO = timeMillis;
        this.OooO0oo = previousTime;
        this.OooO = flag;
        this.OooOO0 = newEntry;
        this.OooOO0O = conditionalView;
    }

    public final void run() {
        this.OooOO0O.OooOO0(this.OooO0o);
        // OooO0o with timeMillis is skipped only when both zznm.zza() and zzcx are on.
        if (!com.google.android.gms.internal.measurement.zznm.zza() || !this.OooOO0O.zze().zza(zzbh.zzcx)) {
            this.OooOO0O.OooO0o(this.OooO0oO, false);
        }
        // previousTime goes here with true, whereas o0O000Oo passes its own time with false.
        zzjq.access$4600(this.OooOO0O, this.OooO0o, this.OooO0oo, true, this.OooO);
        // Both entries go to access$3800 after the access$4600 step.
        zzjq.access$3800(this.OooOO0O, this.OooO0o, this.OooOO0);
    }
}
