/*
 * Each postData call starts a new thread that sends one POST of the body to the URL read at
 * construction. The thread then passes the reply text, or the IOException, back through a Handler
 * on the main looper. Listener callbacks therefore always run on the UI thread, in the order their
 * replies finish. Calls share only the URL and that Handler, so several requests can be in flight
 * at once.
 */
package com.dalrotix.raksoft.main.requestHandler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrotix.raksoft.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON bodies to the app's API server (R.string.api_url) off the main thread, and hands the
 * answer, or the failure, to the listener on the main thread.
 */
public class APIManager {
    public interface ResponseListner {
        void onFailure(Throwable e);

        void onSuccess(String response);
    }

    private final String url;
    /**
     * Bound to the main looper, so anything posted from a worker thread runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public APIManager(Context context) {
        url = context.getString(R.string.api_url);
    }

    public void postData(final String body, final ResponseListner listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String response = post(body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(response);
                        }
                    });
                } catch (final IOException e) {
                    // Only IOException reaches onFailure; an unchecked exception ends the worker
                    // thread and no callback is made.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private String post(String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Timeouts are in milliseconds (10 s to connect, 20 s to read); when one expires the
            // call throws an IOException, which goes to onFailure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Any status other than 200, such as 500, becomes an IOException with the message
            // "HTTP 500".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            // readLine strips line breaks, so a reply of "a\nb" comes back as "ab".
            for (String line; (line = reader.readLine()) != null; ) {
                response.append(line);
            }
            reader.close();
            return response.toString();
        } finally {
            // Runs on success and on any exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
