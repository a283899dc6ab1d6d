/*
 * Writes each event to logcat at debug level under the given tag. A null event is logged as
 * "null".
 */
package app.logging;

import android.util.Log;

/**
 * Usage-statistics events. No statistics service is wired into this build, so events only go to
 * the debug log.
 */
public class StatsStub {

    private StatsStub() {
    }

    public static void log(String tag, String event) {
        Log.d(tag, String.valueOf(event));
    }
}
