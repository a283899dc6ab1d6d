/*
 * Runnable that, when zzab.zza() is true, passes itself to zzl().zzb and stops. Otherwise it reads
 * owner.OooO0o0(), calls OooOo_2.OooO0OO with 0L, and calls OooO0Oo only if the value it read was
 * true.
 */
package com.google.android.gms.measurement.internal;

final class Oooo000_2 implements Runnable {
    private final o00O00o0 appServices;
    private final OooOo_2 owner;

    Oooo000_2(OooOo_2 owner, o00O00o0 appServices) {
        super();
        this.appServices = appServices;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.appServices.zzd();
        if (zzab.zza()) {
            this.appServices.zzl().zzb(this);
            return;
        }
        // Read before OooO0OO is called with 0L, so the value from before that call decides
        // whether OooO0Oo runs.
        boolean shouldRun = this.owner.OooO0o0();
        OooOo_2.OooO0OO(this.owner, 0L);
        if (shouldRun) {
            this.owner.OooO0Oo();
        }
    }
}
