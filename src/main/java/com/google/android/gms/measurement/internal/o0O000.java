package com.google.android.gms.measurement.internal;

final class o0O000 implements Runnable {
    private final zzax OooO0o;
    private final zzjq OooO0oO;

    o0O000(zzjq owner, zzax source) {
        this.OooO0o = source;
        this.OooO0oO = owner;
    }

    public final void run() {
        // Only a source that OooO0o0 accepts changes consent.
        if (this.OooO0oO.zzk().OooO0o0(this.OooO0o)) {
            OooO0oO.zzj().zzp().zza("Setting DMA consent(FE)", this.OooO0o);
            // If OooOO0O() holds, zzaj runs; otherwise zza(false) runs.
            if (this.OooO0oO.zzo().OooOO0O()) {
                this.OooO0oO.zzo().zzaj();
            } else {
                this.OooO0oO.zzo().zza(false);
            }
        } else {
            // A rejected source is logged with its zza() value.
            this.OooO0oO.zzj().zzo().zza("Lower precedence consent source ignored, proposed source", Integer.valueOf(this.OooO0o.zza()));
        }
    }
}
