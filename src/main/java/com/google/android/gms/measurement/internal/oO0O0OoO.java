/*
 * Each array maps an enum constant's ordinal to a fixed case number starting at 1, so a switch can
 * branch on that number rather than on the ordinal itself. The tables are filled once, when the
 * class is first loaded, and are only read afterwards.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.zzfo;

/**
 * Ordinal lookup tables used by switches over the zzfo comparison and match-type enums.
 */
abstract class oO0O0OoO {
    /**
     * Sized from values().length, so any ordinal of the enum indexes the array in range. Slots
     * that are never assigned stay 0, which matches no case and falls to the default branch.
     */
    static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb = new int[zzfo.zzd.zzb.values().length];
    static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb;

    static {
        // A constant missing from the enum at runtime throws NoSuchFieldError, which is swallowed,
        // so its slot stays 0 and loading goes on with the next constant.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzd$zzb[zzfo.zzd.zzb.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Filled the same way, numbered 1 to 6: for example IN_LIST's ordinal slot gets 6.
        $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb = new int[zzfo.zzf.zzb.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzfo$zzf$zzb[zzfo.zzf.zzb.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
