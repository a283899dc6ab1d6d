/*
 * Defers a call to zznb.access$3600 with the timestamp supplied at construction until this task is
 * run.
 */
package com.google.android.gms.measurement.internal;

final class o0OOO0OO
implements Runnable {
    private final long timestamp;
    private final zznb owner;

    o0OOO0OO(zznb owner, long timestamp) {
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        zznb.access$3600(this.owner, this.timestamp);
    }
}
