package com.google.android.gms.measurement.internal;

import java.util.Map;

final class oO0o0o implements o000000O_2 {

    private final String OooO00o;
    private final zzoj OooO0O0;
    private final zznv OooO0OO;

    oO0o0o(
            zznv service, String eventName, zzoj callback
    ) {
        this.OooO00o = eventName;
        this.OooO0O0 = callback;
        this.OooO0OO = service;
    }

    @Override
    public final void zza(String appId, int responseCode, Throwable throwable, byte[] responseBytes,
                          Map headers) {

        // The app id and headers are dropped. The captured event name and callback are passed
        // instead.
        OooO0OO.OooOo0O(OooO00o, responseCode, throwable, responseBytes, OooO0O0);
    }
}
