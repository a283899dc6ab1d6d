/*
 * Calls the owner's OooO0o0 with a null argument, then the owner's zzaq, in that order.
 */
package com.google.android.gms.measurement.internal;

final class o0OO0o
implements Runnable {
    private final zzmq connection;

    o0OO0o(zzmq connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        zzls.OooO0o0(this.connection.OooO0OO, null);
        this.connection.OooO0OO.zzaq();
    }
}
