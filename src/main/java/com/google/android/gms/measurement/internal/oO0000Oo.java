/*
 * Runnable that first passes its zzok event to a static zznv accessor and then calls the owner's
 * zzv.
 */
package com.google.android.gms.measurement.internal;

final class oO0000Oo implements Runnable {
    private final zzok event;
    private final zznv owner;

    oO0000Oo(zznv owner, zzok event) {
        this.event = event;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zznv.access$3600(this.owner, this.event);
        this.owner.zzv();
    }
}
