/*
 * Schedules and cancels one pending o0OOOO0o on the zznb's handler, keeping a reference only to
 * the latest task so that it can be removed.
 */
package com.google.android.gms.measurement.internal;

final class o0OOo000 {
    private o0OOOO0o pendingTask;
    final zznb OooO0O0;

    o0OOo000(zznb owner) {
        this.OooO0O0 = owner;
    }

    final void OooO00o() {
        this.OooO0O0.zzt();
        // The null check covers a reset before OooO0O0 has ever scheduled a task; removing first
        // keeps a stale task from firing after the reset.
        if (this.pendingTask != null) {
            zznb.OooO0O0(this.OooO0O0).removeCallbacks(this.pendingTask);
        }
        this.OooO0O0.zzk().OooOo00.zza(false);
        this.OooO0O0.zza(false);
        if (this.OooO0O0.zze().zza(zzbh.zzcl) && this.OooO0O0.zzm().OooOoO0()) {
            this.OooO0O0.zzj().zzp().zza("Retrying trigger URI registration in foreground");
            this.OooO0O0.zzm().OooOo();
        }
    }

    final void OooO0O0(long delay) {
        this.pendingTask = new o0OOOO0o(this, this.OooO0O0.zzb().currentTimeMillis(), delay);
        // Posted after a fixed 2000 ms regardless of delay, which travels inside the task; a later
        // call replaces the stored task, so only that one can be removed.
        zznb.OooO0O0(this.OooO0O0).postDelayed(this.pendingTask, 2000L);
    }
}
