/*
 * Starts an intent from any context, turning a missing or refused target into a false result and a
 * debug log line instead of an exception.
 */
package app.logging;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities without letting a missing target crash the caller.
 */
public class ActivityStarter {

    private ActivityStarter() {
    }

    /**
     * Starts the intent; adds FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
     *
     * @return false when intent is null or nothing can handle it
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        // Non-Activity contexts, such as the application context, need a new task to start an
        // activity. The flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // Only these two failures are caught. A null context still throws at the startActivity
            // call.
            Logger.log("ActivityStarter", "cannot start " + intent + ": " + e);
            return false;
        }
    }

    /**
     * Same as startActivity.
     */
    public static boolean start(Context context, Intent intent) {
        return startActivity(context, intent);
    }
}
