/*
 * Contract that supplies a Context, a Clock and three further service objects to whatever uses an
 * implementer.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

interface o00O00o0 {
    zzhv zzl();

    Context zza();

    Clock zzb();

    zzab zzd();

    zzgo zzj();
}
