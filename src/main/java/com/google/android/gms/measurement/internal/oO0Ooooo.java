/*
 * Passes each network response callback (app id, code, error, body bytes and headers) unchanged to
 * the service's OoooOO0.
 */
package com.google.android.gms.measurement.internal;

import java.util.Map;

final class oO0Ooooo implements o000000O_2 {

    private final zznv service;

    oO0Ooooo(zznv service) {
        this.service = service;
    }

    @Override
    public final void zza(String appId, int responseCode, Throwable throwable,
                          byte[] responseBytes, Map headers) {

        service.OoooOO0(appId, responseCode, throwable, responseBytes, headers);
    }
}
