/*
 * Runs the given action through zznv's OooOo0, preceded by Oooooo and followed by ooOO, in that
 * fixed order.
 */
package com.google.android.gms.measurement.internal;

final class o0OOO00
implements Runnable {
    private final zznv queue;
    private final Runnable action;

    o0OOO00(zzmy helper, zznv queue, Runnable action) {
        this.queue = queue;
        this.action = action;
    }

    @Override
    public final void run() {
        this.queue.Oooooo();
        this.queue.OooOo0(this.action);
        this.queue.ooOO();
    }
}
