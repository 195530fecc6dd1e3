/*
 * Runs a one-click login that turns a login parameter into an access code and a phone number.
 * startLogin makes a new key and sends it with the parameter to the auth-URL endpoint.
 * requestAuthUrl reads authUrl from the reply and passes it to requestDataNetwork, which asks
 * ConnectivityManager for a cellular network. fetchAccessCode then POSTs to that URL over the
 * network it got. parseAccessCode decrypts the reply with the key still held in aesKey, so each
 * fetch depends on the startLogin that came before it. Failures call listener.onGetAccessCodeFail
 * and report the reason and URL through reportFailure, except the first fetch exception, which
 * schedules a retry instead.
 */
package com.ct.auth.onekey;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;

import com.ct.auth.GetAccessCodeListener;
import com.ct.auth.http.HttpCallback;
import com.ct.auth.http.HttpClient2;
import com.ct.auth.communication.request.AuthLoginUrlRequest;
import com.ct.auth.communication.request.GetAccessCodeDailyRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AccessCodeFetcher {
    /**
     * Gets the outcome: (accessCode, number) on success, or a bare failure call. It is set by init
     * and called on every outcome path, so init must run before startLogin.
     */
    public GetAccessCodeListener listener;
    public Context context;
    public String tag = "oneKeyLogin";
    /**
     * startLogin sets this and sends it to the server with the URL request. parseAccessCode
     * decrypts with it and then sets it back to empty.
     */
    public String aesKey = "";
    /**
     * Together with number, this holds the last decrypted values; both keep them after the
     * listener has been told.
     */
    public String accessCode = "";
    public String number = "";
    /**
     * Starts at 1. The first exception in fetchAccessCode raises it to 2 and schedules a retry,
     * and any exception while it is 2 reports failure instead.
     */
    public int retryCount = 1;
    /**
     * Kept so that the delayed retry can call startLogin again with the same parameter.
     */
    public String loginParam = "";
    public static AccessCodeFetcher instance;

    public AccessCodeFetcher(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily, and synchronized ensures that concurrent first calls build only
     * one. The context from the first call is the one kept; contexts passed in later calls are
     * ignored.
     */
    public static synchronized AccessCodeFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new AccessCodeFetcher(context);
        }
        return instance;
    }

    public void init(GetAccessCodeListener groupCallback, boolean isDebug) {
        this.listener = groupCallback;
        SdkLogger.setDebug(isDebug);
    }

    /**
     * Replaces aesKey on every call, including a retry, so the reply to this attempt's URL is
     * decrypted with the key sent for that attempt.
     */
    public void startLogin(String param) {
        SdkLogger.log(tag, "Start logging in with one click");
        aesKey = CryptoUtils.randomKey(16);
        loginParam = param;
        requestAuthUrl(aesKey, loginParam);
    }

    /**
     * Proceeds only if NetworkEnvChecker allows data and the OS is Lollipop (API 21) or newer,
     * which NetworkRequest needs. Otherwise it fails at once and reports whether the OS version or
     * the network state was the cause.
     */
    public final void requestDataNetwork(final Context context, final String url) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (NetworkEnvChecker.canUseDataNetwork(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Asking for cellular transport with internet capability means onAvailable gets a
            // mobile-data Network even when Wi-Fi is the default route.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest request = builder.build();
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        fetchAccessCode(url, network);
                    } finally {
                        // Unregistering in finally stops the callback from firing again on later
                        // network changes, and it runs even if the fetch throws.
                        connectivityManager.unregisterNetworkCallback(this);
                    }
                }
            };
            try {
                SdkLogger.log(tag, "Start enforcing the use of data networks");
                // requestNetwork can throw, for example a SecurityException when the app may not
                // change network state. That path fails and reports straight away, with no retry.
                connectivityManager.requestNetwork(request, networkCallback);
            } catch (Exception e) {
                e.printStackTrace();
                SdkLogger.log(tag, "Force the use of data network exception : " + SdkUtils.exceptionToString(e));
                listener.onGetAccessCodeFail();
                reportFailure("强制使用数据网络异常，Exception：" + SdkUtils.exceptionToString(e), url);
            }
        } else {
            SdkLogger.log(tag, "Network or system environment does not match");
            listener.onGetAccessCodeFail();
            String yys;
            // If the state is the one for a SIM present with data switched on, the network was
            // fine, so the API-level check must have failed and the OS version is reported;
            // otherwise the network state itself is reported.
            if (NetworkEnvChecker.getNetworkState(context).equals("插卡且开启数据开关")) {
                yys = "系统环境不符合，手机系统低于安卓5.0";
            } else {
                yys = "网络环境不符合，" + NetworkEnvChecker.getNetworkState(context);
            }
            reportFailure(yys, url);
        }
    }

    public final void fetchAccessCode(final String urlStr, Network network) {
        SdkLogger.log(tag, "Use the data network to get the accessCode");
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlStr);
            // openConnection on the Network binds this connection to the cellular network,
            // whatever the process default is.
            connection = (HttpURLConnection) network.openConnection(url);
            connection.setRequestMethod("POST");
            // A connect or read taking longer than 5000 ms throws and goes to the retry branch in
            // the catch.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int httpCode = connection.getResponseCode();
            // A status other than 200 fails without a retry; only exceptions earn the retry.
            if (httpCode == 200) {
                SdkLogger.log(tag, "AccessCode obtained successfully");
                // Retrieve response data
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int byteCode;
                // Reads one byte at a time until -1 marks the end of the stream; toString() then
                // decodes the bytes with the platform default charset.
                while ((byteCode = inputStream.read()) != -1) {
                    byteArrayOutputStream.write(byteCode);
                }
                parseAccessCode(byteArrayOutputStream.toString(), urlStr);
            } else {
                SdkLogger.log(tag, "AccessCode failed to obtain");
                listener.onGetAccessCodeFail();
                reportFailure("获取AccessCode请求失败，responseCode：" + httpCode, urlStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLogger.log(tag, "获取AccessCode请求异常Exception：" + SdkUtils.exceptionToString(e));
            // First exception: once the 2-second timer ends (its 1-second ticks do nothing),
            // startLogin runs the whole flow again with a new key. The listener is not told of a
            // failure on this path.
            if (retryCount == 1) {
                retryCount++;
                new CountDownTimer(2 * 1000, 1 * 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        // Retry the one-click login
                        startLogin(loginParam);
                    }
                }.start();
            } else {
                listener.onGetAccessCodeFail();
                reportFailure("获取AccessCode请求异常Exception：" + SdkUtils.exceptionToString(e), urlStr);
            }
        } finally {
            // Close the connection
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends the encoded device model and OS version with the reason and URL through HttpClient2.
     * Both callbacks are empty, so the report's outcome never reaches the listener.
     */
    public final void reportFailure(String reason, String url) {
        SdkLogger.log(tag, "获取accessCode失败上报: " + reason);
        GetAccessCodeDailyRequest request = new GetAccessCodeDailyRequest();
        request.setModel(EncodeUtils.encode(DeviceInfo.getModel(context)));
        request.setOsVersion(EncodeUtils.encode(DeviceInfo.getOsVersion(context)));
        request.setReason(reason);
        request.setUrl(url);
        HttpClient2.send(ApiType.ACCESS_CODE_DAILY, request, new HttpCallback() {
            @Override
            public void onFailure(String response) {
            }

            @Override
            public void onSuccess(Object baseResponse) {

            }
        });
    }

    /**
     * Expects a JSON string shaped {responseData:{data:{authUrl}}}. A missing level makes
     * optJSONObject return null, and the next call throws, which the catch turns into a failure.
     * Both failure branches report the endpoint constant as the URL.
     */
    public final void requestAuthUrl(String key, String data) {
        SdkLogger.log(tag, "Start getting the url");
        AuthLoginUrlRequest request = new AuthLoginUrlRequest();
        request.setAesKey(key);
        request.setLoginParam(data);
        HttpClient2.send(ApiType.AUTH_LOGIN_URL, request, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject responseObject = new JSONObject((String) response);
                    JSONObject dataObject = responseObject.optJSONObject("responseData").optJSONObject("data");
                    String url = dataObject.getString("authUrl");
                    SdkLogger.log(tag, "Get the URL successfully and proceed to the next step");
                    requestDataNetwork(context, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkLogger.log(tag, "Parsing the url Exception:" + SdkUtils.exceptionToString(e));
                    listener.onGetAccessCodeFail();
                    reportFailure("获取URL接口请求异常Exception:" + SdkUtils.exceptionToString(e), ApiType.AUTH_LOGIN_URL);
                }
            }

            @Override
            public void onFailure(String baseResponse) {
                SdkLogger.log(tag, "get the url fail");
                listener.onGetAccessCodeFail();
                reportFailure("获取URL接口调用失败:" + baseResponse, ApiType.AUTH_LOGIN_URL);
            }
        });
    }

    /**
     * Decrypts the reply's data field with aesKey and clears the key at once, so it serves one
     * reply only. Success needs both accessCode and number to be non-empty; otherwise the
     * decrypted string goes into the failure report.
     */
    public final void parseAccessCode(String response, String url) {
        SdkLogger.log(tag, "Start parsing the AccessCode");
        try {
            JSONObject jsonObject = new JSONObject(response);
            String Data = SdkUtils.optString(jsonObject, "data");
            String resultJsonStr = CryptoUtils.decrypt(Data, aesKey);
            aesKey = "";
            JSONObject resultJsonObject = new JSONObject(resultJsonStr);
            accessCode = SdkUtils.optString(resultJsonObject, "accessCode");
            number = SdkUtils.optString(resultJsonObject, "number");
            if (!SdkUtils.isEmpty(accessCode) && !SdkUtils.isEmpty(number)) {
                SdkLogger.log(tag, "The AccessCode was parsed successfully");
                listener.onGetAccessCodeSucc(accessCode, number);
            } else {
                SdkLogger.log(tag, "AccessCode parsing failed");
                listener.onGetAccessCodeFail();
                reportFailure("解析AccessCode为空，解密返回的串：" + resultJsonStr, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLogger.log(tag, "Parse the AccessCode exception : " + SdkUtils.exceptionToString(e));
            listener.onGetAccessCodeFail();
            reportFailure("解析AccessCode异常，Exception：" + SdkUtils.exceptionToString(e), url);
        }
    }
}
