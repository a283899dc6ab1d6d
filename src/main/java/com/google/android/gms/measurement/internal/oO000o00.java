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

    private final oO000Oo owner;

    private String appId;
    private boolean isNew;
    private BitSet eventResults;
    private BitSet propertyResults;
    private Map<Integer, Long> lastTimestamps;
    private Map<Integer, List<Long>> eventTimestamps;
    private zzfy.zzm filter;

    /** Returns the event results of the given state. */
    static BitSet OooO0O0(oO000o00 state) {
        return state.eventResults;
    }

    /**
     * Creates an empty filter state.
     *
     * @param appId The app ID to which this filter state belongs.
     */
    oO000o00(oO000Oo owner, String appId) {
        this.owner = owner;

        this.appId = appId;
        this.isNew = true;
        this.eventResults = new BitSet();
        this.propertyResults = new BitSet();
        this.lastTimestamps = new ArrayMap<>();
        this.eventTimestamps = new ArrayMap<>();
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
        this.owner = owner;

        this.appId = appId;
        this.eventResults = eventResults;
        this.propertyResults = propertyResults;
        this.lastTimestamps = lastTimestamps;
        this.eventTimestamps = new ArrayMap<>();

        // Each stored timestamp becomes a one-element mutable list, so later updates can append to
        // it. A null map leaves no lists.
        if (eventTimestamps != null) {
            for (Integer id : eventTimestamps.keySet()) {
                List<Long> newList = new ArrayList<>();

                newList.add(eventTimestamps.get(id));

                this.eventTimestamps.put(id, newList);
            }
        }

        // Only a state rebuilt from stored results reports false here. A fresh state reports true,
        // and this value goes into every built result.
        this.isNew = false;
        this.filter = filter;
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
        zzdBuilder.zza(this.isNew);

        if (this.filter != null) {
            zzdBuilder.zza(filter);
        }

        zzfy.zzm.zza zzmBuilder = zzfy.zzm.zze()
                .zzb(zzoo.OooOOo0(this.eventResults))
                .zzd(zzoo.OooOOo0(this.propertyResults));

        // This stays null when there is no map, so these timestamps are set only if present. Event
        // timestamps below are always set, possibly as an empty list.
        List<zzfy.zze> timestampsList = null;
        if (this.lastTimestamps != null) {
            timestampsList = new ArrayList<>(this.lastTimestamps.size());

            for (int index : this.lastTimestamps.keySet()) {
                Long timestamp = this.lastTimestamps.get(index);
                if (timestamp != null) {
                    timestampsList.add((zzfy.zze) zzfy.zze.zzc().zza(index).zza(timestamp.longValue()).zzai());
                }
            }
        }

        if (timestampsList != null) zzmBuilder.zza(timestampsList);

        List<zzfy.zzn> eventTimestampsList = Collections.emptyList();
        if (this.eventTimestamps != null) {
            eventTimestampsList = new ArrayList<>(this.eventTimestamps.size());

            for (int index : this.eventTimestamps.keySet()) {
                zzfy.zzn.zza zznBuilder = zzfy.zzn.zzc().zza(index);
                List<Long> timestamps = this.eventTimestamps.get(index);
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
        if (eventData.OooO0OO != null) this.propertyResults.set(i, eventData.OooO0OO);
        if (eventData.OooO0Oo != null) this.eventResults.set(i, eventData.OooO0Oo);

        if (eventData.OooO0o0 != null) {
            Long value = this.lastTimestamps.get(i);
            // Integer division truncates, so 1234567 is stored as 1234. Only a larger value
            // replaces the existing one, so the stored value never decreases.
            long newValue = eventData.OooO0o0 / 1000;
            if (value == null || newValue > value) {
                this.lastTimestamps.put(i, newValue);
            }
        }

        if (eventData.OooO0o != null) {
            List<Long> timestamps = this.eventTimestamps.get(i);
            if (timestamps == null) {
                timestamps = new ArrayList<>();
                this.eventTimestamps.put(i, timestamps);
            }
            // Clearing first leaves only the timestamp added below.
            if (eventData.OooOO0()) {
                timestamps.clear();
            }
            if (zzoe.zza() && this.owner.zze().zzf(this.appId, zzbh.zzbp)
                    && eventData.OooO()) {
                timestamps.clear();
            }

            // With the flag on, an already recorded timestamp is skipped. Otherwise duplicates are
            // kept, so 1234 recorded twice appears twice.
            if (zzoe.zza() && this.owner.zze().zzf(this.appId, zzbh.zzbp)) {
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
