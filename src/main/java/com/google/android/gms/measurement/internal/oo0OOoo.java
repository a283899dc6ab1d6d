package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class oo0OOoo implements Runnable {
    private final zzo OooO0o;
    private final zzls OooO0oO;

    oo0OOoo(zzls uploadService, zzo appMetadata) {
        this.OooO0o = appMetadata;
        this.OooO0oO = uploadService;
    }

    @Override
    public final void run() {
        zzo appMetadata = this.OooO0o;
        zzls uploadService = this.OooO0oO;

        zzgb remoteService = zzls.OooO0O0(uploadService);
        // When OooO0O0 returns null, the launch is discarded and this runnable does not retry.
        if (remoteService == null) {
            uploadService.zzj()
                         .zzg()
                         .zza("Discarding data. Failed to send app launch");
            return;
        }
        // These steps run in order after zzd succeeds. A RemoteException at any step skips the
        // rest, including zzar.
        try {
            remoteService.zzd(Preconditions.checkNotNull(appMetadata));
            uploadService.zzh()
                         .zzac();
            uploadService.OooO0OO(remoteService, null, appMetadata);
            uploadService.zzar();
        } catch (RemoteException e) {
            uploadService.zzj()
                         .zzg()
                         .zza("Failed to send app launch to the service", e);
        }
    }
}
