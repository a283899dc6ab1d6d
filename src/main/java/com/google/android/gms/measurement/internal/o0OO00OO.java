package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Runnable that sends a conditional user property to the remote service, dropping it when no
 * service is connected.
 */
final class o0OO00OO implements Runnable {
    private final boolean OooO0o;
    private final zzo OooO0oO;
    private final boolean OooO0oo;
    private final zzae OooO;
    private final zzae OooOO0;
    private final zzls OooOO0O;

    o0OO00OO(zzls owner, boolean directSend, zzo appInfo, boolean clearFilter, zzae conditionalProperty, zzae clearedProperty) {
        this.OooO0o = directSend;
        this.OooO0oO = appInfo;
        this.OooO0oo = clearFilter;
        this.OooO = conditionalProperty;
        this.OooOO0 = clearedProperty;
        this.OooOO0O = owner;
    }

    @Override
    public final void run() {
        zzgb remoteService = zzls.OooO0O0(this.OooOO0O);
        if (remoteService == null) {
            this.OooOO0O.zzj().zzg().zza("Discarding data. Failed to send conditional user property to service");
            return;
        }
        if (this.OooO0o) {
            Preconditions.checkNotNull(this.OooO0oO);
            // Passes null instead of the conditional property when clearFilter is set, so only
            // appInfo goes through.
            this.OooOO0O.OooO0OO(remoteService, this.OooO0oo ? null : this.OooO, this.OooO0oO);
        } else {
            try {
                if (TextUtils.isEmpty(this.OooOO0.zza)) {
                    Preconditions.checkNotNull(this.OooO0oO);
                    remoteService.zza(this.OooO, this.OooO0oO);
                } else {
                    remoteService.zza(this.OooO);
                }
            }
            catch (RemoteException remoteException) {
                this.OooOO0O.zzj().zzg().zza("Failed to send conditional user property to the service", remoteException);
            }
        }
        // Runs after every attempt with a connected service, whatever the send did.
        this.OooOO0O.zzar();
    }
}
