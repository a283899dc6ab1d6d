package com.google.android.gms.measurement.internal;

// Maps zzjh constants to switch indices.
abstract class oO000 {
    /**
     * Sized to the runtime count of zzjh values, so any ordinal can index it; slots not filled
     * below stay 0.
     */
    static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzjh = new int[zzjh.values().length];

    static {
        // Each assignment is guarded on its own, so if a constant is missing at runtime only its
        // slot stays 0 and the other cases are still mapped.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.POLICY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.GRANTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.UNINITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
