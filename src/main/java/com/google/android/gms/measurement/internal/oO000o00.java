package com.google.android.gms.measurement.internal;

import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzfy;
import com.google.android.gms.internal.measurement.zzoe;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Holds per-filter results and timestamps for one app and builds a {@code zzfy.zzd} result from them.
 */
final class oO000o00 {

    private final oO000Oo OooO0oo;

    private String OooO00o;
    private boolean OooO0O0;
    private BitSet OooO0Oo;
    private BitSet OooO0o0;
    private Map<Integer, Long> OooO0o;
    private Map<Integer, List<Long>> OooO0oO;
    private zzfy.zzm OooO0OO;

    /** Returns the event results of the given state. */
    static BitSet OooO0O0(oO000o00 state) {
        return state.OooO0Oo;
    }

    /**
     * Creates an empty filter state.
     *
     * @param appId The app ID to which this filter state belongs.
     */
    oO000o00(oO000Oo owner, String appId) {
        this.OooO0oo = owner;

        this.OooO00o = appId;
        this.OooO0O0 = true;
        this.OooO0Oo = new BitSet();
        this.OooO0o0 = new BitSet();
        this.OooO0o = new ArrayMap<>();
        this.OooO0oO = new ArrayMap<>();
    }

    /**
     * Creates a filter state from previously stored results.
     *
     * @param appId            The app ID to which this filter state belongs.
     * @param filter           The stored result, passed on when the result is built.
     * @param eventResults     The stored event results.
     * @param propertyResults  The stored property results.
     * @param lastTimestamps   Last seen timestamp per filter ID.
     * @param eventTimestamps  One timestamp per filter ID, each put into its own list.
     */
    oO000o00(oO000Oo owner, String appId, zzfy.zzm filter, BitSet eventResults, BitSet propertyResults,
                             Map<Integer, Long> lastTimestamps, Map<Integer, Long> eventTimestamps) {
        this.OooO0oo = owner;

        this.OooO00o = appId;
        this.OooO0Oo = eventResults;
        this.OooO0o0 = propertyResults;
        this.OooO0o = lastTimestamps;
        this.OooO0oO = new ArrayMap<>();

        // Each stored timestamp becomes a one-element mutable list, so later updates can append to
        // it. A null map leaves no lists.
        if (eventTimestamps != null) {
            for (Integer id : eventTimestamps.keySet()) {
                List<Long> newList = new ArrayList<>();

                newList.add(eventTimestamps.get(id));

                this.OooO0oO.put(id, newList);
            }
        }

        // Only a state rebuilt from stored results reports false here. A fresh state reports true,
        // and this value goes into every built result.
        this.OooO0O0 = false;
        this.OooO0OO = filter;
    }

    /**
     * Build a result for this filter state.
     *
     * @param filterId The ID for the filter for this state.
     * @return The filter result for this filter state.
     */
    final zzfy.zzd OooO00o(int filterId) {
        zzfy.zzd.zza zzdBuilder = zzfy.zzd.zzb();

        zzdBuilder.zza(filterId);
        zzdBuilder.zza(this.OooO0O0);

        if (this.OooO0OO != null) {
            zzdBuilder.zza(OooO0OO);
        }

        zzfy.zzm.zza zzmBuilder = zzfy.zzm.zze()
                .zzb(zzoo.OooOOo0(this.OooO0Oo))
                .zzd(zzoo.OooOOo0(this.OooO0o0));

        // This stays null when there is no map, so these timestamps are set only if present. Event
        // timestamps below are always set, possibly as an empty list.
        List<zzfy.zze> timestampsList = null;
        if (this.OooO0o != null) {
            timestampsList = new ArrayList<>(this.OooO0o.size());

            for (int index : this.OooO0o.keySet()) {
                Long timestamp = this.OooO0o.get(index);
                if (timestamp != null) {
                    timestampsList.add((zzfy.zze) zzfy.zze.zzc().zza(index).zza(timestamp.longValue()).zzai());
                }
            }
        }

        if (timestampsList != null) zzmBuilder.zza(timestampsList);

        List<zzfy.zzn> eventTimestampsList = Collections.emptyList();
        if (this.OooO0oO != null) {
            eventTimestampsList = new ArrayList<>(this.OooO0oO.size());

            for (int index : this.OooO0oO.keySet()) {
                zzfy.zzn.zza zznBuilder = zzfy.zzn.zzc().zza(index);
                List<Long> timestamps = this.OooO0oO.get(index);
                if (timestamps != null) {
                    // This sorts the stored list in place, so the state itself keeps ascending
                    // order after a build.
                    Collections.sort(timestamps);
                    zznBuilder.zza(timestamps);
                }
                // A filter whose list is null still gets an entry that carries only its ID.
                eventTimestampsList.add((zzfy.zzn) zznBuilder.zzai());
            }
        }
        zzmBuilder.zzc(eventTimestampsList);

        zzdBuilder.zza(zzmBuilder);

        return (zzfy.zzd) zzdBuilder.zzai();
    }

    /**
     * Updates the state of this filter with the given filter outcome.
     *
     * @param eventData The outcome to be used in updating the state.
     */
    final void OooO0OO(OooO0O0_2 eventData) {
        int i = eventData.OooO00o();

        // Filter IDs index the bit sets, so a negative ID throws IndexOutOfBoundsException.
        if (eventData.OooO0OO != null) this.OooO0o0.set(i, eventData.OooO0OO);
        if (eventData.OooO0Oo != null) this.OooO0Oo.set(i, eventData.OooO0Oo);

        if (eventData.OooO0o0 != null) {
            Long value = this.OooO0o.get(i);
            // Integer division truncates, so 1234567 is stored as 1234. Only a larger value
            // replaces the existing one, so the stored value never decreases.
            long newValue = eventData.OooO0o0 / 1000;
            if (value == null || newValue > value) {
                this.OooO0o.put(i, newValue);
            }
        }

        if (eventData.OooO0o != null) {
            List<Long> timestamps = this.OooO0oO.get(i);
            if (timestamps == null) {
                timestamps = new ArrayList<>();
                this.OooO0oO.put(i, timestamps);
            }
            // Clearing first leaves only the timestamp added below.
            if (eventData.OooOO0()) {
                timestamps.clear();
            }
            if (zzoe.zza() && this.OooO0oo.zze().zzf(this.OooO00o, zzbh.zzbp)
                    && eventData.OooO()) {
                timestamps.clear();
            }

            // With the flag on, an already recorded timestamp is skipped. Otherwise duplicates are
            // kept, so 1234 recorded twice appears twice.
            if (zzoe.zza() && this.OooO0oo.zze().zzf(this.OooO00o, zzbh.zzbp)) {
                // Only add the timestamp if it is not already recorded.
                long newValue = eventData.OooO0o / 1000;
                if (!timestamps.contains(newValue)) {
                    timestamps.add(newValue);
                }
            } else {
                timestamps.add(eventData.OooO0o / 1000);
            }
        }
    }
}
