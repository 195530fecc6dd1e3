/*
 * Works out which encode type the SDK should use on this device and caches it in the
 * com.nortetec.play.SharedSdkParams preference file. getH265SupportInfo first starts a local
 * decode test, whose result lands in autoEncodeType. Unless a reply was parsed within the recheck
 * interval, it then posts the device model as JSON to sUrl on a new thread, and
 * parseH265SupportResponse turns the reply into keyEncodeType. The interval is measured against
 * keyRequestEncodeTypeTime, which requestCheckH265 zeroes to force a request. The static settings
 * are shared by the whole process and should be set before getH265SupportInfo runs.
 */
package com.nortetec.base.check265;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.nortetec.base.http.HttpUtils;
import com.nortetec.base.util.CommonUtils;

import java.net.HttpURLConnection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores an encode type under keyEncodeType in the shared preference file
 * com.nortetec.play.SharedSdkParams. It is 10 when the server answers H265 and 2 otherwise.
 * autoEncodeType is filled separately from a local decode test.
 */
public class CheckH265 {

    private static final String TAG = "CheckH265";
    /**
     * Key under which the device model is sent in the request body, giving a body such as
     * {"model":"<Build.MODEL>"}.
     */
    public static final String MODEL = "model";

    // 是否允许H265，默认允许
    private static boolean sAllowH265 = true;

    // 默认 1天
    private static long sRecheckRequestTimeout = 86400 *1000;
    // 默认 5秒
    private static int sRequestTimeout = 5000;

    // 机型编码类型配置的请求地址
    private static String sUrl = "https://platform.example/sdk/android/model-encode-type.html";


    /**
     * Value of the reply's code field that means the lookup matched; any other code leads to type
     * 2.
     */
    private static final int RESPONSE_SUCCESS_CODE = 0;
    private static final String RESPONSE_INFO_OTHERS = "返回结果中，没有匹配结果";

    public static boolean isAllowH265() {
        return sAllowH265;
    }

    /**
     * 是否允许H265编码，默认允许；只有允许时才会向服务端拉取机型配置，否则直接保存为H264
     */
    public static void setAllowH265(boolean allowH265) {
        Log.i(TAG, "AllowH265: " + allowH265);
        sAllowH265 = allowH265;
    }

