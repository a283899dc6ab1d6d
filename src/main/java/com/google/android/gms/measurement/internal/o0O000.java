/*
 * Runnable that offers a zzax source to owner.zzk().OooO0o0. If the source is accepted, it logs it
 * and then calls one of two zzo() methods; otherwise it logs the source's zza() value as ignored.
 */
package com.google.android.gms.measurement.internal;

final class o0O000 implements Runnable {
    private final zzax source;
    private final zzjq owner;

    o0O000(zzjq owner, zzax source) {
        this.source = source;
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.zzk().OooO0o0(this.source)) {
            owner.zzj().zzp().zza("Setting DMA consent(FE)", this.source);
            // OooOO0O decides whether zzaj or zza(false) runs; exactly one of them is called.
            if (this.owner.zzo().OooOO0O()) {
                this.owner.zzo().zzaj();
            } else {
                this.owner.zzo().zza(false);
            }
        } else {
            this.owner.zzj().zzo().zza("Lower precedence consent source ignored, proposed source", Integer.valueOf(this.source.zza()));
        }
    }
}
