/*
 * Performs one HTTP request for an app id and reports the outcome to a callback submitted through
 * the uploader's zzl() executor. run opens the connection through zzcy with a "client-measurement"
 * tag. It turns caches off, sets a 60 s connect timeout, a 61 s read timeout and no redirects,
 * then reads the status code, header fields and body. Success, an IOException and any other
 * throwable each report once and disconnect any opened connection. Other throwables are reported
 * without an exception and then rethrown.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

final class o0OoO00O implements Runnable {
    private final zzle uploader;
    private final URL url;
    private final o0O00 callback;
    private final String appId;
    private final Map headers;

    public o0OoO00O(zzle uploader, String appId, URL url, byte[] body, Map headers, o0O00 callback) {
        this.uploader = uploader;
        // Validation precedes field assignment, so an empty appId or a null url or callback throws
        // from the constructor.
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.callback = callback;
        this.appId = appId;
        // the passed body and headers are not kept
        this.headers = null;
    }

    private final void reportResult(int responseCode, Exception exception, byte[] body, Map headers) {
        // The callback is submitted through zzl().zzb with the captured arguments instead of being
        // invoked on the thread doing the network I/O.
        this.uploader.zzl().zzb(() -> this.callback.zza(this.appId, responseCode, exception, body, headers));
    }

    @Override
    public final void run() {
        this.uploader.zzr();
        // Stays 0 when the failure comes before a response code is read, so the callback receives
        // 0 in that case.
        int responseCode = 0;
        Map<String, List<String>> headers = null;
        HttpURLConnection httpURLConnection = null;
        byte[] body;
        try {
            URLConnection urlConnection = zzcy.zza().zza(this.url, "client-measurement");
            // A non-HTTP connection is turned into an IOException so it takes the same reporting
            // path as other I/O failures.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            httpURLConnection = (HttpURLConnection)urlConnection;
            httpURLConnection.setDefaultUseCaches(false);
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            responseCode = httpURLConnection.getResponseCode();
            headers = httpURLConnection.getHeaderFields();
            body = zzle.OooO0O0(this.uploader, httpURLConnection);
        }
        catch (IOException iOException) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            this.reportResult(responseCode, iOException, null, headers);
            return;
        }
        catch (Throwable throwable) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            this.reportResult(responseCode, null, null, headers);
            throw throwable;
        }
        // Reached only on success, where httpURLConnection has been assigned and body holds the
        // read response.
        httpURLConnection.disconnect();
        this.reportResult(responseCode, null, body, headers);
    }

}
