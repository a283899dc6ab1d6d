/*
 * Forwards the ComponentName captured at construction to the owning zzls through access$3600 on
 * whichever thread runs this task.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

final class o0OO0o00
implements Runnable {
    private final ComponentName componentName;
    private final zzmq connection;

    o0OO0o00(zzmq connection, ComponentName componentName) {
        this.componentName = componentName;
        this.connection = connection;
    }

    @Override
    public final void run() {
        zzls.access$3600(this.connection.OooO0OO, this.componentName);
    }
}
