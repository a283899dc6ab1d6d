/*
 * Holder for an app id, a zznt value and an optional header map, read through three getters and
 * changed by no setter.
 */
package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.Map;

final class oO0000O {
    private String appId;
    private zznt config;
    private Map headers;

    oO0000O(String appId, Map headers, zznt config) {
        this.appId = appId;
        this.headers = headers;
        this.config = config;
    }

    /**
     * Leaves headers null, so OooO0OO reports an empty map for objects built this way.
     */
    oO0000O(String appId, zznt config) {
        this.appId = appId;
        this.config = config;
    }

    public final zznt OooO00o() {
        return this.config;
    }

    public final String OooO0O0() {
        return this.appId;
    }

    // Never null; an unset map reads as empty.
    public final Map OooO0OO() {
        return this.headers == null ? Collections.emptyMap() : this.headers;
    }
}
