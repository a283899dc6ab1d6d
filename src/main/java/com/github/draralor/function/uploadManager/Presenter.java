/*
 * removeFile takes the file's path, and stop is the page's teardown call.
 */
package com.github.draralor.function.uploadManager;

/**
 * Presenter side of the uploaded-files manager: deletes a file and stops the upload server when
 * the page closes.
 */
public interface Presenter {

    void stop();

    void removeFile(String filePath);
}
