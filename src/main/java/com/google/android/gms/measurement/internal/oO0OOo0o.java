/*
 * Immutable record of an application, an optional namespace, a key, a timestamp and a value.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

final class oO0OOo0o {
    final String OooO00o;
    final String OooO0O0;
    final String OooO0OO;
    final long OooO0Oo;
    final Object OooO0o0;

    oO0OOo0o(String application, String namespace, String key,
             long timestamp, Object value) {
        // Empty application or key, or a null value, fails construction, but namespace may be null
        // and timestamp is not range-checked.
        Preconditions.checkNotEmpty(application);
        Preconditions.checkNotEmpty(key);
        Preconditions.checkNotNull(value);
        this.OooO00o = application;
        this.OooO0O0 = namespace;
        this.OooO0OO = key;
        this.OooO0Oo = timestamp;
        this.OooO0o0 = value;
    }
}
