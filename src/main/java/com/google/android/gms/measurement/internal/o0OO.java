/*
 * Immutable holder pairing a name with a boolean flag and a long timestamp, each set once in the
 * constructor.
 */
package com.google.android.gms.measurement.internal;

final class o0OO {
    final String OooO00o;
    final boolean OooO0O0;
    final long OooO0OO;

    o0OO(String name, boolean flag, long timestamp) {
        this.OooO00o = name;
        this.OooO0O0 = flag;
        this.OooO0OO = timestamp;
    }
}
