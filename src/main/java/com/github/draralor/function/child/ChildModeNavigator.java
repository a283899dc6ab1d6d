/*
 * Static helpers that check two system permissions and open the matching settings pages. Every
 * page is opened through one private method. That method falls back to the main settings screen
 * when nothing on the device handles the intent, so a call always opens some page.
 */
package com.github.draralor.function.child;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import app.logging.ActivityStarter;
import app.util.PackageUtils;

/**
 * The system pages child mode needs: drawing over other apps (so the time-up lock can cover the
 * app in use), usage access, and the default home app.
 */
public abstract class ChildModeNavigator {

    public static boolean canDrawOverlays(Context context) {
        // Before API 23 there is no runtime overlay grant to check, so this is treated as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean isAccessGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports the app-op mode for this uid and package without throwing.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT and every other mode read as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The "display over other apps" page of this app.
     */
    public static void openOverlaySettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // If no page handles the app-specific URI, the general overlay list is tried. If that also
        // fails, open() falls back to the main settings screen.
        if (!PackageUtils.canHandleIntent(activity, intent)) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        }
        open(activity, intent);
    }

    /**
     * The usage access page.
     */
    public static void openUsageAccessSettings(Activity activity) {
        open(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /**
     * The default home app page, so the home key keeps to this launcher.
     */
    public static void openHomeSettings(Activity activity) {
        open(activity, new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    // Falls back to the main settings page when the device has no such page.
    private static void open(Activity activity, Intent intent) {
        if (!PackageUtils.canHandleIntent(activity, intent)) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        ActivityStarter.start(activity, intent);
    }
}
