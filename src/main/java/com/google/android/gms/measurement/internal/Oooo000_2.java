package com.google.android.gms.measurement.internal;

final class Oooo000_2 implements Runnable {
    private final o00O00o0 OooO0o;
    private final OooOo_2 OooO0oO;

    Oooo000_2(OooOo_2 consentOwner, o00O00o0 appServices) {
        super();
        this.OooO0o = appServices;
        this.OooO0oO = consentOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.OooO0o.zzd();
        // While zzab.zza() is true, this runnable goes to zzl().zzb and does no work now.
        if (zzab.zza()) {
            this.OooO0o.zzl().zzb(this);
            return;
        }
        // Read the flag before OooO0OO resets the stored time to 0.
        boolean z = this.OooO0oO.OooO0o0();
        OooOo_2.OooO0OO(this.OooO0oO, 0L);
        if (z) {
            this.OooO0oO.OooO0Oo();
        }
    }
}
