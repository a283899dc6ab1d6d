/*
 * Checks and requests this app's exemption from Android battery optimization, always keyed by the
 * app's own package name. Below Android M the check reports exempt and the other calls do nothing.
 * Before starting a settings screen, each call uses PackageUtils.canHandleIntent, so no activity
 * is started without a handler.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import app.logging.ActivityStarter;

/**
 * 电池优化白名单
 */
public abstract class BatteryOptimizationUtils {

    /**
     * 检查应用是否已加入电池优化白名单
     *
     * @param context 上下文
     * @return 是否已加入白名单
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String name = context.getPackageName();
        boolean isIgnoring = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoring = pm.isIgnoringBatteryOptimizations(name);
        } else {
            // Below M there is no per-app battery optimization check, so the app counts as exempt.
            isIgnoring = true;
        }
        return isIgnoring;
    }

    /**
     * 申请添加电池优化白名单
     *
     * @param context 上下文
     */

    public static void requestIgnoreBatteryOptimization(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // If no activity accepts the per-app request, this falls back to the general
            // optimization settings list.
            if (!PackageUtils.canHandleIntent(context, intent)) {
                intent = new Intent();
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Returns without feedback when neither screen is available.
            if (!PackageUtils.canHandleIntent(context, intent)) {
                return;
            }
            ActivityStarter.startActivity(context, intent);
        }
    }


    /**
     * 打开电池保护设置页
     *
     * @param context 上下文
     */
    public static void openBatterySettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!PackageUtils.canHandleIntent(context, intent)) {
                return;
            }
            ActivityStarter.startActivity(context, intent);
        }
    }

}
