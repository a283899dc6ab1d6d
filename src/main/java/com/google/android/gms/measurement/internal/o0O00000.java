package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class o0O00000 implements Runnable {
    private final AtomicReference OooO0o;
    private final zzjq OooO0oO;

    o0O00000(zzjq owner, AtomicReference result) {
        this.OooO0o = result;
        this.OooO0oO = owner;
    }

    public final void run() {
        // The lock must be held for notify(), and it makes the set visible to the waiting thread.
        synchronized (this.OooO0o) {
            try {
                this.OooO0o.set(this.OooO0oO.zze().zza(this.OooO0oO.zzg().OooO0o(), zzbh.zzaq));
            } finally {
                // This is in finally so a waiter still wakes if the lookup throws.
                this.OooO0o.notify();
            }
        }
    }
}
