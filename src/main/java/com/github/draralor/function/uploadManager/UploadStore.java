/*
 * A process-wide singleton that keeps two lists of uploaded file paths, one per file type, saved
 * as JSON in preferences and restored on creation. fileType chooses which list getCurrentFiles,
 * addFile, removeFile and save act on. Uploads reported by the local web server are posted to
 * MainThread and put at the front of the list. Each add or remove saves the list and notifies the
 * single StoreListener. startServer and stopServer attach and detach serverListener.
 */
package com.github.draralor.function.uploadManager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.logging.FileUtils;
import app.logging.PreferenceStore;
import app.server.LocalWebServer;
import app.threading.MainThread;

public class UploadStore {

    /**
     * Created once by getInstance and kept for the process. It holds only the application context.
     */
    private static UploadStore instance;

    private Context context;
    private Gson gson;
    private PreferenceStore preferences;
    private List uploadedFiles;
    /**
     * Synchronized wrappers, so single add or remove calls from different threads do not
     * interleave.
     */
    private List uploadedPhotoFiles;
    private LocalWebServer server;
    private StoreListener listener;
    /**
     * Set at creation and after each add or remove; read through getLastModified.
     */
    private long lastModified;
    /**
     * 1 selects uploadedFiles and 2 selects uploadedPhotoFiles. Any other value makes
     * getCurrentFiles return null.
     */
    private int fileType = 1;

    private UploadStore(Context context) {
        this.lastModified = System.currentTimeMillis();
        this.context = context.getApplicationContext();
        gson = new Gson();
        preferences = new PreferenceStore(this.context, "UploadFiles");
        uploadedFiles = Collections.synchronizedList(new ArrayList<String>());
        uploadedPhotoFiles = Collections.synchronizedList(new ArrayList<String>());
        load();
    }

    /**
     * Missing or malformed JSON is ignored and leaves that list empty. The photo list is still
     * read when the first one fails.
     */
    private void load() {
        String filesJson = preferences.getString("KEY_UPLOADED_FILES");
        try {
            List<String> paths = gson.fromJson(filesJson, new TypeToken<List<String>>() {
            }.getType());
            if (paths != null && paths.size() > 0) {
                uploadedFiles.addAll(paths);
            }
        } catch (Exception ignored) {
        }
        String photoFilesJson = preferences.getString("KEY_UPLOADED_PHOTO_FILES");
        try {
            List<String> photoPaths = gson.fromJson(photoFilesJson, new TypeToken<List<String>>() {
            }.getType());
            if (photoPaths == null || photoPaths.size() <= 0) {
                return;
            }
            uploadedPhotoFiles.addAll(photoPaths);
        } catch (Exception ignored) {
        }
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each creating an instance.
     */
    public static UploadStore getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadStore.class) {
                if (instance == null) {
                    instance = new UploadStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only the current type's list is written, under its own key. For any other type nothing is
     * stored.
     */
    private void save() {
        List files = getCurrentFiles();
        String json = gson.toJson(files);
        switch (fileType) {
            case 1:
                preferences.putString("KEY_UPLOADED_FILES", json);
                return;
            case 2:
                preferences.putString("KEY_UPLOADED_PHOTO_FILES", json);
                return;
            default:
                return;
        }
    }

    public interface StoreListener {
        void onFileAdded();

        void onFileRemoved();
    }

    public void addFile(String filename) {
        // Inserting at index 0 puts the newest upload first in the grid.
        getCurrentFiles().add(0, filename);
        save();
        if (listener != null) {
            listener.onFileAdded();
        }
        lastModified = System.currentTimeMillis();
    }

    public void pruneMissingFiles() {
        // This is posted to MainThread, the same queue serverListener uses for additions.
        MainThread.getInstance().post(new Runnable() {

            @Override
            public void run() {
                List files = getCurrentFiles();
                boolean modified = false;
                // The loop walks backwards so removals do not shift indexes still to be visited.
                // It saves and notifies once, and only if something was removed.
                for (int i = files.size() - 1; i >= 0; i--) {
                    String filename = (String) files.get(i);
                    if (!FileUtils.exists(filename)) {
                        files.remove(filename);
                        modified = true;
                    }
                }
                if (modified) {
                    save();
                    if (listener != null) {
                        listener.onFileRemoved();
                    }
                }
            }
        });
    }

    public List getFiles(int fileType) {
        switch (fileType) {
            case 1:
                return uploadedFiles;
            case 2:
                return uploadedPhotoFiles;
            default:
                return null;
        }
    }

    public List getCurrentFiles() {
        switch (fileType) {
            case 1:
                return uploadedFiles;
            case 2:
                return uploadedPhotoFiles;
            default:
                return null;
        }
    }

    public long getLastModified() {
        return lastModified;
    }

    public void removeFile(String filename) {
        // The path goes to FileUtils.delete before its entry is dropped and the list saved, even
        // when it is not in the list.
        FileUtils.delete(filename);
        getCurrentFiles().remove(filename);
        save();
        if (listener != null) {
            listener.onFileRemoved();
        }
        lastModified = System.currentTimeMillis();
    }

    /**
     * Every upload reported by the server lands in the list for the current fileType. The server
     * reports on its own thread; the list the pages show is changed on the main thread.
     */
    private LocalWebServer.UploadListener serverListener = new LocalWebServer.UploadListener() {
        @Override
        public void onUploaded(final String filename) {
            MainThread.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    addFile(filename);
                }
            });
        }
    };

    public void setListener(StoreListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when startServer never ran (a page whose check failed).
     */
    public void stopServer() {
        if (server == null) {
            return;
        }
        server.removeListener(serverListener);
        server.stop();
    }

    public void startServer() {
        server = LocalWebServer.getInstance(context.getApplicationContext());
        server.start();
        // This attaches serverListener, so each reported upload reaches addFile on MainThread.
        server.addListener(serverListener);
        server.startServer();
    }

    /**
     * The new type applies to the next read, add, remove or save. Both lists stay loaded in
     * memory.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void clearListener() {
        listener = null;
    }
}
