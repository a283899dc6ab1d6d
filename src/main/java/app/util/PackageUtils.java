/*
 * Groups package-manager and activity-launch helpers, keyed by a package name or by this app's own
 * package. Lookups catch NameNotFoundException and return a neutral value ("", 0 or false) instead
 * of throwing. Launches go through ActivityStarter, and several helpers return its result.
 * canHandleIntent is the shared check other utility classes call before starting an activity.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import app.logging.ActivityStarter;

/**
 * 应用相关工具
 */
public abstract class PackageUtils {

    /**
     * 根据包名获取应用名称
     *
     * @param packageName 包名
     * @return app name
     */
    public static String getAppLabel(Context context, String packageName) {
        // Stays empty when the package is not found.
        String appLabel = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appLabel;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), flags);
            // Returns 0 instead when this app's own package lookup fails.
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // May be null when no version name is set; the empty string only covers a failed
            // lookup.
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按照包名判断app是否安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages removed with their data kept, so those
            // count as installed.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 系统app判断
     */
    public static boolean isSystemApp(Context context, String pkgName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        int flags = packageInfo.applicationInfo.flags;
        // True for preinstalled apps and for updated preinstalled apps; for example, flags holding
        // only FLAG_UPDATED_SYSTEM_APP still give true.
        return (flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }


    //无参启动
    public static void launchActivityByName(Context context, String className) {
        Intent intent = new Intent();
        // setClassName with a context takes the package from that context, so className must name
        // an activity in this app.
        intent.setClassName(context, className);//直接通过类名字符串启动
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.startActivity(context, intent);
    }

    //无参启动
    public static void launchActivityByClass(Context context, Class clazz) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.startActivity(context, intent);
    }


    /**
     * 启动app
     */
    public static boolean launchPackage(Context context, String packageName) {
        // 没有桌面图标时 getLaunchIntentForPackage 返回空值
        Intent aimAppIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // TV apps often have only a leanback launcher activity
        if (aimAppIntent == null) {
            // May still be null when the package has neither launcher; ActivityStarter's result is
            // returned as is.
            aimAppIntent = context.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
        }
        return ActivityStarter.startActivity(context, aimAppIntent);
    }

    /**
     * 是否有应用能处理该 intent
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        // With flags 0, activities lacking the default category also count as handlers.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * 打开应用详情（系统设置）
     */
    public static boolean openAppSettings(Context context, String packageName) {
        // Builds the "package:<name>" URI that the app details screen is opened with.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        return ActivityStarter.startActivity(context, intent);
    }

    /**
     * 清除本应用数据（系统随后结束本应用）
     */
    public static boolean clearAppData(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the system's answer to the clear request.
        return manager.clearApplicationUserData();
    }

}