    public static void setUrl(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            sUrl = url;
        }
    }

    /**
     * Non-positive values are ignored, so the one-day default of 86,400,000 ms stays in effect.
     */
    public static void setRecheckRequestTimeout(long recheckRequestTimeout) {
        if (recheckRequestTimeout > 0) {
            sRecheckRequestTimeout = recheckRequestTimeout;
        }
    }

    /**
     * Non-positive values are ignored, keeping the 5000 ms default that is handed to
     * HttpUtils.request.
     */
    public static void setRequestTimeout(int requestTimeout) {
        if (requestTimeout > 0) {
            sRequestTimeout = requestTimeout;
        }
    }

    /**
     * Forces a server lookup regardless of the last request time and of setAllowH265. Storing 0 as
     * the last request time makes the elapsed time the full epoch offset, far above any interval.
     * sAllowH265 is forced true only while getH265SupportInfo runs; the allow check happens before
     * the request thread starts, so restoring the flag afterwards does not affect the pending
     * request.
     */
    public static void requestCheckH265() {
        Log.i(TAG, "requestCheckH265");
        // 强制请求,后台获取编码类型信息
        saveRequestTime(0);
        // 保存原始状态
        boolean allowH265 = isAllowH265();
        //允许H265，走后台获取编码类型信息
        sAllowH265 = true;
        getH265SupportInfo();
        //恢复原来的状态
        sAllowH265 = allowH265;
    }

    public static void getH265SupportInfo() {
        // The decode test runs on every call, before the interval check, and refreshes
        // autoEncodeType independently of the server lookup.
        tryDecodeH265();
        // 检测是否应该请求，默认每24小时请求1次
        long requestTime = getLastRequestTime();
        long currentTimeMillis = System.currentTimeMillis();

        // Example: with a last request at T and a one-day interval, a call at T+2h returns here
        // and a call at T+25h goes on. A stored -1 (never saved, or no application) or a negative
        // difference after the clock was set back both fall through to a new request.
        if (currentTimeMillis - requestTime < sRecheckRequestTimeout
                && (currentTimeMillis - requestTime) >= 0) {
            // 时间小于最新重试的间隔，直接返回
            return;
        }

        // 获取机型
        final String model = Build.MODEL;
        // When H265 is disallowed or the model is empty, keyEncodeType becomes 2 without a
        // request; no request time is stored, so the next call reaches this point again.
        if (!isAllowH265() || TextUtils.isEmpty(model)) {
            CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams",
                    "keyEncodeType",
                    2);
            return;
        }
        JSONObject param = new JSONObject();
        try {
            param.put(MODEL, model);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final String contents = param.toString();
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        // The network call runs on its own thread so the caller does not block; only an HTTP 200
        // reply is parsed, while other codes are logged and leave keyEncodeType and the request
        // time unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpUtils.request(sUrl, contents, sRequestTimeout, new HttpUtils.Callback() {
                    @Override
                    public void onResponseCallback(int responseCode, String response) {
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            parseH265SupportResponse(response, model);
                        } else {
                            Log.i(TAG, "request H265 support failes! responseCode: " + responseCode +
                                    ", contents: " + response);
                        }
                    }
                });
            }
        }).start();
    }

    private static void tryDecodeH265() {
        // DecodeH265 starts work in its constructor; the callback arrives later from its decoding
        // thread and writes autoEncodeType as 10 on success or 2 on failure.
        new DecodeH265("test", supportH265 -> {
            if (supportH265) {
                CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams",
                        "autoEncodeType",
                        10);
            } else {
                CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams",
                        "autoEncodeType",
                        2);
            }
        });
    }

    /**
     * 通过 MediaCodecList 检测是否存在非google实现的H265编码器(isEncoder为true)或解码器(isEncoder为false)
     */
    public static boolean isH265Support(boolean isEncoder) {
        // MediaCodecList(ALL_CODECS) and getCodecInfos need API 21; older devices, and any
        // exception while listing, report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
                MediaCodecInfo[] mediaCodecInfos = list.getCodecInfos();
                for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
                    // Skips decoders when looking for an encoder and vice versa; a codec whose
                    // name contains google is not counted, so only other implementations make the
                    // result true.
                    if (isEncoder ? !mediaCodecInfo.isEncoder() : mediaCodecInfo.isEncoder()) {
                        continue;
                    }
                    String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                    for (String type : supportedTypes) {
                        if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)
                                && !mediaCodecInfo.getName().contains("google")) {
                             return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Lists every codec, encoder or decoder, that accepts HEVC, keyed supportH265Module1,
     * supportH265Module2 and so on in MediaCodecList order. Returns null below API 21 or when
     * nothing matches, and keeps the entries gathered before an exception.
     */
    public static JSONObject getSupportH265module() {
        JSONObject jsonObject = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                int num = 1;
                MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
                MediaCodecInfo[] mediaCodecInfos = list.getCodecInfos();

                for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
                    String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                    for (String type : supportedTypes) {
                        if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                            if (jsonObject == null) {
                                jsonObject = new JSONObject();
                            }
                            jsonObject.put("supportH265Module" + num++, mediaCodecInfo.getName());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Copies every key of jsonObject2 into jsonObject1 as a string via optString, overwriting
     * equal keys, and returns jsonObject1 itself; if either argument is null, jsonObject1 comes
     * back unchanged, possibly null.
     */
    public static JSONObject combineJson(JSONObject jsonObject1, JSONObject jsonObject2) throws JSONException {
        if (jsonObject1 != null && jsonObject2 != null) {
            Iterator<String> keys = jsonObject2.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                jsonObject1.put(key, jsonObject2.optString(key));
            }
        }

        return jsonObject1;
    }
    /**
     * Maps the reply to keyEncodeType: 10 only when the chosen string equals H265, otherwise 2.
     * Example: {"code":0,"data":{"model":"X","encodeType":"H265"}} gives 10, {"code":1} gives 2,
     * and a reply without code uses msg, so {"msg":"H265"} gives 10. Every reply that parses
     * stores the current time as the last request time; a JSONException stores nothing.
     */
    private static void parseH265SupportResponse(String responseBody, String model) {
        if (TextUtils.isEmpty(responseBody) || TextUtils.isEmpty(model)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            int code;
            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "没有返回msg";
            // 没有返回code时，以msg作为编码类型判断
            String responseEncodeType = msg;
            String encodeType = "返回结果中，没有匹配结果";
            String errStr = null;
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
                if (code == RESPONSE_SUCCESS_CODE) {
                    if (jsonObject.has("data")) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        if (dataJson != null) {
                            if (dataJson.has("model")) {
                                dataJson.getString("model");
                                if (dataJson.has("encodeType")) {
                                    encodeType = dataJson.getString("encodeType");
                                }
                            } else {
                                errStr = "没有返回model！ msg： " + msg;
                            }
                        } else {
                            errStr = "返回data为空！ msg： " + msg;
                        }
                    } else {
                        errStr = "没有返回data！ msg： " + msg;
                    }
                } else {
                    // 没有匹配Model
                    errStr = "未匹配到H265机型！code： " + code + ", msg: " + msg;
                }
                // With a code present, the decision uses encodeType, which keeps its no-match text
                // unless code is 0 and data holds both model and encodeType.
                responseEncodeType = encodeType;
            } else {
                errStr = "没有返回code！ msg： " + msg;
            }
            if (!TextUtils.isEmpty(errStr)) {
                Log.i(TAG, errStr);
            }
            int type = "H265".equals(responseEncodeType)
                    ? 10
                    : 2;
            Log.i(TAG, "responseEncodeType: " + type);

            CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType", type);
            // 设置当前请求的时间戳
            saveRequestTime(System.currentTimeMillis());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * commit writes synchronously. Without CommonUtils.sApplication nothing is stored, so
     * getLastRequestTime keeps returning -1 and every getH265SupportInfo call requests again.
     */
    private static void saveRequestTime(long newTime) {
        if (CommonUtils.sApplication != null) {
            SharedPreferences sharedPreferences = CommonUtils.sApplication.
                    getSharedPreferences("com.nortetec.play.SharedSdkParams",
                            Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong("keyRequestEncodeTypeTime", newTime)
                    .commit();
        }
    }

    /**
     * -1 stands for no stored time; getH265SupportInfo then sees an elapsed time above the
     * interval.
     */
    private static long getLastRequestTime() {
        if (CommonUtils.sApplication != null) {
            SharedPreferences sharedPreferences = CommonUtils.sApplication.
                    getSharedPreferences("com.nortetec.play.SharedSdkParams",
                            Context.MODE_PRIVATE);
            return sharedPreferences.getLong("keyRequestEncodeTypeTime", -1);
        }
        return -1;
    }




}
