/*
 * Runs a small HTTP server inside the app on port 9998 that serves a bundled web page and accepts
 * multipart file uploads. start() stops any earlier server, makes a fresh listener list, copies
 * the page files from the app assets into the internal files directory and registers the routes.
 * startServer() then begins listening. Uploaded files are written to the app's external pictures
 * folder, and once the request ends each saved path is passed to every registered UploadListener.
 * One shared instance exists per process, obtained through getInstance.
 */
package app.server;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.logging.AssetUtils;
import app.logging.FileUtils;

import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.callback.CompletedCallback;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.ByteBufferList;

import com.koushikdutta.async.http.body.Part;
import com.koushikdutta.async.http.body.MultipartFormDataBody;

import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

public class LocalWebServer {


    /**
     * Both server objects stay null until start() runs. startServer() and stop() do nothing while
     * either one is null.
     */
    private AsyncHttpServer httpServer;

    private AsyncServer serverRunner;

    private List assetPaths;

    private String rootPath;

    private List listeners;

    /**
     * Fixed port used by startServer(); nothing in this class changes it.
     */
    private int port = 9998;

    private Context context;

    /**
     * Shared instance, created lazily by getInstance() with the application context.
     */
    private static LocalWebServer instance;


    /**
     * Builds a unique upload target from the pictures folder, a separator, the current
     * milliseconds, four underscores and the last name part of basePath. For example, basePath
     * "/x/y/cat.png" at 1000 ms gives "<pictures>/1000____cat.png". A null basePath leaves an
     * empty name after the underscores.
     */
    public static String buildUploadPath(Context context, String basePath) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String fileName = new File(basePath == null ? "" : basePath).getName();
        return file + File.separator + System.currentTimeMillis() + "____" + fileName;
    }


    private LocalWebServer(Context context) {
        this.context = context;
    }

    /**
     * The second null check inside the lock keeps two threads that both saw null from creating two
     * instances. After the first call the context argument is ignored.
     */
    public static LocalWebServer getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalWebServer.class) {
                if (instance == null) {
                    instance = new LocalWebServer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    private void registerRoutes() {

        // Every start() makes new server objects, replacing the ones that stop() has already shut
        // down.
        httpServer = new AsyncHttpServer();
        serverRunner = new AsyncServer();

        // A GET on the upload path only answers "OK"; it reads nothing from the request.
        httpServer.get("/uploadFile", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
                response.send("OK");
                response.code(200);
            }
        });
        httpServer.post("/uploadFile", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {

                // Uploads are received only when the context's string form contains "Super";
                // otherwise the handler returns without sending any response.
                String toString = context.toString();
                if (!toString.contains("Super")) {
                    return;
                }
                receiveUpload(request, response);
            }
        });

        httpServer.get("/server/.*", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
                String requestPath = request.getPath();
                // The route prefix is removed so the rest resolves under filesDir/server. For
                // example, "/server/index.html" maps to filesDir/server/index.html.
                String replaced = requestPath.replace("/server/", "");
                String filePath = context.getFilesDir().getPath();
                File file = new File(filePath + File.separator + "server" + File.separator + replaced);
                // A path that resolves outside filesDir/server after canonicalization, such as one
                // using "..", gets 404 instead of a file.
                if (!isInsideDirectory(new File(filePath, "server"), file)) {
                    response.code(404);
                    response.send("Not Found");
                    return;
                }
                response.sendFile(file);
            }
        });
        httpServer.get("/assets/.*", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
                String requestPath = request.getPath();
                String filePath = context.getFilesDir().getPath();
                // Here the full request path is kept, so "/assets/a.css" maps to
                // filesDir/server/assets/a.css, where copyServerAssets put the bundled assets.
                File file = new File(filePath + File.separator + "server" + requestPath);
                if (!isInsideDirectory(new File(filePath, "server"), file)) {
                    response.code(404);
                    response.send("Not Found");
                    return;
                }
                response.sendFile(file);
            }
        });
    }

    /**
     * Writes every file part of a multipart POST to the upload folder. A part's file is closed
     * when the next part starts or the request ends; at the end each written file is reported to
     * the listeners and "OK" is sent. Fields that are not files are skipped.
     */
    private void receiveUpload(final AsyncHttpServerRequest request, final AsyncHttpServerResponse response) {
        final MultipartFormDataBody uploadInfo = request.getBody();
        final List<String> uploaded = new ArrayList<>();
        // One-slot array so the anonymous callbacks can swap the open stream. It holds the stream
        // of the file part being received, or null.
        final FileOutputStream[] current = new FileOutputStream[1];
        uploadInfo.setMultipartCallback(new MultipartFormDataBody.MultipartCallback() {
            @Override
            public void onPart(Part part) {
                // A new part starting means the previous part's data has ended, so its stream is
                // closed here.
                closeQuietly(current[0]);
                current[0] = null;
                if (!part.isFile()) {
                    return;
                }
                // Each file part gets its own timestamped path, so parts with the same file name
                // land in different files unless they arrive in the same millisecond.
                String uriPath = LocalWebServer.buildUploadPath(context, part.getFilename());
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(uriPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // If the file could not be opened, the part is skipped and its path is not
                // recorded.
                if (fileOutputStream == null) {
                    return;
                }
                current[0] = fileOutputStream;
                uploaded.add(uriPath);
                final FileOutputStream finalFileOutputStream = fileOutputStream;
                // The data callback is replaced for every file part, so chunks go to the stream of
                // the latest file part.
                uploadInfo.setDataCallback(new DataCallback() {
                    @Override
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList chunk) {
                        try {
                            // A failed write is only logged; the chunk is still recycled and later
                            // chunks are still written.
                            finalFileOutputStream.write(chunk.getAllByteArray());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        chunk.recycle();
                    }
                });
            }
        });
        request.setEndCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                // Closes the last part's stream, since no following part will close it.
                closeQuietly(current[0]);
                current[0] = null;
                // A failed request, or one with no saved file, answers "error" with status 200,
                // and listeners are not told.
                if (e != null || uploaded.isEmpty()) {
                    response.send("error");
                    response.code(200);
                    return;
                }
                response.send("OK");
                response.code(200);

                // Listeners are called after the response is sent, once per saved file, in the
                // order the parts arrived.
                for (String uriPath : uploaded) {
                    for (UploadListener listener : (List<UploadListener>) listeners) {
                        listener.onUploaded(uriPath);
                    }
                }
            }
        });
    }

    private static void closeQuietly(FileOutputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The separator is
     * appended so a sibling such as "/f/serverX/a" does not match base "/f/server"; the base
     * directory itself also fails. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = file.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void copyServerAssets() {

        // rootPath ends with a separator so the asset paths below can be appended directly.
        rootPath = context.getFilesDir().getPath() + File.separator;
        FileUtils.ensureDirectory(rootPath, false);

        assetPaths = new ArrayList<>();
        assetPaths.add("server/index.html");
        assetPaths.add("server/favicon.ico");
        assetPaths.add("server/assets/index.0e1af977.css");
        assetPaths.add("server/assets/index.42c66f2c.js");

        // Each asset keeps its relative path; for example, "server/index.html" is copied to
        // filesDir/server/index.html, where the GET routes read from.
        for (String item : (List<String>) assetPaths) {

            AssetUtils.copyAsset(context, item, rootPath + item);
        }
    }

    /**
     * 移除监听器
     *
     * @param uploadListener 监听器
     */
    public void removeListener(UploadListener uploadListener) {
        // The listener list is created by start(), so calling this or addListener before start()
        // finds it null.
        listeners.remove(uploadListener);
    }


    /**
     * 文件上传监听器
     */
    public interface UploadListener {
        void onUploaded(String uploadFile);
    }

    //初始化服务
    public void start() {
        // A server still running from an earlier screen is stopped first, so the port is free.
        stop();
        // A new list on every start() drops the listeners added earlier. It is a synchronized
        // list, so single add and remove calls are serialized.
        listeners = Collections.synchronizedList(new ArrayList());
        //复制资源
        copyServerAssets();
        // Routes are registered only after the assets are copied, and the server does not listen
        // until startServer().
        registerRoutes();
    }

    public void startServer() {
        if (httpServer == null) return;
        if (serverRunner == null) return;
        // Listens on the AsyncServer created by the latest start().
        httpServer.listen(serverRunner, port);
    }

    public void stop() {
        if (httpServer == null) return;
        if (serverRunner == null) return;
        // Both objects are stopped but kept; the next start() replaces them.
        httpServer.stop();
        serverRunner.stop();
    }

    public void addListener(UploadListener uploadListener) {
        listeners.add(uploadListener);
    }
}
