/*
 * Defers a call to zznb.access$3800 until run, using the timestamp given at construction rather
 * than one read at execution.
 */
package com.google.android.gms.measurement.internal;

final class o0OOOO00
implements Runnable {
    private final long timestamp;
    private final zznb owner;

    o0OOOO00(zznb owner, long timestamp) {
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        zznb.access$3800(this.owner, this.timestamp);
    }
}
