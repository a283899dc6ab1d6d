/*
 * Declares a package-private callback that receives two strings and a Bundle.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

interface oO000Oo0 {

    void zza(String type, String name, Bundle data);

}
