/*
 * Tries up to three ways to show an app's store page: the named store app, any app that handles
 * market links, then the Play Store web page in whatever handles https links.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging.ActivityStarter;

/**
 * Opens an app's page in an app store.
 */
public class StoreLauncher {

    private StoreLauncher() {
    }

    /**
     * Opens packageName's page in the store app storePackage (e.g. "com.android.vending"); when that
     * store is missing, in any app that handles market links, then on the Play Store web site.
     */
    public static boolean openStore(Context context, String packageName, String storePackage) {
        // Each attempt's success is whatever ActivityStarter.startActivity reports; the first
        // success ends the chain with true.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (storePackage != null) {
            intent.setPackage(storePackage);
            if (ActivityStarter.startActivity(context, intent)) {
                return true;
            }
            // The new intent drops the package restriction set above, so any app that handles
            // market links can take the second attempt.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        if (ActivityStarter.startActivity(context, intent)) {
            return true;
        }
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        // False only when all three attempts failed.
        return ActivityStarter.startActivity(context, web);
    }
}
