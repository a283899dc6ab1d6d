/*
 * Computes the app instance id on call, guarded by two consent checks: the settings the service
 * holds for the app id, then settings parsed from the metadata's zzt. The result is null if either
 * check fails or the app info is missing.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;

final class oO0Oo0oo implements Callable {
    private final zzo appMetadata;
    private final zznv measurementService;

    oO0Oo0oo(zznv service, zzo appMetadata) {
        this.appMetadata = appMetadata;
        this.measurementService = service;
    }

    @Override
    public final Object call() {
        // checkNotNull throws at once if the metadata carries no app id, before any consent is
        // read.
        zzje consentSettings = measurementService.Oooo0oO(Preconditions.checkNotNull(appMetadata.zza));

        if (!consentSettings.zzh()) {
            measurementService.zzj()
                    .zzp()
                    .zza("Analytics storage consent denied. Returning null app instance id");
            return null;
        }

        // The second check reads consent that travels with this request's metadata, so both
        // sources must allow storage.
        zzje consentSettings2 = zzje.zzb(appMetadata.zzt);
        if (consentSettings2.zzh()) {
            o0ooOOo_2 appInstanceInfo = measurementService.OooO0o0(appMetadata);
            // A null lookup result ends the call with null and a log entry, instead of a
            // NullPointerException.
            if (appInstanceInfo == null) {
                measurementService
                        .zzj()
                        .zzu()
                        .zza("App info was null when attempting to get app instance id");
                return null;
            }
            return appInstanceInfo.OooOOO0();
        }

        measurementService.zzj()
                          .zzp()
                          .zza("Analytics storage consent denied. Returning null app instance id");
        return null;
    }
}
