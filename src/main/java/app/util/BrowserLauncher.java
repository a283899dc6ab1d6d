/*
 * Opens a URL in an external app and shows a toast when no app can take it.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.res.ErrorStrings;

import app.logging.ActivityStarter;

/**
 * 打开浏览器
 */
public abstract class BrowserLauncher {
    // 尝试打开网页
    public static boolean openUrl(Activity activity, String url) {
        // A null or empty URL returns false with no toast.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Intent intentView = new Intent(Intent.ACTION_VIEW);
        intentView.setData(uri);
        intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (PackageUtils.canHandleIntent(activity, intentView)) {
            ActivityStarter.startActivity(activity, intentView);
            return true;
        } else {
            // The second attempt adds the browsable category and checks again.
            intentView.addCategory(Intent.CATEGORY_BROWSABLE);
            if (PackageUtils.canHandleIntent(activity, intentView)) {
                ActivityStarter.startActivity(activity, intentView);
                return true;
            }
        }

        // Reached only when both handler checks fail.
        String noBrowserMessage = activity.getString(ErrorStrings.noBrowserMessageRes);
        Toast.makeText(activity, noBrowserMessage, Toast.LENGTH_LONG).show();
        return false;
    }
}
