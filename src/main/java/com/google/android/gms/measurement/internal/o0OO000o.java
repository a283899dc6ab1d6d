/*
 * Sends one event to the connected measurement service along one of three paths. With no service
 * connected it logs that the data is discarded and returns before zzar. With directSend it
 * delegates to the owner's OooO0OO, passing null instead of the event when clearFilter is set.
 * Otherwise it calls the service directly: by origin when one is given, else by appInfo. It times
 * the appInfo call for telemetry when the zzbh.zzce flag is on.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

final class o0OO000o implements Runnable {
    private final boolean directSend;
    private final zzo appInfo;
    private final boolean clearFilter;
    private final zzbf event;
    private final String origin;
    private final zzls owner;

    o0OO000o(zzls owner, boolean directSend, zzo appInfo, boolean clearFilter, zzbf event, String origin) {
        this.directSend = directSend;
        this.appInfo = appInfo;
        this.clearFilter = clearFilter;
        this.event = event;
        this.origin = origin;
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzgb remoteService = zzls.OooO0O0(this.owner);
        if (remoteService == null) {
            this.owner.zzj().zzg().zza("Discarding data. Failed to send event to service");
            return;
        }
        if (this.directSend) {
            Preconditions.checkNotNull(this.appInfo);
            this.owner.OooO0OO(remoteService, this.clearFilter ? null : this.event, this.appInfo);
        } else {
            // Read once so the timing start, the success record and the failure record all agree
            // on whether telemetry is taken.
            boolean telemetryEnabled = this.owner.zze().zza(zzbh.zzce);
            long startElapsed = 0L;
            long startTime = 0L;
            try {
                // A non-empty origin selects the origin-based call, which also carries the owner's
                // zzx value and needs no appInfo; only the appInfo call below is timed.
                if (!TextUtils.isEmpty(this.origin)) {
                    remoteService.zza(this.event, this.origin, this.owner.zzj().zzx());
                } else {
                    Preconditions.checkNotNull(this.appInfo);
                    if (telemetryEnabled) {
                        startTime = this.owner.zzu.zzb().currentTimeMillis();
                        startElapsed = this.owner.zzu.zzb().elapsedRealtime();
                    }
                    remoteService.zza(this.event, this.appInfo);
                    if (telemetryEnabled) {
                        this.owner.zzj().zzp().zza("Logging telemetry for logEvent");
                        // Duration is the elapsed-realtime difference narrowed to int; for example
                        // a start of 1000 ms and an end of 1250 ms records 250, alongside the
                        // wall-clock start and end.
                        zzgm.OooO00o(this.owner.zzu).zza(36301, 0, startTime, this.owner.zzu.zzb().currentTimeMillis(), (int)(this.owner.zzu.zzb().elapsedRealtime() - startElapsed));
                    }
                }
            }
            catch (RemoteException remoteException) {
                this.owner.zzj().zzg().zza("Failed to send event to the service", remoteException);
                // a failure is only reported when the timed send was started
                if (telemetryEnabled && startTime != 0L) {
                    // Same record as the success case, but with 13 in place of 0 as the second
                    // argument.
                    zzgm.OooO00o(this.owner.zzu).zza(36301, 13, startTime, this.owner.zzu.zzb().currentTimeMillis(), (int)(this.owner.zzu.zzb().elapsedRealtime() - startElapsed));
                }
            }
        }
        // Reached after the direct path and the service path, including after a logged
        // RemoteException, but not when no service was connected.
        this.owner.zzar();
    }
}
