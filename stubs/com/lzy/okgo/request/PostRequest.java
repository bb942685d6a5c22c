// Stand-in for the OkGo HTTP library's PostRequest: posts the fields as a form with the platform HttpURLConnection.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    /**
     * Calls onStart here, posts off the main thread, then calls onSuccess with the answer's body, or
     * onError (no connection, HTTP status 400 or above), on the main thread.
     */
    public void execute(AbsCallback<T> callback) {
        callback.onStart(this);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The backend may be restarted on the same port, so no connection is kept for reuse.
                connection.setRequestProperty("Connection", "close");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.toFormBody().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() < 400) {
                    try (InputStream in = connection.getInputStream()) {
                        body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                connection.disconnect();
            } catch (IOException e) {
                Log.w("OkGo", "POST " + url + " failed", e);
            }
            String answer = body;
            mainHandler.post(() -> {
                if (answer != null) {
                    // convertResponse runs on the main thread here; the library runs it on its
                    // worker thread and turns a throw from it into onError.
                    callback.onSuccess(new Response<>(callback.convertResponse(answer)));
                } else {
                    callback.onError(new Response<>(null));
                }
            });
        }).start();
    }
}
