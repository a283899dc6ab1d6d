/*
 * Abstract base that forwards component lookups, and the zzr, zzs and zzt calls, to the zzu object
 * inherited from oOO00O_2, so subclasses reach sibling components through that single shared
 * object.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;

abstract class o00Ooo extends oOO00O_2 implements o00O00o0 {
    o00Ooo(zzhy serviceContext) {
        super(serviceContext);
        // Runs after the superclass constructor has already received the argument, so a null is
        // rejected here with NullPointerException only once super has seen it.
        Preconditions.checkNotNull(serviceContext);
    }

    public zzb zzc() {
        return zzu.zze();
    }

    public zzgg zzg() {
        return zzu.zzh();
    }

    public zzgf zzh() {
        return zzu.zzi();
    }

    public zzjq zzm() {
        return zzu.zzp();
    }

    public zzlj zzn() {
        return zzu.zzq();
    }

    public zzls zzo() {
        return zzu.zzr();
    }

    public zznb zzp() {
        return zzu.zzs();
    }

    @Override
    public void zzr() {
        // zzr and zzt go through zzu.zzl(), whereas zzs calls OooOO0 on zzu directly.
        zzu.zzl().zzr();
    }

    @Override
    public void zzs() {
        zzu.OooOO0();
    }

    @Override
    public void zzt() {
        zzu.zzl().zzt();
    }
}
