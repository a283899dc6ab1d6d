/*
 * Turns a millisecond count into one number followed by the largest unit that fits.
 */
package app.util;

import android.app.Activity;

import app.ids.StringIds;

public abstract class DurationFormatter {

    /**
     * 时长格式化
     */
    public static String formatDuration(Activity activity, int duration) {

        long durationLong = duration;

        // Each branch truncates: 90,000 ms gives 1 minute unit, 3,599,999 ms gives 59, and
        // anything under 1,000 ms gives 0 seconds.
        if (durationLong >= 24 * 60 * 60 * 1000) {
            return durationLong / (24 * 60 * 60 * 1000) + " " + activity.getString(StringIds.dayUnit);
        } else if (durationLong >= 60 * 60 * 1000) {
            return durationLong / (60 * 60 * 1000) + " " + activity.getString(StringIds.hourUnit);
        } else if (durationLong >= 60 * 1000) {
            return durationLong / (60 * 1000) + " " + activity.getString(StringIds.minuteUnit);
        }
        return durationLong / 1000 + " " + activity.getString(StringIds.secondUnit);
    }


}
