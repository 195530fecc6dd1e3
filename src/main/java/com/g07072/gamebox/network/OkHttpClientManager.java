/*
 * Sends asynchronous HTTP requests through one shared OkHttp client. postAsyn builds a form body
 * and getAsyn builds a query string, and both hand the request to enqueue. enqueue reads the reply
 * text, turns it into the callback's type and posts the outcome to the main thread. ResultCallback
 * captures that target type once, in its constructor, from the anonymous subclass the caller
 * writes. Every failure reaches onError with the original request, whether it is a network error,
 * a non-2xx status or a parse error.
 */
package com.g07072.gamebox.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts and GET queries of the older screens. The reply JSON is parsed with Gson into the
 * callback's type argument, and the callback runs on the main looper.
 */
public class OkHttpClientManager {
    /**
     * Every call shares this client, so connections are pooled. Only the connect timeout is
     * changed; read and write timeouts keep OkHttp's defaults.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void postAsyn(String url, ResultCallback<T> callback, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // A null value is sent as an empty field rather than dropped; params itself must not be
        // null.
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    public static <T> void getAsyn(String url, ResultCallback<T> callback) {
        getAsyn(url, callback, Collections.<String, String>emptyMap());
    }

    public static <T> void getAsyn(String url, ResultCallback<T> callback, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, in the caller's thread,
        // before anything is queued or any callback runs.
        okhttp3.HttpUrl.Builder builder = okhttp3.HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callback);
    }

    private static <T> void enqueue(final Request request, final ResultCallback<T> callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so both outcomes are re-posted to the main
                // looper.
                MAIN.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check. A non-2xx reply becomes an
                    // IOException such as "HTTP 404" that goes to onError.
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    @SuppressWarnings("unchecked")
                    T result = callback.mType == String.class ? (T) text : GSON.<T>fromJson(text, callback.mType);
                    MAIN.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onError(request, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Made as an anonymous subclass, so its type argument can be read from the generic superclass.
     */
    public abstract static class ResultCallback<T> {
        final Type mType;

        /**
         * For new ResultCallback<VideoResult>() { ... } the generic superclass is
         * ResultCallback<VideoResult>, so mType is VideoResult.class. A subclass that names no
         * type argument falls back to Object.class, and Gson then returns generic maps and lists.
         */
        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
