package com.google.android.gms.measurement.internal;

final class o0OO0o
implements Runnable {
    private final zzmq OooO0o;

    o0OO0o(zzmq connection) {
        this.OooO0o = connection;
    }

    @Override
    public final void run() {
        // Passes null to the owner before zzaq runs; the order is kept.
        zzls.OooO0o0(this.OooO0o.OooO0OO, null);
        this.OooO0o.OooO0OO.zzaq();
    }
}
