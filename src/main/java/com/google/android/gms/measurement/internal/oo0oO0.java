/*
 * Sends the consent settings carried in the metadata to the remote service, then calls the upload
 * service's zzar. A missing connection or a RemoteException is only logged, with no retry.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class oo0oO0 implements Runnable {
    private final zzo appMetadata;
    private final zzls uploadService;

    oo0oO0(zzls uploadService, zzo appMetadata) {
        this.appMetadata = appMetadata;
        this.uploadService = uploadService;
    }

    @Override
    public final void run() {
        zzgb remoteService = zzls.OooO0O0(uploadService);
        if (remoteService == null) {
            uploadService.zzj()
                    .zzg()
                    .zza("Failed to send consent settings to service");
            return;
        }
        try {
            // zzar runs only when zzf returns normally; if zzf throws, control goes to the catch
            // and zzar is skipped.
            remoteService.zzf(Preconditions.checkNotNull(appMetadata));
            uploadService.zzar();
        } catch (RemoteException e) {
            uploadService.zzj()
                    .zzg()
                    .zza("Failed to send consent settings to the service", e);
        }
    }
}
