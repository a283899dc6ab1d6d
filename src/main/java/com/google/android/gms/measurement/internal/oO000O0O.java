/*
 * Callback that keeps a string and a list. On completion it calls the owner's OooOooo with true,
 * the status code, error, response bytes, the stored string and the stored list.
 */
package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.Map;

final class oO000O0O implements o000000O_2 {
    private final String OooO00o;
    private final List OooO0O0;
    private final zznv OooO0OO;

    oO000O0O(zznv owner, String str, List list) {
        this.OooO00o = str;
        this.OooO0O0 = list;
        this.OooO0OO = owner;
    }

    // Forwards the upload result to the owner.
    @Override // com.google.android.gms.measurement.internal.o000000O_2
    public final void zza(String str, int i, Throwable th, byte[] bArr, Map map) {
        // Only the status code, error and bytes come from the call; its string and map arguments
        // are dropped.
        this.OooO0OO.OooOooo(true, i, th, bArr, this.OooO00o, this.OooO0O0);
    }
}
