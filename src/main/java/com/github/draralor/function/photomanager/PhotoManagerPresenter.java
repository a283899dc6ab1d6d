/*
 * Connects the photo view to the upload store. Its constructor registers itself with the view,
 * sets the store's file type to 2 and prunes missing files. loadPhotos starts the store's server,
 * shows a QR code of the upload page URL and pushes the current files. The store listener pushes
 * them again on every add or remove, and onDestroy stops the server and hands the final list to
 * PhotoRotator.
 */
package com.github.draralor.function.photomanager;

import android.content.Context;

import com.github.draralor.BaseApplication;
import com.github.draralor.function.uploadManager.UploadStore;

import network.NetworkUtils;

class PhotoManagerPresenter implements PhotoPresenter {

    private PhotoManagerView mView;
    private UploadStore mUploadManager;
    private PhotoRotator mPhotoRotator;
    private Context mContext;
    private UploadStore.StoreListener mUploadListener = new UploadStore.StoreListener() {

        @Override
        public void onFileAdded() {
            mView.updatePhoto(mUploadManager.getCurrentFiles());
        }

        @Override
        public void onFileRemoved() {
            mView.updatePhoto(mUploadManager.getCurrentFiles());
        }
    };

    public PhotoManagerPresenter(Context context, PhotoManagerView view) {
        mContext = context;
        mView = view;
        view.setPresenter(this);
        mUploadManager = UploadStore.getInstance(mContext);
        mUploadManager.setFileType(2);
        mUploadManager.pruneMissingFiles();
        mPhotoRotator = PhotoRotator.getInstance(mContext);
    }

    @Override
    public void onDestroy() {
        mUploadManager.stopServer();
        mUploadManager.clearListener();
        mPhotoRotator.setPhotos(mUploadManager.getFiles(2));
    }

    @Override
    public void onPhotoSelected(final String photo) {
        mUploadManager.removeFile(photo);
    }

    public void loadPhotos() {
        // Continues only when the application class's direct superclass is BaseApplication.
        // Otherwise no listener, server, QR code or photo list is set up.
        String name = mContext.getApplicationContext().getClass().getSuperclass().getName();
        if (!name.equals(BaseApplication.class.getName())) {
            return;
        }
        mUploadManager.setListener(mUploadListener);
        mUploadManager.startServer();
        final String ip = NetworkUtils.getIpAddress(true);
        // The type=2 query matches the file type given to setFileType in the constructor.
        final String url = "http://" + ip + ":9998/server/index.html?type=2";
        mView.showQRCode(url);
        mView.updatePhoto(mUploadManager.getCurrentFiles());
    }
}
