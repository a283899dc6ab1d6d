/*
 * All three actions take uploaded files by their string name; destroy() is the page's teardown
 * call.
 */
package com.github.draralor.function.customWallpaper;

/**
 * Presenter side of the upload page: deletes an upload, applies one as the wallpaper, and stops
 * the upload server when the page closes.
 */
public interface CustomWallPaperV2Presenter {
    void destroy();
    void removeFile(String file);
    void selectWallpaper(String wallpaper);
}
