/*
 * Callback that keeps a string and a zzoj request. On completion it passes the stored string, the
 * status code, error, response bytes and the request to the owner's OooOo0O.
 */
package com.google.android.gms.measurement.internal;

import java.util.Map;

final class oO000O0 implements o000000O_2 {
    private final String OooO00o;
    private final zzoj OooO0O0;
    private final zznv OooO0OO;

    oO000O0(zznv owner, String str, zzoj request) {
        this.OooO00o = str;
        this.OooO0O0 = request;
        this.OooO0OO = owner;
    }

    // Forwards the upload result to the owner.
    @Override // com.google.android.gms.measurement.internal.o000000O_2
    public final void zza(String str, int i, Throwable th, byte[] bArr, Map map) {
        // The incoming string and map arguments are not used; the stored string takes the place of
        // the incoming one.
        this.OooO0OO.OooOo0O(this.OooO00o, i, th, bArr, this.OooO0O0);
    }
}
