/*
 * Runnable that calls zzjq.OooOO0 with an entry, then access$4600 with timeMillis and false, then
 * access$3800 with the entry and a second entry, always in that order.
 */
package com.google.android.gms.measurement.internal;

final class o0O000Oo implements Runnable {
    private final zzje entry;
    private final long timeMillis;
    private final boolean flag;
    private final zzje secondEntry;
    private final zzjq owner;

    o0O000Oo(zzjq owner, zzje entry, long timeMillis, boolean flag, zzje secondEntry) {
        this.entry = entry;
        this.timeMillis = timeMillis;
        this.flag = flag;
        this.secondEntry = secondEntry;
        this.owner = owner;
    }

    public final void run() {
        this.owner.OooOO0(this.entry);
        // Unlike o0O0000O, no OooO0o call precedes this step, and the fourth argument is false.
        zzjq.access$4600(this.owner, this.entry, this.timeMillis, false, this.flag);
        zzjq.access$3800(this.owner, this.entry, this.secondEntry);
    }
}
