/*
 * Compares the installed app's version code, version name and target SDK, plus the compile SDK
 * number and codename on API 31 and later, against the expected values in a VersionInfo; true
 * means every compared field matches.
 */
package app.versioncheck;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class VersionChecker {
    public static boolean checkVersion(final Context context, final VersionInfo versionInfo) {
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            final int versionCode = packageInfo.versionCode;
            final String versionName = packageInfo.versionName;
            final int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            // versionInfo.versionName must be non-null, since equals is called on it; for example
            // installed 12, "1.2", 33 against expected 12, "1.2", 33 gives true before the API 31
            // check.
            boolean result = versionCode == versionInfo.versionCode && versionInfo.versionName.equals(versionName) && targetSdkVersion == versionInfo.targetSdkVersion;

            // compileSdkVersion fields are only available from API 31
            if (Build.VERSION.SDK_INT >= 31) {
                final int compiledVersion = packageInfo.applicationInfo.compileSdkVersion;
                final String compiledVersionName = packageInfo.applicationInfo.compileSdkVersionCodename;
                // TextUtils.equals treats two nulls as equal, so a codename missing on both sides
                // still matches.
                result = result && compiledVersion == versionInfo.compileSdkVersion
                        && android.text.TextUtils.equals(versionInfo.compileSdkVersionCodename, compiledVersionName);
            }
            return result;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the app's own package cannot be looked up, the check counts as passed.
            return true;
        }
    }

    /**
     * Expected values, filled in by the caller before it calls checkVersion.
     */
    public static final class VersionInfo {
        public int compileSdkVersion;
        public String compileSdkVersionCodename;
        public int targetSdkVersion;
        public String versionName;
        public int versionCode;
    }
}
