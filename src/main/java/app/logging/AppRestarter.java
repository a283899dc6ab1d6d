/*
 * Hands the launch intent to ActivityStarter with the application context and only then ends the
 * process, so the start request has already been issued when the process dies.
 */
package app.logging;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Restarts the app: opens its launch activity in a fresh task and ends the current process.
 */
public class AppRestarter {

    private AppRestarter() {
    }

    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK removes the app's existing task, so the launch activity
            // becomes the only one in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityStarter.startActivity(context.getApplicationContext(), intent);
        }
        // Runs even when the package has no launch activity, in which case the app just exits.
        Process.killProcess(Process.myPid());
    }

    public static void restartApp(Context context) {
        restart(context);
    }
}
