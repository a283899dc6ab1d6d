package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

/**
 * Runnable that passes the captured component name to the connection's owner.
 */
final class o0OO0o00
implements Runnable {
    private final ComponentName OooO0o;
    private final zzmq OooO0oO;

    o0OO0o00(zzmq connection, ComponentName componentName) {
        this.OooO0o = componentName;
        this.OooO0oO = connection;
    }

    @Override
    public final void run() {
        zzls.access$3600(this.OooO0oO.OooO0OO, this.OooO0o);
    }
}
