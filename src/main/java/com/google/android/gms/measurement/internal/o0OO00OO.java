/*
 * Sends a conditional user property to the connected measurement service. With no service it logs
 * that the data is discarded and returns without calling zzar. With directSend it hands the
 * property, or null when clearFilter is set, to the owner's OooO0OO along with appInfo. Otherwise
 * it calls the service itself and chooses the overload by whether clearedProperty has a non-empty
 * zza. zzar runs afterwards on both paths, even after a RemoteException has been logged.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

final class o0OO00OO implements Runnable {
    private final boolean directSend;
    private final zzo appInfo;
    private final boolean clearFilter;
    private final zzae conditionalProperty;
    private final zzae clearedProperty;
    private final zzls owner;

    o0OO00OO(zzls owner, boolean directSend, zzo appInfo, boolean clearFilter, zzae conditionalProperty, zzae clearedProperty) {
        this.directSend = directSend;
        this.appInfo = appInfo;
        this.clearFilter = clearFilter;
        this.conditionalProperty = conditionalProperty;
        this.clearedProperty = clearedProperty;
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzgb remoteService = zzls.OooO0O0(this.owner);
        if (remoteService == null) {
            this.owner.zzj().zzg().zza("Discarding data. Failed to send conditional user property to service");
            return;
        }
        if (this.directSend) {
            Preconditions.checkNotNull(this.appInfo);
            this.owner.OooO0OO(remoteService, this.clearFilter ? null : this.conditionalProperty, this.appInfo);
        } else {
            try {
                // A null or empty zza selects the appInfo-based call, which requires appInfo; a
                // non-empty zza sends only the conditional property, so appInfo may be null there.
                if (TextUtils.isEmpty(this.clearedProperty.zza)) {
                    Preconditions.checkNotNull(this.appInfo);
                    remoteService.zza(this.conditionalProperty, this.appInfo);
                } else {
                    remoteService.zza(this.conditionalProperty);
                }
            }
            catch (RemoteException remoteException) {
                this.owner.zzj().zzg().zza("Failed to send conditional user property to the service", remoteException);
            }
        }
        this.owner.zzar();
    }
}
