package com.google.android.gms.measurement.internal;

import android.net.Uri;

/**
 * Captures its arguments at construction and defers access$3600 to whichever thread runs it.
 */
final class o0O000o0 implements Runnable {
    private final boolean OooO0o;
    private final Uri OooO0oO;
    private final String OooO0oo;
    private final String OooO;
    private final o0O000O OooOO0;

    o0O000o0(o0O000O owner, boolean flag, Uri uri, String key, String value) {
        this.OooO0o = flag;
        this.OooO0oO = uri;
        this.OooO0oo = key;
        this.OooO = value;
        this.OooOO0 = owner;
    }

    public final void run() {
        o0O000O.access$3600(this.OooOO0, this.OooO0o, this.OooO0oO, this.OooO0oo, this.OooO);
    }
}
