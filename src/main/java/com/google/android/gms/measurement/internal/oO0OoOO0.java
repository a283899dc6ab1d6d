/*
 * Receives event reports for an app and, when the app id is known, hands them off as an oO000OOo
 * task through the service's zzl().zzb.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

final class oO0OoOO0 implements oO000Oo0 {
    final zznv OooO00o;

    oO0OoOO0(zznv service) {
        this.OooO00o = service;
    }

    @Override
    public final void zza(String appId, String eventName, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            // A null or empty app id drops the event; it is logged only when the service's logger
            // source is available.
            if (zznv.OooO0o(OooO00o) != null) {
                zznv.OooO0o(OooO00o).zzj()
                                    .zzg()
                                    .zza("AppId not known when logging event", eventName);
            }
        } else {
            OooO00o.zzl()
                   .zzb(new oO000OOo(this, appId, eventName, bundle));
        }
    }
}
