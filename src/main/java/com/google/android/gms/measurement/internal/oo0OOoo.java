/*
 * Sends the app launch for the given metadata to the remote service, then runs the follow-up steps
 * on the upload service. A missing connection or a RemoteException is logged and the data is
 * discarded.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class oo0OOoo implements Runnable {
    private final zzo appMetadata;
    private final zzls uploadService;

    oo0OOoo(zzls uploadService, zzo appMetadata) {
        this.appMetadata = appMetadata;
        this.uploadService = uploadService;
    }

    @Override
    public final void run() {
        zzgb remoteService = zzls.OooO0O0(uploadService);
        // With no connection the task ends here; no retry is scheduled.
        if (remoteService == null) {
            uploadService.zzj()
                         .zzg()
                         .zza("Discarding data. Failed to send app launch");
            return;
        }
        try {
            // The launch call comes first: if it throws RemoteException, the zzac, OooO0OO and
            // zzar steps are skipped.
            remoteService.zzd(Preconditions.checkNotNull(appMetadata));
            uploadService.zzh()
                         .zzac();
            // Passes a null second argument, so only the remote service and metadata are supplied
            // to OooO0OO.
            uploadService.OooO0OO(remoteService, null, appMetadata);
            uploadService.zzar();
        } catch (RemoteException e) {
            uploadService.zzj()
                         .zzg()
                         .zza("Failed to send app launch to the service", e);
        }
    }
}
