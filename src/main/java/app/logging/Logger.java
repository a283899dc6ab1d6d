/*
 * Sends messages to logcat at debug level. String.valueOf turns a null message into the text
 * "null".
 */
package app.logging;

import android.util.Log;

/**
 * Debug log.
 */
public class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
