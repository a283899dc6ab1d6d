/*
 * Runs each GET as a job on one shared background thread. The job first tries a cache file named
 * after the URL's hash and fresh enough for the CachePolicy, otherwise downloads the body and
 * rewrites that file. The text or the failure is then posted back through MainThread. Every error
 * path ends as a null body, and callers see null bodies only as onFailure.
 */
package net;

import android.content.Context;

import app.threading.MainThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small HTTP GET client: fetches text on a background thread, keeps the body in the app's cache
 * directory for the time the CachePolicy allows, and answers on the main thread.
 */
public class HttpClient {

    /**
     * Static and single-threaded, so requests from all instances run strictly one after another,
     * and two requests never read or write a cache file at the same time.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final File cacheDir;

    public HttpClient(Context context) {
        // The "http" subfolder is created on first write, not here.
        cacheDir = new File(context.getCacheDir(), "http");
    }

    public interface Callback {
        void onSuccess(String body);

        void onFailure();
    }

    public void get(final String url, final CachePolicy policy, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The same URL always maps to the same file, so a new fetch overwrites the earlier
                // body.
                File cached = new File(cacheDir, Integer.toHexString(url.hashCode()));
                String body = null;
                // lastModified() returns 0 for a missing file, which makes the age huge; the
                // isFile check below rejects that case anyway.
                long ageMillis = System.currentTimeMillis() - cached.lastModified();
                // A null policy skips the cache read, but a fetched body is still written.
                // Example: maxAge(60) and a file written 30 s ago gives 30000 < 60000, so the file
                // is served.
                if (policy != null && cached.isFile() && ageMillis < policy.getMaxAgeSeconds() * 1000L) {
                    body = read(cached);
                }
                // read returns null on an I/O error, so an unreadable cache file falls through to
                // the network.
                if (body == null) {
                    body = fetch(url);
                    // A failed fetch leaves the old file in place but does not serve it; the
                    // callback then gets onFailure.
                    if (body != null) {
                        write(cached, body);
                    }
                }
                final String result = body;
                // The callback always runs through MainThread, never on the executor thread, even
                // when the body came from the cache.
                MainThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the body only for a 200 response and null for any other code, a timeout or any
     * exception.
     */
    private static String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits on both connecting and reading, so one stalled request holds the
            // shared thread for about twenty seconds at most.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Failures are only printed; the caller still delivers the downloaded body, which is simply
     * fetched again next time.
     */
    private static void write(File file, String body) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; if it fails, the FileOutputStream below throws and the
            // write is skipped.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads to end of stream in 8 KB chunks and decodes the bytes as UTF-8, whatever charset the
     * server declared.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
