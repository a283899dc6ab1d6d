/*
 * Runnable that forwards two zzlk values, a time and a flag to the static zzlj.OooO0oO for its
 * owner, passing null as the final argument each time.
 */
package com.google.android.gms.measurement.internal;

final class o0O00O implements Runnable {
    private final zzlk first;
    private final zzlk second;
    private final long timeMillis;
    private final boolean flag;
    private final zzlj owner;

    o0O00O(zzlj owner, zzlk first, zzlk second, long timeMillis, boolean flag) {
        this.first = first;
        this.second = second;
        this.timeMillis = timeMillis;
        this.flag = flag;
        this.owner = owner;
    }

    public final void run() {
        zzlj.OooO0oO(this.owner, this.first, this.second, this.timeMillis, this.flag, null);
    }
}
