/*
 * Sends JSON bodies by HTTP POST and hands each outcome to an INetworkListener on the main looper.
 * A single shared instance keeps the main-thread Handler that init creates, and post depends on
 * that handler, so init has to run first. Each post runs on a thread of its own. The request is
 * built and sent, the status decides which stream is read and whether the text is parsed, and then
 * exactly one listener method is posted back. read drains a response stream into a UTF-8 string.
 */
package com.sysaria.sdk.external.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON POSTs to the sysaria server, each on its own thread, answered on the main thread.
 */
public class NetworkManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final NetworkManager instance = new NetworkManager();

    private Handler mainHandler;

    private NetworkManager() {

    }

    public static NetworkManager getInstance() {
        return instance;
    }

    /**
     * Must run before post.
     */
    public void init(Context context) {
        // Bound to the main looper whatever context is passed, so listener calls land on the UI
        // thread; the context itself is not kept.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void post(final String url, final Map<String, Object> headers, final JSONObject body,
                     final INetworkListener listener) {
        // A new thread starts for every call, with no queue or pool, so concurrent posts run in
        // parallel and their answers can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                String error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    conn.setDoOutput(true);
                    // Set before the caller's headers, so a caller header with the same name
                    // replaces it; String.valueOf turns a null header value into the text "null".
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    if (headers != null) {
                        for (Map.Entry<String, Object> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                        }
                    }
                    // Writing and closing the body sends the request; getResponseCode below then
                    // blocks until the status line arrives or the 15 s read timeout fires.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                    int code = conn.getResponseCode();
                    // Statuses below 400 read getInputStream and 400 and up read getErrorStream,
                    // which can be null; read turns null into "". A 3xx is read from the input
                    // stream but still reported as an error below.
                    String text = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    // Only 2xx text is parsed. A 2xx whose body is not JSON throws JSONException
                    // and ends in the catch, and any other status becomes e.g. "HTTP 404 <url>:
                    // <body>".
                    if (code >= 200 && code < 300) {
                        result = new JSONObject(text);
                    } else {
                        error = "HTTP " + code + " " + url + ": " + text;
                    }
                } catch (IOException | JSONException e) {
                    // Connect or read timeouts (10 s and 15 s), other I/O failures and parse
                    // failures all become url + ": " + the exception, so the listener sees them as
                    // onError.
                    error = url + ": " + e;
                } finally {
                    // Runs on success and on failure, so the connection is released whichever path
                    // set result or error.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Copied into finals for the inner Runnable; a null error means result was parsed,
                // so exactly one listener method is called.
                final JSONObject finalResult = result;
                final String finalError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError == null) {
                            listener.onFinished(finalResult);
                        } else {
                            listener.onError(finalError);
                        }
                    }
                });
            }
        }, "sysaria-http").start();
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it; a null stream reads as "".
     */
    public static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads 4096-byte chunks until read returns -1 at the end of the stream.
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes all collected bytes at once, so a multi-byte UTF-8 character split across
            // two chunks still decodes whole.
            return out.toString("UTF-8");
        }
    }
}
