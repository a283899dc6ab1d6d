/*
 * Runnable that builds a zzbf event through the owner's zzq().OooO from the stored app id, event
 * name and bundle. It tags the event with origin "auto" and the current wall-clock time, then
 * passes the result with the app id to OooOOo0.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

final class oO000OOo implements Runnable {
    private final String appId;
    private final String eventName;
    private final Bundle bundle;
    private final oO0OoOO0 owner;

    oO000OOo(oO0OoOO0 owner, String appId, String eventName, Bundle bundle) {
        this.appId = appId;
        this.eventName = eventName;
        this.bundle = bundle;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzbf eventData = this.owner.OooO00o.zzq().OooO(this.appId, this.eventName, this.bundle, "auto", this.owner.OooO00o.zzb().currentTimeMillis(), false, true);
        // If OooO returned null, checkNotNull throws NullPointerException here and OooOOo0 is not
        // called.
        this.owner.OooO00o.OooOOo0(Preconditions.checkNotNull(eventData), this.appId);
    }
}
