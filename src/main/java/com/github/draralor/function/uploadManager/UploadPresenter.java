/*
 * Connects the upload view to the shared UploadStore. The constructor registers with the view,
 * selects file type 1 and queues removal of entries whose files no longer exist. start launches
 * the local server, shows its address and subscribes to store changes. stop shuts the server and
 * drops that subscription.
 */
package com.github.draralor.function.uploadManager;

import android.content.Context;

import com.github.draralor.BaseApplication;

import network.NetworkUtils;

public class UploadPresenter implements Presenter {

    private Context context;
    private UploadView view;
    private UploadStore store;

    public UploadPresenter(Context context, UploadView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        this.store = UploadStore.getInstance(this.context);

        // Type 1 makes every later read, add, remove and save in the store use the general file
        // list and its preference key.
        store.setFileType(1);

        store.pruneMissingFiles();

    }

    @Override
    public void stop() {
        store.stopServer();
        store.clearListener();
    }

    @Override
    public void removeFile(String filePath) {
        store.removeFile(filePath);
    }

    public void start() {
        // Only proceeds when the application class directly extends BaseApplication
        if(!context.getApplicationContext().getClass().getSuperclass().getName()
                .equals(BaseApplication.class.getName())){
            return;
        }
        store.startServer();

        String ip = NetworkUtils.getIpAddress(true);
        String url = "http://" + ip + ":9998/server/index.html?type=" + 1;
        view.showQRCode(url);

        store.setListener(new UploadStore.StoreListener() {
            @Override
            public void onFileAdded() {
                view.updateFiles(store.getCurrentFiles());
            }

            @Override
            public void onFileRemoved() {
                view.updateFiles(store.getCurrentFiles());
            }
        });

        // The current list is pushed once here, because the listener only fires on later changes.
        view.updateFiles(store.getCurrentFiles());
    }
}
