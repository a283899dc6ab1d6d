/*
 * Runnable that sends a Bundle and zzo app info to a remote zzgb service obtained from the owner.
 * It writes to the owner's error log instead when no service is available or the remote call
 * throws RemoteException.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o0oOo0O0 implements Runnable {
    private final zzo appInfo;
    private final Bundle bundle;
    private final zzls owner;

    o0oOo0O0(zzls owner, zzo appInfo, Bundle bundle) {
        this.appInfo = appInfo;
        this.bundle = bundle;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzgb service = zzls.OooO0O0(this.owner);
        // No bound service: log and give up.
        if (service == null) {
            this.owner.zzj().zzg().zza("Failed to send default event parameters to service");
            return;
        }
        try {
            // A null appInfo makes checkNotNull throw NullPointerException before the remote call,
            // and that exception is not caught here.
            Preconditions.checkNotNull(this.appInfo);
            service.zza(this.bundle, this.appInfo);
        } catch (RemoteException e) {
            this.owner.zzj().zzg().zza("Failed to send default event parameters to service", e);
        }
    }
}
