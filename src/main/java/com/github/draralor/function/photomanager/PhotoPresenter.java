/*
 * onPhotoSelected receives the photo as a path string, and onDestroy is the screen's teardown
 * call.
 */
package com.github.draralor.function.photomanager;

/**
 * Presenter side of the photo manager: deletes a photo and stops the upload server when the
 * screen closes.
 */
public interface PhotoPresenter {

    void onDestroy();

    void onPhotoSelected(String photo);
}
