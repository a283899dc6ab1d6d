package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdo;

/**
 * Runnable that fetches user properties for the stored name and origin from the remote service and
 * hands them to the callback as a Bundle.
 */
final class o0O0oo0o implements Runnable {
    private final String OooO0o;
    private final String OooO0oO;
    private final zzo OooO0oo;
    private final boolean OooO;
    private final zzdo OooOO0;
    private final zzls OooOO0O;

    o0O0oo0o(zzls owner, String name, String origin, zzo appInfo, boolean includeInternal, zzdo callback) {
        this.OooO0o = name;
        this.OooO0oO = origin;
        this.OooO0oo = appInfo;
        this.OooO = includeInternal;
        this.OooOO0 = callback;
        this.OooOO0O = owner;
    }

    @Override
    public final void run() {
        // Starts empty so the finally block still delivers a bundle when no service is connected
        // or the call throws.
        Bundle bundle = new Bundle();
        try {
            zzgb remoteService = zzls.OooO0O0(this.OooOO0O);
            if (remoteService == null) {
                this.OooOO0O.zzj().zzg().zza("Failed to get user properties; not connected to service", this.OooO0o, this.OooO0oO);
                return;
            }
            Preconditions.checkNotNull(this.OooO0oo);
            bundle = zzos.zza(remoteService.zza(this.OooO0o, this.OooO0oO, this.OooO, this.OooO0oo));
            // Runs only after a successful fetch, not on either failure path.
            this.OooOO0O.zzar();
            return;
        } catch (RemoteException remoteException) {
            this.OooOO0O.zzj().zzg().zza("Failed to get user properties; remote exception", this.OooO0o, remoteException);
            return;
        } finally {
            // the callback always receives a bundle, empty on failure
            this.OooOO0O.zzq().zza(this.OooOO0, bundle);
        }
    }
}
