/*
 * Builds JSON request bodies for a remote device service, sends each as an HTTP POST on its own
 * background thread, and passes the status code and body to a callback. Each public entry point
 * fills a SWURLSign in one of two ways. Some call its sign method, which adds a query-string
 * signature and encrypts the body. Others set a URL, a bearer token and plain content directly.
 * Every entry point then starts a RequestThread, which calls request to open the connection, write
 * the body and read back either the success stream or the error stream into a Result. Connect and
 * disconnect bodies take their uuid field from CommonUtils.getUUID, which the connect paths set
 * just before through CommonUtils.setUUID.
 */
package com.nortetec.commonplaysdk;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.api.ConnectDevicesParams;
import com.nortetec.api.MCIPaasApi;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.util.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SWHttp {
    private static final String TAG = "SWHttp";
    /**
     * Result code used when the request throws before a response is read; it stays apart from 0
     * for success and from HTTP status codes, which are all positive.
     */
    public static final int ERROR_EXCEPTION = -100;

    /**
     * Outcome of one request: result is 0 for HTTP 200, the raw status for any other response, or
     * ERROR_EXCEPTION; content is the body, the error body, or the exception text.
     */
    public static class Result {
        public int result = 0;
        public String content = "";
    }

    /**
     * Blocking POST to signURL's URL with its token and content. It returns null only for a null
     * signURL and otherwise always returns a Result. The timeout is in milliseconds and applies
     * separately to connecting and to each read.
     */
    public static Result request(final SWURLSign signURL, final int timeout) {
        if (signURL == null) {
            return null;
        }
        final Result result = new Result();
        try {
            URL url = new URL(signURL.getUrl());
            HttpURLConnection connect = (HttpURLConnection) (url.openConnection());
            connect.setRequestMethod("POST");
            connect.setReadTimeout(timeout);
            connect.setConnectTimeout(timeout);
            connect.setDoOutput(true); // set send
            connect.setDoInput(true);

            connect.setRequestProperty("Connection", "Keep-Alive");
            connect.setRequestProperty("Charset", "UTF-8");
            connect.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The token header is sent only when a token was set, as handlerSaasNetwork does with
            // its Bearer prefix; signed requests carry their credentials in the query string
            // instead.
            if(!TextUtils.isEmpty(signURL.getToken()))
            {
                connect.setRequestProperty("MCI-ACCESS-TOKEN", signURL.getToken());
            }
            // accept json
            connect.setRequestProperty("accept", "application/json");

            String content = signURL.getContent();
            // A null or blank body skips the output stream entirely, so the POST goes out with no
            // body.
            if (content != null && !"".equals(content.trim())) {
                // Content-Length has to be set before getOutputStream, because opening the stream
                // connects and commits the headers.
                byte[] bytes = content.getBytes();
                connect.setRequestProperty("Content-Length", String.valueOf(bytes.length));

                OutputStream outputStream = connect.getOutputStream(); // write
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
            }

            // getResponseCode sends the request if it has not gone out yet and blocks until the
            // status line arrives.
            int responseCode = connect.getResponseCode();
            // Only 200 counts as success; any other status, including 201, is returned as its raw
            // code.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                result.result = 0;

                InputStream inputStream = connect.getInputStream();
                result.content = responseToString(inputStream);
            } else {
                result.result = responseCode;

                // getErrorStream returns null when the server sent no error body, which is why an
                // empty string is used as the fallback.
                InputStream inputStream = connect.getErrorStream();
                result.content = inputStream == null ? "" : responseToString(inputStream);
            }

        } catch (Exception e) {
            // Any failure lands here and is reported as ERROR_EXCEPTION with the exception text as
            // content. This covers a malformed URL, a timeout, or the RuntimeException thrown by
            // responseToString.
            e.printStackTrace();
            result.result = ERROR_EXCEPTION;
            result.content = e.toString();
            SWLog.e(TAG, "request, failed:("+ result.result +"), "+ result.content);
        }

        return result;
    }

    /**
     * Reads the whole stream line by line in the default charset and joins the lines, so line
     * terminators are dropped. An IOException while reading is rethrown unchecked, so request
     * reports it as ERROR_EXCEPTION. Each of the three closes has its own try, so one failing
     * close does not skip the others.
     */
    private static String responseToString(InputStream inputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String tempStr = null;
        try {
            while((tempStr = bufferedReader.readLine()) != null) {
                stringBuilder.append(tempStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Callbacks run on the RequestThread, not on the caller's thread, so UI work must be posted
     * elsewhere.
     */
    public static interface OnResponseListener {
        // get result
        public void onResponse(final int result, final String content);
    }

    /**
     * Supplies the credentials and endpoint URLs that the signed requests pass to SWURLSign.sign.
     */
    public static interface SWSign {
        public String getAppKey();
        public String getAppSecret();
        public String getAuthVer();
        public String getDesKey();
        public String getAppListURL();
        public String getDevicesListURL();
        public String getConnectURL();
        public String getDisconnectURL();
    }

    // 获取所有分组下的APP列表
    public static RequestThread appListRequest(final SWSign simpsImpl, final int timeout, final OnResponseListener listener) {
        // With no listener it returns null and sends nothing. Otherwise it signs an empty JSON
        // object as the body and returns the started thread so the caller can cancel it. simpsImpl
        // is not checked for null.
        if (listener == null) {
            return null;
        }

        SWURLSign sign = new SWURLSign();
        sign.sign(simpsImpl.getAppListURL(),
                simpsImpl.getAppKey(), simpsImpl.getAuthVer(), simpsImpl.getAppSecret(), simpsImpl.getDesKey(),
                "{}");

        RequestThread thread = new RequestThread(sign, timeout, listener);
        thread.start();
        return thread;
    }

    /**
     * 该接口主要用于登录认证， 登录成功之后会返回 token 用于请求接口
     * @param mciNetWorkparams
     * @param listener
     */
    public static void saasLogin(final MCINetWorkParams mciNetWorkparams, final PlayMCISdkManager.OnResponseListener listener) {
        // The URL is the plain concatenation of host and login path, for example host "H" plus
        // "/login" gives "H/login". If either part is missing, the listener gets -1 and nothing is
        // sent.
        if(TextUtils.isEmpty(mciNetWorkparams.getHost()) ||
                TextUtils.isEmpty(mciNetWorkparams.getLogin())) {
            if(listener != null){
                listener.onResponse(-1, "host or login url is null");
            }
            return;
        }
        String reqUrl = mciNetWorkparams.getHost()+mciNetWorkparams.getLogin();
        SWURLSign sign = new SWURLSign();

        sign.setUrl(reqUrl);
        String jsonParam = "";
        // Empty username or password values are left out, so if both are empty the body is {}.
        JSONObject paramJson = new JSONObject();
        String userName = mciNetWorkparams.getUserName();
        try{
            if(!TextUtils.isEmpty(userName)) {
                paramJson.put("username", userName);
            }
            String passWord = mciNetWorkparams.getPassWord();
            if(!TextUtils.isEmpty(passWord)) {
                paramJson.put("password", passWord);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonParam = paramJson.toString();
        sign.setContent(jsonParam);
        // the content carries the password, so only the user name is logged
        SWLog.d(18,"saasLogin username: "+userName);

        // No token is set here, so the login POST goes out without the token header.
        RequestThread thread = new RequestThread(sign, mciNetWorkparams.getRequestTimeout(), listener);
        thread.start();
    }

    /**
     * 该接口主要用于处理登录后请求 接口
     *
     * @param networkParams
     * @param requestFlag 1: login; 2: list; 3: connect
     * @param connectlistener
     */
    public static void handlerSaasNetwork(final MCINetWorkParams networkParams, final int requestFlag, final PlayMCISdkManager.OnResponseListener connectlistener) {
        // prepare param
        JSONObject paramJson = new JSONObject();
        String jsonParam = "";
        // The token is read once, up front: flags 2 and 3 refuse to send without it, and flag 1
        // sends it when it is present.
        String token = networkParams.getToken();
        String reqUrl = null;

        // Each case picks the path suffix and the body; an unknown flag returns without calling
        // the listener.
        switch (requestFlag) {
            case 1:
                reqUrl = networkParams.getLogin();
                String userName = networkParams.getUserName();
                try{
                    if(!TextUtils.isEmpty(userName)) {
                        paramJson.put("username", userName);
                    }
                    String passWord = networkParams.getPassWord();
                    if(!TextUtils.isEmpty(passWord)) {
                        paramJson.put("password", passWord);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                if(TextUtils.isEmpty(token)){
                    if(connectlistener != null){
                        connectlistener.onResponse(-1, "token is null");
                    }
                    return;
                }
                reqUrl = networkParams.getPadList();
                try {
                    // start and pageSize are sent as given, with no range check here.
                    paramJson.put("start",networkParams.getStart());
                    paramJson.put("pageSize",networkParams.getPageSize());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3: {
                if(TextUtils.isEmpty(token)){
                    if(connectlistener != null){
                        connectlistener.onResponse(-1, "token is null");
                    }
                    return;
                }
                reqUrl = networkParams.getConnect();
                String padCode = networkParams.getPadCode();
                try {
                    // A missing padCode is reported with -1 before anything is sent.
                    if(TextUtils.isEmpty(padCode)){
                        if(connectlistener != null){
                            connectlistener.onResponse(-1, "padCode is null");
                        }
                        return;
                    }
                    paramJson.put("padCode", padCode);
                    // padModel is attached only when combPadModel returns an object.
                    JSONObject padModelJson = networkParams.combPadModel();
                    if (padModelJson != null) {
                        paramJson.put("padModel", padModelJson);
                        SWLog.d(7, "padModel : " + padModelJson.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                return;
        }
        // This check runs after the switch so a null suffix from any case, such as an unset
        // padList path, is reported the same way.
        if(TextUtils.isEmpty(networkParams.getHost())
                || TextUtils.isEmpty(reqUrl))
        {
            if(connectlistener != null){
                connectlistener.onResponse(-1, "host or suffix url is null");
            }
            return;
        }
        reqUrl = networkParams.getHost()+reqUrl;
        SWURLSign sign = new SWURLSign();

        sign.setUrl(reqUrl);
        if(!TextUtils.isEmpty(token)){
            // The stored token gets a "Bearer " prefix, and request sends it in the
            // MCI-ACCESS-TOKEN header.
            sign.setToken("Bearer "+token);
        }
        jsonParam = paramJson.toString();
        sign.setContent(jsonParam);
        // the login content carries the password and is not logged
        SWLog.d(18,"handlerSaasNetwork type："+requestFlag+", content: "+(requestFlag == 1 ? "***" : jsonParam));

        RequestThread thread = new RequestThread(sign, networkParams.getRequestTimeout(), connectlistener);
        thread.start();
    }

    /**
     * 该接口主要用于获取指定账户下的设备列表。
     * @param mciPaasApi
     * @param timeout
     * @param prepage
     * @param rows
     * @param listener
     */
    public static void simulatePhoneInfo(final MCIPaasApi mciPaasApi, final int timeout, final int prepage, final int rows, final OnResponseListener listener) {
        // Returns without any callback when the listener, the api or its sign is missing; a JSON
        // failure below does the same.
        if (listener == null || mciPaasApi == null || mciPaasApi.getSwSign() == null) {
            return;
        }
        JSONObject paramJson = new JSONObject();
        String jsonParam = "";
        try {
            paramJson.put("page", prepage);
            paramJson.put("rows", rows);

            jsonParam = paramJson.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        SWSign simpsImpl = mciPaasApi.getSwSign();
        SWURLSign sign = new SWURLSign();
        // If hasHttpHead finds no protocol prefix on the configured path, the host is put in front
        // of it. A full URL is used as it is, and a relative path becomes host plus path.
        String url = mciPaasApi.getSimulatePhoneInfoURl();
        // 判断是否有http的协议头信息
        if (!mciPaasApi.hasHttpHead(mciPaasApi.getSimulatePhoneInfoURl())){
            String reqUrl = mciPaasApi.getHost();
            url = reqUrl+url;
        }

        // The auth version comes from mciPaasApi rather than from the SWSign, unlike the other
        // signed requests.
        sign.sign(url,
                simpsImpl.getAppKey(), mciPaasApi.getAuthVer(), simpsImpl.getAppSecret(), simpsImpl.getDesKey(),
                jsonParam);

        RequestThread thread = new RequestThread(sign, timeout, listener);
        thread.start();
    }
    //获取指定 APP 或分组下的设备列表
    public static void devicesListRequest(final SWSign simpsImpl, final int timeout, final int prepage,
                                          final int rows, final int appId, final OnResponseListener listener) {
        if (listener == null) {
            return;
        }

        JSONObject paramJson = new JSONObject();
        String jsonParam = "";
        try {
            paramJson.put("page", prepage);
            paramJson.put("rows", rows);
            // groupId is sent only for a positive appId, so 0 or -1 lists devices with no group
            // filter. For example, appId 5 with page 1 and rows 20 sends page 1, rows 20 and
            // groupId 5.
            if(appId > 0)
                paramJson.put("groupId", appId);

            jsonParam = paramJson.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        SWURLSign sign = new SWURLSign();
        // simpsImpl is not checked for null before its getters are called.
        sign.sign(simpsImpl.getDevicesListURL(),
                simpsImpl.getAppKey(), simpsImpl.getAuthVer(), simpsImpl.getAppSecret(), simpsImpl.getDesKey(),
                jsonParam);

        RequestThread thread = new RequestThread(sign, timeout, listener);
        thread.start();
    }

    /**
     * Builds the connect body. The uuid field is read from CommonUtils.getUUID, so it carries
     * whatever connectRequest stored there just before.
     */
    private static String createConnectParam(String padCode, final int onlineTime, final int groupId,
                                             final int appId, final String uuid, final int reserveImg, final String packageName, boolean autoIP)
    {
        JSONObject paramJson = new JSONObject();
        String jsonParam = "";
        try {
            if (padCode != null)
                paramJson.put("padCode", padCode);

            paramJson.put("uuid", CommonUtils.getUUID());

            // padType is always the string "0", and autoIP is sent as "on" or "off" rather than as
            // a boolean.
            paramJson.put("padType", "0");
            paramJson.put("onlineTime", onlineTime);

            if (groupId > 0) {
                paramJson.put("groupId", groupId);
            }

            if (autoIP) {
                paramJson.put("autoIP", "on");
            } else {
                paramJson.put("autoIP", "off");
            }

            // A non-empty packageName takes priority over appId, and appId -1 means no app is
            // named. For example, an empty packageName with appId 12 sends appId 12, while
            // packageName "x" sends only packageName.
            if (TextUtils.isEmpty(packageName)) {
                if (appId != -1) {
                    // 指定启动的app ID
                    paramJson.put("appId", appId);
                }
            } else {
                paramJson.put("packageName", packageName);
            }

            paramJson.put("reserveImg", reserveImg);
            jsonParam = paramJson.toString();

        } catch (JSONException e) {
            // On a JSON error the partial body is dropped and "" is returned. SWURLSign.sign then
            // returns -1 and leaves the content unset.
            e.printStackTrace();
        }

        return jsonParam;
    }

    public static RequestThread connectRequest(final SWSign simpsImpl, final String padCode, final int onlineTime, final int groupId, final int appId,final String uuid, final int reserveImg, final int timeout, boolean autoIP, final OnResponseListener listener) {
        // Names the app by id; packageName is null, so createConnectParam uses appId.
        return connectRequest(simpsImpl, padCode, onlineTime, groupId, appId, null, uuid, reserveImg, timeout, autoIP, listener);
    }

    public static RequestThread connectRequest(final SWSign simpsImpl, final String padCode, final int onlineTime, final int groupId, final String packageName, final String uuid,final int reserveImg, final int timeout, boolean autoIP, final OnResponseListener listener) {
        // Names the app by package; appId is -1, so only packageName is sent.
        return connectRequest(simpsImpl, padCode, onlineTime, groupId, -1, packageName, uuid, reserveImg, timeout, autoIP, listener);
    }

    private static RequestThread connectRequest(final SWSign simpsImpl, final String padCode, final int onlineTime, final int groupId, final int appId, final String packageName,final String outerUuid,final int reserveImg, final int timeout, boolean autoIP, final OnResponseListener listener) {
        // A null listener gets null back with no callback. A null or blank uuid, after trimming,
        // is reported as 20006 and nothing is sent. A valid trimmed uuid is stored through
        // CommonUtils.setUUID so the body picks it up.
        if (listener == null) {
            return null;
        }
        CommonUtils.setUUID(null, true);

        String uuid = null;
        if (outerUuid != null) {
            uuid = outerUuid.trim();
            if (!TextUtils.isEmpty(uuid)) {
                CommonUtils.setUUID(uuid, true);
            }else {
                CommonUtils.setUUID(null, true);
                if (listener != null) {
                    listener.onResponse(20006, "uuid 不能为空！！");
                    return null;
                }
            }
        }else {
            CommonUtils.setUUID(null, true);
            if (listener != null) {
                listener.onResponse(20006, "uuid 不能为空！！");
                return null;
            }
        }

        String jsonParam = createConnectParam(padCode, onlineTime, groupId, appId, uuid, reserveImg, packageName, autoIP);

        SWURLSign sign = new SWURLSign();
        // Passes every response on to the caller's listener first, and only then, on success,
        // parses the body as SWPlayInfo.
        OnResponseListener onResponseListener = new OnResponseListener() {
            @Override
            public void onResponse(int result, String content) {
                //callback
                listener.onResponse(result, content);

                if(result == 0) {
                    SWPlayInfo playInfo = SWPlayInfo.parse(content);
                    if(playInfo == null || playInfo.getResultCode() != 0){
                        return;
                    }
                }
            }
        };
        sign.sign(simpsImpl.getConnectURL(),
                simpsImpl.getAppKey(), simpsImpl.getAuthVer(), simpsImpl.getAppSecret(), simpsImpl.getDesKey(),
                jsonParam);

        // The returned thread can be cancelled to stop the callback from being made.
        RequestThread thread = new RequestThread(sign, timeout, onResponseListener);
        thread.start();
        return thread;
    }

    public static void connectRequest(final SWSign simpsImpl, final ConnectDevicesParams connectDevicesParams, final OnResponseListener listener) {
        // Returns silently when any argument is null. The built body is passed to
        // CommonUtils.setUUID with false, and getUUID is then read back. A null or blank value is
        // reported as 20006 and nothing is sent.
        if(simpsImpl == null || connectDevicesParams == null || listener == null){
            return;
        }
        CommonUtils.setUUID(null, true);
        String jsonParam = connectDevicesParams.createConnectParams();

        CommonUtils.setUUID(jsonParam, false);
        String mergeUUID = CommonUtils.getUUID();
        if(mergeUUID == null || TextUtils.isEmpty(mergeUUID.trim())){
            CommonUtils.setUUID(null, true);
            if (listener != null) {
                listener.onResponse(20006, "uuid 不能为空！！");
                return;
            }
        }

        SWLog.d(7,"connectRequest params = "+jsonParam);

        SWURLSign sign = new SWURLSign();
        OnResponseListener onResponseListener = new OnResponseListener() {
            @Override
            public void onResponse(int result, String content) {
                //callback
                listener.onResponse(result, content);

                if(result == 0) {
                    SWPlayInfo playInfo = SWPlayInfo.parse(content);
                    if(playInfo == null || playInfo.getResultCode() != 0){
                        return;
                    }
                }
            }
        };
        sign.sign(simpsImpl.getConnectURL(),
                simpsImpl.getAppKey(), simpsImpl.getAuthVer(), simpsImpl.getAppSecret(), simpsImpl.getDesKey(),
                jsonParam);

        // The timeout comes from the params object, and no thread is returned, so this request
        // cannot be cancelled.
        RequestThread thread = new RequestThread(sign, connectDevicesParams.getConnectTimeout(), onResponseListener);
        thread.start();
    }

    /**
     * padCode is included only when it is non-empty, and appId only when it is 0 or more, so -1
     * leaves it out. The uuid comes from CommonUtils.getUUID, as in the connect body.
     */
    private static String createDisconnectParam(final String padCode, final int appId, final String outUUID) {
        JSONObject paramJson = new JSONObject();
        String jsonParam = "";
        try {
            if (!TextUtils.isEmpty(padCode))
                paramJson.put("padCode", padCode);

            paramJson.put("uuid", CommonUtils.getUUID());

            if (appId >= 0) {
                paramJson.put("appId", appId);
            }

            jsonParam = paramJson.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonParam;
    }

    /**
     * Uses a fixed 10000 ms timeout and a listener that ignores the result, and returns no thread,
     * so the request cannot be awaited or cancelled. simpsImpl must be non-null.
     */
    public static void disconnectRequest(final SWSign simpsImpl, final String padCode, final int appId, final String uuid) {
        SWURLSign sign = new SWURLSign();

        String jsonParam = createDisconnectParam(padCode, appId, uuid);

        // 关闭的话不需要回调
        sign.sign(simpsImpl.getDisconnectURL(),
                simpsImpl.getAppKey(), simpsImpl.getAuthVer(), simpsImpl.getAppSecret(), simpsImpl.getDesKey(),
                jsonParam);

        RequestThread thread = new RequestThread(sign, 10000, new OnResponseListener() {
            @Override
            public void onResponse(int result, String content) {
            }
        });
        thread.start();
    }

    /**
     * saas接口 二次 列表接口获取 playInfo
     * @param reqUrl
     * @param content
     * @param timeout
     * @param listener
     * @return
     */
    public static RequestThread saasConnectRequest(final String reqUrl,final String content,final int timeout,
                                                   final OnResponseListener listener) {
        // Sends content as a plain body to reqUrl with no signing, encryption or token. It returns
        // null without sending when the listener is null.
        if (listener == null) {
            return null;
        }
        SWURLSign sign = new SWURLSign();
        sign.setUrl(reqUrl);
        sign.setContent(content);

        RequestThread thread = new RequestThread(sign, timeout, listener);
        thread.start();
        return thread;
    }

    /**
     * 独立线程，保持长连接
     */
    public static class RequestThread extends Thread {
        /**
         * Guards isCancel so that cancel and the callback check cannot interleave.
         */
        private final byte[] lock = new byte[0];
        private final SWURLSign urlSign;
        private final OnResponseListener listener;
        private boolean isCancel = false;
        private final int timeout;

        public RequestThread(final SWURLSign urlSign, final int timeout, final OnResponseListener listener) {
            this.urlSign = urlSign;
            this.listener = listener;
            this.timeout = timeout;
        }

        @Override
        public void run() {
            // The blocking network call runs outside the lock, so cancel never waits on I/O.
            Result result = request(urlSign, timeout);
            synchronized (lock) {
                // The check and the callback run under the same lock as cancel, so once cancel has
                // returned no new callback can begin. A callback that is already running still
                // finishes.
                if(!isCancel && listener != null) {
                    listener.onResponse(result.result, result.content);
                }
            }
        }

        // 取消
        public void cancel() {
            synchronized (lock) {
                isCancel =true;
            }
        }
    }
}
