package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Runnable that sends one event to the remote service; with no connected service the event is
 * dropped, not retried.
 */
final class o0OO000o implements Runnable {
    private final boolean OooO0o;
    private final zzo OooO0oO;
    private final boolean OooO0oo;
    private final zzbf OooO;
    private final String OooOO0;
    private final zzls OooOO0O;

    o0OO000o(zzls owner, boolean directSend, zzo appInfo, boolean clearFilter, zzbf event, String origin) {
        this.OooO0o = directSend;
        this.OooO0oO = appInfo;
        this.OooO0oo = clearFilter;
        this.OooO = event;
        this.OooOO0 = origin;
        this.OooOO0O = owner;
    }

    @Override
    public final void run() {
        zzgb remoteService = zzls.OooO0O0(this.OooOO0O);
        if (remoteService == null) {
            this.OooOO0O.zzj().zzg().zza("Discarding data. Failed to send event to service");
            return;
        }
        // When clearFilter is set the event is passed as null, so only appInfo goes through.
        if (this.OooO0o) {
            Preconditions.checkNotNull(this.OooO0oO);
            this.OooOO0O.OooO0OO(remoteService, this.OooO0oo ? null : this.OooO, this.OooO0oO);
        } else {
            boolean telemetryEnabled = this.OooOO0O.zze().zza(zzbh.zzce);
            long startElapsed = 0L;
            long startTime = 0L;
            try {
                // A non-empty origin selects the origin-keyed call, which is never timed.
                if (!TextUtils.isEmpty(this.OooOO0)) {
                    remoteService.zza(this.OooO, this.OooOO0, this.OooOO0O.zzj().zzx());
                } else {
                    Preconditions.checkNotNull(this.OooO0oO);
                    if (telemetryEnabled) {
                        // Both clocks are read before the send: wall time stamps the record,
                        // elapsed realtime gives the duration, e.g. 1000 ms before and 1250 ms
                        // after gives 250.
                        startTime = this.OooOO0O.zzu.zzb().currentTimeMillis();
                        startElapsed = this.OooOO0O.zzu.zzb().elapsedRealtime();
                    }
                    remoteService.zza(this.OooO, this.OooO0oO);
                    if (telemetryEnabled) {
                        this.OooOO0O.zzj().zzp().zza("Logging telemetry for logEvent");
                        // Status 0 is passed on this success path; the catch passes 13.
                        zzgm.OooO00o(this.OooOO0O.zzu).zza(36301, 0, startTime, this.OooOO0O.zzu.zzb().currentTimeMillis(), (int)(this.OooOO0O.zzu.zzb().elapsedRealtime() - startElapsed));
                    }
                }
            }
            catch (RemoteException remoteException) {
                this.OooOO0O.zzj().zzg().zza("Failed to send event to the service", remoteException);
                // a failure is only reported when the timed send was started
                if (telemetryEnabled && startTime != 0L) {
                    zzgm.OooO00o(this.OooOO0O.zzu).zza(36301, 13, startTime, this.OooOO0O.zzu.zzb().currentTimeMillis(), (int)(this.OooOO0O.zzu.zzb().elapsedRealtime() - startElapsed));
                }
            }
        }
        // Runs after every attempt with a connected service, including a send that threw.
        this.OooOO0O.zzar();
    }
}
