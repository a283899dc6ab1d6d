/*
 * Creates, tests and deletes paths, removing directories together with their contents, and writes
 * bitmaps as PNG files. I/O failures come back as false rather than as exceptions.
 */
package app.logging;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for the icon cache, uploads and the upload server's files.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Makes sure the directory exists; with clear set, removes what it holds first.
     */
    public static boolean ensureDirectory(String path, boolean clear) {
        File dir = new File(path);
        if (clear && dir.exists()) {
            // The directory itself is deleted, not just emptied, and mkdirs below then recreates
            // it. A plain file at the path is deleted as well.
            deleteRecursively(dir);
        }
        // True when a directory is already there or was just made. False when, for example, a file
        // still occupies the path.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        // A null path counts as absent instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * Whether path names an existing regular file (not a directory).
     */
    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean delete(String path) {
        // The result says whether the top entry was deleted. A directory whose children could not
        // all be removed stays, and the call yields false.
        return path != null && deleteRecursively(new File(path));
    }

    public static boolean delete2(String path) {
        // Same as delete.
        return delete(path);
    }

    /**
     * Writes the bitmap as PNG, creating the parent directory when needed.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. The result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable directory, so such an entry is
        // just deleted. Children go first because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
