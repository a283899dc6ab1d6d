package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

final class o0oOo0O0 implements Runnable {
    private final zzo OooO0o;
    private final Bundle OooO0oO;
    private final zzls OooO0oo;

    o0oOo0O0(zzls owner, zzo appInfo, Bundle bundle) {
        this.OooO0o = appInfo;
        this.OooO0oO = bundle;
        this.OooO0oo = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The service is looked up when the task runs, not when it is built.
        zzgb service = zzls.OooO0O0(this.OooO0oo);
        // No bound service: log and give up.
        if (service == null) {
            this.OooO0oo.zzj().zzg().zza("Failed to send default event parameters to service");
            return;
        }
        try {
            // A null appInfo throws NullPointerException here, which the RemoteException catch
            // below does not handle.
            Preconditions.checkNotNull(this.OooO0o);
            service.zza(this.OooO0oO, this.OooO0o);
        } catch (RemoteException e) {
            this.OooO0oo.zzj().zzg().zza("Failed to send default event parameters to service", e);
        }
    }
}
