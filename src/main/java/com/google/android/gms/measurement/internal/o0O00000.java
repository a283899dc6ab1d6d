/*
 * Runnable that computes owner.zze().zza(owner.zzg().OooO0o(), zzbh.zzaq), stores the result in
 * the shared AtomicReference and wakes one thread waiting on that reference.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class o0O00000 implements Runnable {
    private final AtomicReference result;
    private final zzjq owner;

    o0O00000(zzjq owner, AtomicReference result) {
        this.result = result;
        this.owner = owner;
    }

    public final void run() {
        // notify requires holding this monitor, so a thread that waits on the same reference
        // object is the one woken.
        synchronized (this.result) {
            try {
                this.result.set(this.owner.zze().zza(this.owner.zzg().OooO0o(), zzbh.zzaq));
            } finally {
                // Kept in finally so a waiter is woken even if computing the value throws; the
                // reference then keeps whatever it held before.
                this.result.notify();
            }
        }
    }
}
