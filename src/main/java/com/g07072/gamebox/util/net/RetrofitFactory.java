/*
 * Builds the Retrofit client and the Api service that network calls go through. getInstance hands
 * out one shared RetrofitFactory; getApi creates the Api from getRetrofit on first use and then
 * reuses it. getRetrofit sets up an OkHttpClient with a 10 second connect timeout. In debug builds
 * it also adds a logger that prints only JSON bodies. Responses are converted to strings or to
 * Gson-parsed objects and returned as RxJava 2 types.
 */
package com.g07072.gamebox.util.net;

import android.text.TextUtils;

import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * RetrofitFactory
 */

public class RetrofitFactory {
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static RetrofitFactory mInstance;
    /**
     * Cached service proxy, filled by the first getApi call.
     */
    private Api mApi;

    public static RetrofitFactory getInstance() {
        synchronized (RetrofitFactory.class) {
            if (mInstance == null) {
                synchronized (RetrofitFactory.class) {
                    if (mInstance == null) {
                        mInstance = new RetrofitFactory();
                    }

                }
            }
        }
        return mInstance;
    }
    public Api getApi(String baseUrl) {
        // The base URL only matters on the first call; later calls return the cached Api whatever
        // baseUrl they pass.
        if (mApi == null) {
            mApi = getRetrofit(baseUrl).create(Api.class);
        }
        return mApi;
    }
    public Retrofit getRetrofit(String baseUrl) {
        // 10000 ms is a 10 second connect timeout; read and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS);
        if (HttpUrl.isDebug) {
            //log用拦截器
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
                // An empty line has to return here, since substring(0, 1) on an empty string would
                // throw.
                if(TextUtils.isEmpty(message)){
                    return;
                }
                String s = message.substring(0, 1);
                // At BODY level the interceptor also emits request lines and headers, so keeping
                // only lines that start with { or [ logs just the JSON object or array bodies.
                if ("{".equals(s) || "[".equals(s)) {
                    LogUtils.e( message);
                }
            });
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            //设置 Debug Log 模式
            builder.addInterceptor(interceptor);
        }

        OkHttpClient build = builder.build();
        // Scalars is registered before Gson, and Retrofit uses the first converter that accepts a
        // type, so String and primitive bodies skip Gson and every other type goes to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(build)
                .build();
        return retrofit;
    }

}
