/*
 * Fills a shared AtomicReference with user properties for a thread that waits on that same
 * reference's monitor. All work runs while holding the monitor. The finally block notifies whether
 * the call succeeded, found no service or threw a RemoteException. With no connection, or after a
 * remote exception, the result is an empty list. Otherwise it is the service's list.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class o0OO00o0 implements Runnable {
    private final AtomicReference result;
    private final String origin;
    private final String name;
    private final String appId;
    private final zzo appInfo;
    private final boolean includeInternal;
    private final zzls owner;

    o0OO00o0(zzls owner, AtomicReference result, String origin, String name, String appId, zzo appInfo, boolean includeInternal) {
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.appId = appId;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Holding this monitor is required by the notify in finally; without it notify would throw
        // IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                zzgb remoteService = zzls.OooO0O0(this.owner);
                if (remoteService == null) {
                    this.owner.zzj().zzg().zza("(legacy) Failed to get user properties; not connected to service", zzgo.zza(this.origin), this.name, this.appId);
                    this.result.set(Collections.emptyList());
                    return;
                }
                // An empty origin selects the appInfo-based call and requires appInfo; a non-empty
                // origin passes origin, name and appId instead and skips appInfo.
                if (TextUtils.isEmpty(this.origin)) {
                    Preconditions.checkNotNull(this.appInfo);
                    this.result.set(remoteService.zza(this.name, this.appId, this.includeInternal, this.appInfo));
                } else {
                    this.result.set(remoteService.zza(this.origin, this.name, this.appId, this.includeInternal));
                }
                this.owner.zzar();
            }
            catch (RemoteException remoteException) {
                this.owner.zzj().zzg().zza("(legacy) Failed to get user properties; remote exception", zzgo.zza(this.origin), this.name, remoteException);
                this.result.set(Collections.emptyList());
            }
            finally {
                // wakes the thread waiting for the result
                this.result.notify();
            }
            return;
        }
    }
}
