/*
 * Adapts a network response callback to the service's OooOo0O, adding the event name and zzoj
 * callback captured at construction.
 */
package com.google.android.gms.measurement.internal;

import java.util.Map;

final class oO0o0o implements o000000O_2 {

    private final String eventName;
    private final zzoj callback;
    private final zznv service;

    oO0o0o(
            zznv service, String eventName, zzoj callback
    ) {
        this.eventName = eventName;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void zza(String appId, int responseCode, Throwable throwable, byte[] responseBytes,
                          Map headers) {

        // The incoming appId and headers are not passed on.
        service.OooOo0O(eventName, responseCode, throwable, responseBytes, callback);
    }
}
