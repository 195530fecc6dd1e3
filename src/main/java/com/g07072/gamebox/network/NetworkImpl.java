/*
 * Builds an Apache HttpClient with fixed connect and read timeouts. When a context is given, it
 * first asks ConnectivityManager for the active network and returns null instead of a client if
 * nothing is connected.
 */
package com.g07072.gamebox.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The HttpClient behind the encoded JSON posts. Returns null when the device has no connected
 * network, which the callers take as a failed request.
 */
public class NetworkImpl {

    public static HttpClient getHttpClient(Context ctx) {
        // A null context skips the connectivity check, so a client is always returned.
        if (ctx != null) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return null;
            }
        }
        HttpParams params = new BasicHttpParams();
        // Timeouts are in milliseconds: 10 s to connect and 20 s between reads.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        return new DefaultHttpClient(params);
    }
}
