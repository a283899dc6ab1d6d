/*
 * Array indexed by zzjh ordinal that gives each constant a case number: UNINITIALIZED 1, POLICY 2,
 * DENIED 3, GRANTED 4.
 */
package com.google.android.gms.measurement.internal;

// Ordinal lookup table for switches over zzjh.
abstract class Oooo0_2 {
    /**
     * Sized from the run-time count of zzjh constants so every ordinal has a slot; slots not
     * assigned below stay 0, which matches no case.
     */
    static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzjh = new int[zzjh.values().length];

    static {
        // Each assignment has its own try, so a constant absent at run time (NoSuchFieldError)
        // leaves its slot 0 without stopping the assignments after it.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
