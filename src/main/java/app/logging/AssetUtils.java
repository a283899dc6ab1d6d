/*
 * Streams one asset into a file on disk in 8 KB chunks and logs any I/O failure before reporting
 * it as false.
 */
package app.logging;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files out of the APK's assets.
 */
public class AssetUtils {

    private AssetUtils() {
    }

    /**
     * Copies asset (a path under assets/) to destPath, creating its parent directories.
     *
     * @return false when the asset is missing or the copy fails
     */
    public static boolean copyAsset(Context context, String asset, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        // The mkdirs result is not checked. If it fails, opening the output stream throws and the
        // method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The asset is opened before the output file, so a missing asset throws before dest is
        // created or truncated. Both streams are closed on every path.
        try (InputStream in = context.getAssets().open(asset);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end, and only the bytes read this round are written. For
            // example, a 20000-byte asset arrives as 8192, 8192 and 3616 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Logger.log("AssetUtils", "copy " + asset + " failed: " + e);
            return false;
        }
    }
}
