/*
 * Runnable that, when run, applies a static zzlj helper to the owner and stores the result in the
 * owner's zza field.
 */
package com.google.android.gms.measurement.internal;

final class o0oO0Ooo implements Runnable {
    private final zzlj owner;

    o0oO0Ooo(zzlj owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.zza = zzlj.OooO0O0(this.owner);
    }
}
