// Stand-in for the Qiniu upload SDK's UploadManager: uploads a file to the configured zone's address.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * Off the main thread, POSTs the file's bytes to the zone's address + "?key=..&token=..", which
     * answers 200 with {"key": key} once it has stored them. A missing file is not OK and sends
     * nothing. The handler runs on the main thread.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            if (!file.isFile()) {
                info = new ResponseInfo(-1, "no such file: " + file);
            } else {
                try {
                    // A null key makes URLEncoder.encode throw here; the library takes null and
                    // lets the store name the file.
                    String address = config.zone.getUpHost() + "?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8)
                            + "&token=" + URLEncoder.encode(token, StandardCharsets.UTF_8);
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Sends the bytes as a raw body with key and token in the query; the library
                    // posts a multipart form carrying them as fields.
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    connection.setRequestProperty("Connection", "close");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(Files.readAllBytes(file.toPath()));
                    }
                    int status = connection.getResponseCode();
                    if (status == 200) {
                        try (InputStream in = connection.getInputStream()) {
                            response = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        }
                        info = new ResponseInfo(status, null);
                    } else {
                        info = new ResponseInfo(status, connection.getResponseMessage());
                    }
                    connection.disconnect();
                } catch (IOException | JSONException e) {
                    info = new ResponseInfo(-1, e.toString());
                }
            }
            ResponseInfo answerInfo = info;
            JSONObject answer = response;
            mainHandler.post(() -> handler.complete(key, answerInfo, answer));
        }).start();
    }
}
