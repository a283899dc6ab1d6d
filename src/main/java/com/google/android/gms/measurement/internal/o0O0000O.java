/*
 * Runnable that applies a zzje entry to zzjq in a fixed order. It calls OooOO0 first, then OooO0o
 * with timeMillis when the condition allows, then access$4600 with previousTime and true, and last
 * access$3800 with the entry and newEntry.
 */
package com.google.android.gms.measurement.internal;

final class o0O0000O implements Runnable {
    private final zzje entry;
    private final long timeMillis;
    private final long previousTime;
    private final boolean flag;
    private final zzje newEntry;
    private final zzjq owner;

    o0O0000O(zzjq owner, zzje entry, long timeMillis, long previousTime, boolean flag, zzje newEntry) {
        super();
        this.entry = entry;
        this.timeMillis = timeMillis;
        this.previousTime = previousTime;
        this.flag = flag;
        this.newEntry = newEntry;
        this.owner = owner;
    }

    public final void run() {
        this.owner.OooOO0(this.entry);
        // OooO0o is skipped only when zznm.zza() and the zzcx flag from zze() are both true; if
        // zznm.zza() is false, the zze() lookup is never evaluated.
        if (!com.google.android.gms.internal.measurement.zznm.zza() || !this.owner.zze().zza(zzbh.zzcx)) {
            this.owner.OooO0o(this.timeMillis, false);
        }
        // Passes previousTime and true here, where o0O000Oo passes timeMillis and false.
        zzjq.access$4600(this.owner, this.entry, this.previousTime, true, this.flag);
        zzjq.access$3800(this.owner, this.entry, this.newEntry);
    }
}
