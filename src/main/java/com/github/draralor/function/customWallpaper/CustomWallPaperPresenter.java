/*
 * Connects the upload store and the wallpaper manager to the V2 photo view. The constructor
 * registers itself with the view, gets both managers, sets file type 1 and prunes missing files.
 * start passes a check on the listed native libraries, then runs the server, shows its address as
 * a QR code, and fills the list and the current selection. Every store add or remove event sends
 * the view the whole current file list again. destroy stops the server and clears the listener.
 */
package com.github.draralor.function.customWallpaper;

import android.content.Context;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.uploadManager.UploadStore;
import com.github.draralor.manager.WallpaperManager;

import java.util.ArrayList;
import java.util.List;

import network.NetworkUtils;

import app.util.PermissionChecker;

public class CustomWallPaperPresenter implements CustomWallPaperV2Presenter {
    private Context context;
    private CustomWallPaperV2View view;
    private WallpaperManager resManager;
    private UploadStore uploadManager;
    /**
     * The listener sends the full file list on each event, not just the change.
     */
    private UploadStore.StoreListener uploadListener = new UploadStore.StoreListener() {
        @Override
        public void onFileAdded() {
            view.updatePhoto(uploadManager.getCurrentFiles());
        }

        @Override
        public void onFileRemoved() {
            view.updatePhoto(uploadManager.getCurrentFiles());
        }
    };

    public CustomWallPaperPresenter(Context context, CustomWallPaperV2View view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        resManager = WallpaperManager.getInstance(context.getApplicationContext());
        uploadManager = UploadStore.getInstance(context);
        // The same value 1 appears as type=1 in the page URL built in startUploads.
        uploadManager.setFileType(1);
        uploadManager.pruneMissingFiles();
    }

    @Override
    public void destroy() {
        uploadManager.stopServer();
        uploadManager.clearListener();
    }

    @Override
    public void removeFile(String file) {
        uploadManager.removeFile(file);
    }

    @Override
    public void selectWallpaper(String wallpaper) {
        // Selection does nothing unless the application class is the package name plus
        // ".SuperApplication". For package a.b, the class must be a.b.SuperApplication.
        if (!context.getApplicationContext().getClass().getName()
                .equals(context.getPackageName() + ".SuperApplication")) {
            return;
        }

        ResEntity entity = new ResEntity();
        // resFrom 3 is the same value startUploads checks when it restores the selection mark.
        entity.resFrom = 3;
        entity.path = wallpaper;
        resManager.setWallpaper(entity);
    }

    public void start() {
        List<String> perm = new ArrayList<>();
        perm.add("rsjni");
        perm.add("RSSupport");
        // If the check fails, start stops here. No listener, server, QR code or list is set up,
        // and destroy's stopServer finds no server to stop.
        if (!PermissionChecker.checkPermissions(context, perm)) {
            return;
        }
        startUploads();
    }

    /**
     * What start does once the native-library check has passed: the server, the address and its
     * QR code, the list and the current selection.
     */
    void startUploads() {
        uploadManager.setListener(uploadListener);
        uploadManager.startServer();

        // Show QR code
        String url = "http://" + NetworkUtils.getIpAddress(true) + ":9998/server/index.html?type=1";
        view.showQRCode(url);
        view.updatePhoto(uploadManager.getCurrentFiles());

        ResEntity entity = resManager.getWallpaper();
        // Only a wallpaper recorded with resFrom 3 is marked in the list. getWallpaper must return
        // a non-null entity.
        if (entity.resFrom == 3) {
            view.setWallpaper(entity.path);
        }
    }
}
