package com.google.android.gms.measurement.internal;

final class oO0000Oo implements Runnable {
    private final zzok OooO0o;
    private final zznv OooO0oO;

    oO0000Oo(zznv owner, zzok event) {
        this.OooO0o = event;
        this.OooO0oO = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zznv.access$3600(this.OooO0oO, this.OooO0o);
        // zzv runs only if the access$3600 call returns normally.
        this.OooO0oO.zzv();
    }
}
