/*
 * Fetches user properties for a name and origin from the connected measurement service and hands
 * them, as a Bundle, to a caller-supplied zzdo callback through the owner's zzq().zza. run gets
 * the remote interface from the owning zzls. If none is connected it logs and returns. Otherwise
 * it converts the service's result with zzos.zza and calls the owner's zzar. Delivery sits in
 * finally, so it also runs after either early return or a logged RemoteException.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdo;

final class o0O0oo0o implements Runnable {
    private final String name;
    private final String origin;
    private final zzo appInfo;
    private final boolean includeInternal;
    private final zzdo callback;
    private final zzls owner;

    o0O0oo0o(zzls owner, String name, String origin, zzo appInfo, boolean includeInternal, zzdo callback) {
        this.name = name;
        this.origin = origin;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Created before the try so the finally block can pass it on even when no remote call was
        // made or the call threw before reassigning it.
        Bundle bundle = new Bundle();
        try {
            zzgb remoteService = zzls.OooO0O0(this.owner);
            if (remoteService == null) {
                this.owner.zzj().zzg().zza("Failed to get user properties; not connected to service", this.name, this.origin);
                return;
            }
            // Checked only after the connection test, so a null appInfo throws here instead of
            // reaching the service; that NullPointerException is not caught, but finally still
            // delivers the empty bundle first.
            Preconditions.checkNotNull(this.appInfo);
            bundle = zzos.zza(remoteService.zza(this.name, this.origin, this.includeInternal, this.appInfo));
            this.owner.zzar();
            return;
        } catch (RemoteException remoteException) {
            this.owner.zzj().zzg().zza("Failed to get user properties; remote exception", this.name, remoteException);
            return;
        } finally {
            // the callback always receives a bundle, empty on failure
            this.owner.zzq().zza(this.callback, bundle);
        }
    }
}
