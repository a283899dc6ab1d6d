package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that loads user properties into the shared AtomicReference and wakes the waiting
 * thread; the reference doubles as the monitor.
 */
final class o0OO00o0 implements Runnable {
    private final AtomicReference OooO0o;
    private final String OooO0oO;
    private final String OooO0oo;
    private final String OooO;
    private final zzo OooOO0;
    private final boolean OooOO0O;
    private final zzls OooOO0o;

    o0OO00o0(zzls owner, AtomicReference result, String origin, String name, String appId, zzo appInfo, boolean includeInternal) {
        this.OooO0o = result;
        this.OooO0oO = origin;
        this.OooO0oo = name;
        this.OooO = appId;
        this.OooOO0 = appInfo;
        this.OooOO0O = includeInternal;
        this.OooOO0o = owner;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.OooO0o;
        // notify() requires holding this monitor, and the waiter must wait on this same reference.
        synchronized (atomicReference) {
            try {
                zzgb remoteService = zzls.OooO0O0(this.OooOO0o);
                if (remoteService == null) {
                    this.OooOO0o.zzj().zzg().zza("(legacy) Failed to get user properties; not connected to service", zzgo.zza(this.OooO0oO), this.OooO0oo, this.OooO);
                    // Failures store an empty list rather than leaving the old value, so the
                    // waiter always reads a list.
                    this.OooO0o.set(Collections.emptyList());
                    return;
                }
                // An empty origin picks the appInfo-keyed call; otherwise origin is sent along
                // with name and appId.
                if (TextUtils.isEmpty(this.OooO0oO)) {
                    Preconditions.checkNotNull(this.OooOO0);
                    this.OooO0o.set(remoteService.zza(this.OooO0oo, this.OooO, this.OooOO0O, this.OooOO0));
                } else {
                    this.OooO0o.set(remoteService.zza(this.OooO0oO, this.OooO0oo, this.OooO, this.OooOO0O));
                }
                this.OooOO0o.zzar();
            }
            catch (RemoteException remoteException) {
                this.OooOO0o.zzj().zzg().zza("(legacy) Failed to get user properties; remote exception", zzgo.zza(this.OooO0oO), this.OooO0oo, remoteException);
                this.OooO0o.set(Collections.emptyList());
            }
            finally {
                // wakes the thread waiting for the result
                this.OooO0o.notify();
            }
            return;
        }
    }
}
