/*
 * Runnable that delivers a zzo request to the service obtained from zzls.OooO0O0. A missing
 * service or a RemoteException is logged through zzj().zzg() rather than thrown, and zzar runs
 * only after zzh succeeds.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o0O implements Runnable {
    private final zzo request;
    private final zzls measurementService;

    o0O(zzls measurementService, zzo request) {
        this.request = request;
        this.measurementService = measurementService;
    }

    public final void run() {
        zzgb service = zzls.OooO0O0(this.measurementService);
        // No service is available: the failure is logged and the request is dropped, with no retry
        // in this method.
        if (service == null) {
            this.measurementService.zzj().zzg().zza("Failed to send measurementEnabled to service");
            return;
        }
        try {
            // A null request throws NullPointerException, which the catch below does not handle
            // because it catches only RemoteException.
            Preconditions.checkNotNull(this.request);
            service.zzh(this.request);
            // Skipped when zzh throws, since control jumps to the catch.
            this.measurementService.zzar();
        } catch (RemoteException e) {
            this.measurementService.zzj().zzg().zza("Failed to send measurementEnabled to the service", e);
        }
    }
}
