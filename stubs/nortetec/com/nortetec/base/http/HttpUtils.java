// Stand-in for the cloud-streaming SDK's HTTP helper (com.nortetec.base.http.HttpUtils): one JSON POST,
// its status and body handed to the callback (-1 and the error text when the request fails).
package com.nortetec.base.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    public interface Callback {
        void onResponseCallback(int responseCode, String response);
    }

    public static void request(String url, String contents, int timeout, Callback callback) {
        int code;
        String body;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(contents.getBytes(StandardCharsets.UTF_8));
            }
            code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
                in.close();
            }
            body = buf.toString("UTF-8");
            conn.disconnect();
        } catch (Exception e) {
            code = -1;
            body = e.toString();
        }
        if (callback != null) callback.onResponseCallback(code, body);
    }
}
