package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o0O implements Runnable {
    private final zzo OooO0o;
    private final zzls OooO0oO;

    o0O(zzls measurementService, zzo request) {
        this.OooO0o = request;
        this.OooO0oO = measurementService;
    }

    public final void run() {
        zzgb service = zzls.OooO0O0(this.OooO0oO);
        // With no bound service, the request is logged and dropped with no retry.
        if (service == null) {
            this.OooO0oO.zzj().zzg().zza("Failed to send measurementEnabled to service");
            return;
        }
        try {
            Preconditions.checkNotNull(this.OooO0o);
            service.zzh(this.OooO0o);
            // zzar runs only after zzh returned without error.
            this.OooO0oO.zzar();
        } catch (RemoteException e) {
            this.OooO0oO.zzj().zzg().zza("Failed to send measurementEnabled to the service", e);
        }
    }
}
