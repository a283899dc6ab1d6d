/*
 * Checks the running app's package name against a caller-supplied list.
 */
package app.whitelist;

import android.content.Context;

import java.util.List;

public abstract class PackageWhitelist {
    public static boolean isPackageListed(final Context context, final List whitelist) {
        if (whitelist == null || whitelist.size() == 0) {
            return false;
        }
        // Exact, case-sensitive match via List.contains, unlike the substring test in
        // SignatureUtils.
        return whitelist.contains(context.getPackageName());
    }
}
