/*
 * Runnable that captures a flag, a Uri and two strings, then forwards them unchanged to
 * o0O000O.access$3600 on its owner whenever it is run.
 */
package com.google.android.gms.measurement.internal;

import android.net.Uri;

final class o0O000o0 implements Runnable {
    private final boolean flag;
    private final Uri uri;
    private final String key;
    private final String value;
    private final o0O000O owner;

    o0O000o0(o0O000O owner, boolean flag, Uri uri, String key, String value) {
        this.flag = flag;
        this.uri = uri;
        this.key = key;
        this.value = value;
        this.owner = owner;
    }

    public final void run() {
        o0O000O.access$3600(this.owner, this.flag, this.uri, this.key, this.value);
    }
}
