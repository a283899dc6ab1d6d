/*
 * Looks up each name's platform library file name in the app's native library directory and
 * reports whether every one of them is a regular file there.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.List;

/**
 * Integrity check that the named native libraries (e.g. "rsjni", "RSSupport", the RenderScript
 * support libraries) ship with the app: lib&lt;name&gt;.so must be in the app's native library
 * directory.
 */
public class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * @return true only when every library in names is present
     */
    public static boolean checkPermissions(Context context, List<String> names) {
        ApplicationInfo info = context.getApplicationInfo();
        // With no native library directory recorded, no library can be found, so the check fails.
        if (info.nativeLibraryDir == null) {
            return false;
        }
        for (String name : names) {
            // System.mapLibraryName turns "rsjni" into "librsjni.so". The first missing file ends
            // the check.
            if (!new File(info.nativeLibraryDir, System.mapLibraryName(name)).isFile()) {
                return false;
            }
        }
        // An empty list of names passes.
        return true;
    }
}
