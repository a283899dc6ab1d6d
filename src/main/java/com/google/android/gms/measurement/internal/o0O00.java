/*
 * Callback that receives a string, an int code, an error, raw bytes and a map.
 */
package com.google.android.gms.measurement.internal;

import java.util.Map;

interface o0O00 {
    void zza(String value, int code, Throwable error, byte[] data, Map map);
}
