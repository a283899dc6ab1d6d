/*
 * Tells a screen whether it should go ahead with its setup.
 */
package startup;

import android.app.Activity;

/**
 * Decides whether a screen starting up may set itself up: not while it is already finishing.
 */
public class InitGuard {

    public static boolean canInit(Activity activity) {
        // A null activity also counts as not allowed.
        return activity != null && !activity.isFinishing();
    }
}
