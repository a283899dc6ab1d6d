package com.google.android.gms.measurement.internal;

final class o0oO0Ooo implements Runnable {
    private final zzlj OooO0o;

    o0oO0Ooo(zzlj owner) {
        this.OooO0o = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Assigns the owner's zza from a static call on that same owner.
        this.OooO0o.zza = zzlj.OooO0O0(this.OooO0o);
    }
}
