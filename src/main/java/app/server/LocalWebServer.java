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

import callback.DataChunk;
import callback.ErrorCallback;

import engine.HttpEngine;
import engine.RequestContext;
import engine.StreamChunk;

import upload.UploadRequest;
import upload.UploadSession;

import http.HttpRequest;
import http.HttpResponse;
import http.HttpServer;
import http.RouteHandler;

public class LocalWebServer {


    private HttpServer httpServer;

    private HttpEngine serverRunner;

    private List assetPaths;

    private String rootPath;

    private List listeners;

    private int port = 9998;

    private Context context;

    private static LocalWebServer instance;


    public static String buildUploadPath(Context context, String basePath) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String fileName = new File(basePath == null ? "" : basePath).getName();
        return file + File.separator + System.currentTimeMillis() + "____" + fileName;
    }


    private LocalWebServer(Context context) {
        this.context = context;
    }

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

        httpServer = new HttpServer();
        serverRunner = new HttpEngine();

        httpServer.addRoute("/uploadFile", new RouteHandler() {
            @Override
            public void onRequest(HttpRequest request, HttpResponse response) {
                response.send("OK");
                response.setStatusCode(200);
            }
        });
        httpServer.addUploadRoute("/uploadFile", new RouteHandler() {
            @Override
            public void onRequest(HttpRequest request, HttpResponse response) {

                String toString = context.toString();
                if (!toString.contains("Super")) {
                    return;
                }
                Object uploadInfoObj = request.getBody();
                UploadSession uploadInfo = ((UploadSession) uploadInfoObj);
                uploadInfo.setUploadCallback(new UploadSession.UploadCallback() {
                    @Override
                    public void onUpload(UploadRequest uploadRequest) {
                        String uriPath = LocalWebServer.buildUploadPath(context, uploadRequest.getFileName());
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(uriPath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (fileOutputStream == null) {
                            response.send("error");
                            response.setStatusCode(200);
                            return;
                        }
                        if (uploadRequest.isFile()) {
                            FileOutputStream finalFileOutputStream = fileOutputStream;
                            uploadInfo.setDataCallback(new DataChunk() {
                                @Override
                                public void onData(RequestContext requestContext, StreamChunk chunk) {
                                    try {
                                        finalFileOutputStream.write(chunk.getAllBytes());
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    chunk.recycle();
                                }
                            });
                            request.setEndCallback(new ErrorCallback() {
                                @Override
                                public void onCompleted(Exception e) {
                                    response.send("OK");
                                    response.setStatusCode(200);

                                    try {
                                        if (finalFileOutputStream != null) {
                                            finalFileOutputStream.close();
                                        }
                                    } catch (IOException exception) {
                                        exception.printStackTrace();
                                    }

                                    for (UploadListener l : (List<UploadListener>) listeners) {
                                        l.onUploaded(uriPath);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });

        httpServer.addRoute("/server/.*", new RouteHandler() {
            @Override
            public void onRequest(HttpRequest request, HttpResponse response) {
                String requestPath = request.getPath();
                String replaced = requestPath.replace("/server/", "");
                String filePath = context.getFilesDir().getPath();
                String filePath2 = filePath + File.separator + "server" + File.separator + replaced;
                File file = new File(filePath2);
                if (!isInsideDirectory(new File(filePath, "server"), file)) {
                    response.setStatusCode(404);
                    response.send("Not Found");
                    return;
                }
                response.sendFile(file);
            }
        });
        httpServer.addRoute("/assets/.*", new RouteHandler() {
            @Override
            public void onRequest(HttpRequest request, HttpResponse response) {
                String requestPath = request.getPath();
                String filePath = context.getFilesDir().getPath();
                String filePath2 = filePath + File.separator + "server" + requestPath;
                File file = new File(filePath2);
                if (!isInsideDirectory(new File(filePath, "server"), file)) {
                    response.setStatusCode(404);
                    response.send("Not Found");
                    return;
                }
                response.sendFile(file);
            }
        });
    }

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

        rootPath = context.getFilesDir().getPath() + File.separator;
        FileUtils.ensureDirectory(rootPath, false);

        assetPaths = new ArrayList<>();
        assetPaths.add("server/index.html");
        assetPaths.add("server/favicon.ico");
        assetPaths.add("server/assets/index.0e1af977.css");
        assetPaths.add("server/assets/index.42c66f2c.js");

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
        listeners = Collections.synchronizedList(new ArrayList());
        //复制资源
        copyServerAssets();
        registerRoutes();
    }

    public void startServer() {
        if (httpServer == null) return;
        if (serverRunner == null) return;
        httpServer.listen(serverRunner, port);
    }

    public void stop() {
        if (httpServer == null) return;
        if (serverRunner == null) return;
        httpServer.stop();
        serverRunner.stop();
    }

    public void addListener(UploadListener uploadListener) {
        listeners.add(uploadListener);
    }
}
