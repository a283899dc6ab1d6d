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
        if (context == null || names == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.nativeLibraryDir == null) {
            return false;
        }
        for (String name : names) {
            if (!new File(info.nativeLibraryDir, System.mapLibraryName(name)).isFile()) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkAll(Context context, List<String> names) {
        return checkPermissions(context, names);
    }
}
