package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

final class oO000OOo implements Runnable {
    private final String OooO0o;
    private final String OooO0oO;
    private final Bundle OooO0oo;
    private final oO0OoOO0 OooO;

    oO000OOo(oO0OoOO0 owner, String str, String str2, Bundle bundle) {
        this.OooO0o = str;
        this.OooO0oO = str2;
        this.OooO0oo = bundle;
        this.OooO = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The event is built with origin "auto" and the current clock time, with the two trailing
        // flags false and true.
        zzbf eventData = this.OooO.OooO00o.zzq().OooO(this.OooO0o, this.OooO0oO, this.OooO0oo, "auto", this.OooO.OooO00o.zzb().currentTimeMillis(), false, true);
        // checkNotNull throws NullPointerException if no event data came back, so OooOOo0 never
        // receives null.
        this.OooO.OooO00o.OooOOo0(Preconditions.checkNotNull(eventData), this.OooO0o);
    }
}
