/*
 * Thin Handler subclass bound either to the constructing thread's looper or to a supplied looper.
 */
package com.google.android.gms.internal.tasks;

import android.os.Handler;
import android.os.Looper;

public final class zza extends Handler {
    private final Looper mainLooper = Looper.getMainLooper();

    public zza() {
    }

    public zza(Looper looper) {
        super(looper);
    }
}
