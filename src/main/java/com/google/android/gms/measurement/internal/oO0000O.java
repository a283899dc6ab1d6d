package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.Map;

final class oO0000O {
    private String OooO00o;
    private zznt OooO0OO;
    private Map OooO0O0;

    oO0000O(String appId, Map headers, zznt config) {
        this.OooO00o = appId;
        this.OooO0O0 = headers;
        this.OooO0OO = config;
    }

    /**
     * This leaves the map null, so OooO0OO returns an empty map.
     */
    oO0000O(String appId, zznt config) {
        this.OooO00o = appId;
        this.OooO0OO = config;
    }

    public final zznt OooO00o() {
        return this.OooO0OO;
    }

    public final String OooO0O0() {
        return this.OooO00o;
    }

    // Never null; an unset map reads as empty.
    public final Map OooO0OO() {
        // A set map is returned as is, not copied, and the empty fallback cannot be modified.
        return this.OooO0O0 == null ? Collections.emptyMap() : this.OooO0O0;
    }
}
