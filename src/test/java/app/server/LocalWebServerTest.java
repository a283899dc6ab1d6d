/*
 * Starts the upload server on the loopback port, fetches its upload page and one script asset, and
 * posts two files as one multipart request. It then waits for the server's listener to report both
 * stored paths and compares the stored bytes with the bytes that were sent. The static get,
 * postFiles and read helpers are public so other tests can reuse them.
 */
package app.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.github.draralor.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A phone fetches the upload page from the TV and posts files to /uploadFile.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LocalWebServerTest {

    /**
     * The server's fixed port; FreshStart stops the previous server so the port is free again.
     */
    public static final String BASE = "http://127.0.0.1:9998";

    @Test
    public void servesThePageAndStoresEveryPostedFile() throws Exception {
        Context app = FreshStart.start();
        LocalWebServer server = LocalWebServer.getInstance(app);
        // The listener is added before startServer, so no upload can arrive before anyone is
        // listening.
        server.start();
        // Thread-safe list, because the server adds paths from its own threads while the test
        // thread reads them.
        List<String> uploads = new CopyOnWriteArrayList<>();
        server.addListener(uploads::add);
        server.startServer();

        String page = get(BASE + "/server/index.html?type=1");
        assertTrue(page.contains("action=\"/uploadFile\""));
        assertTrue(page.contains("multipart/form-data"));
        // The page's script must also be served and must post to /uploadFile.
        assertTrue(get(BASE + "/assets/index.42c66f2c.js").contains("/uploadFile"));

        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        byte[] video = "fake mp4 data".getBytes(StandardCharsets.UTF_8);
        // Both files go in one request, each as its own part named "file".
        assertEquals("OK", postFiles(BASE + "/uploadFile", "beach.jpg", image, "waves.mp4", video));

        // The listener can fire after the HTTP response, so the test polls for up to 100 × 20 ms =
        // 2 s before counting.
        for (int i = 0; i < 100 && uploads.size() < 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, uploads.size());
        // Paths arrive in the order the parts were posted; a stored name ends with "____" followed
        // by the original file name.
        assertTrue(uploads.get(0).endsWith("____beach.jpg"));
        assertArrayEquals(image, Files.readAllBytes(new File(uploads.get(0)).toPath()));
        assertArrayEquals(video, Files.readAllBytes(new File(uploads.get(1)).toPath()));
    }

    /**
     * Asserts a 200 status before reading; only a read timeout is set.
     */
    public static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(5000);
        assertEquals(200, connection.getResponseCode());
        return read(connection.getInputStream());
    }

    /**
     * Posts the files as the page's form does: multipart/form-data, one "file" part each.
     */
    public static String postFiles(String url, Object... namesAndBytes) throws Exception {
        // nanoTime makes the boundary differ from call to call, and from the file contents here.
        String boundary = "----upload" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            // Takes alternating name and byte-array arguments; an odd count or a non-byte[] body
            // throws.
            for (int i = 0; i < namesAndBytes.length; i += 2) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + namesAndBytes[i] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write((byte[]) namesAndBytes[i + 1]);
                // The CRLF ends the part's data, ahead of the next boundary line.
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary carries a trailing "--" so the server knows no parts follow.
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Closing the output stream above completes the body; getResponseCode then waits for the
        // reply.
        assertEquals(200, connection.getResponseCode());
        return read(connection.getInputStream());
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end, which ends the loop; 0 cannot occur with a non-empty buffer.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
