/*
 * Wraps one cloud game or cloud phone streaming session in a single object that the caller drives
 * with preLoad once, then init, start and stop on an instance. Init checks a loose HashMap of
 * options and copies them into fields. Start validates the server token, posts an encrypted
 * connect request with up to three attempts, and on a successful reply pushes the stored stream
 * options into PlayMCISdkManagerV2 before calling play. Player events come back through one
 * listener object and are mostly passed on to the caller's BgsSdkCallback, with a few codes
 * remapped or turned into a stop. Statistics and error codes go out through StatisticsHelper and
 * LogBean, and after stop the manager and callback are dropped, so the forwarding methods return
 * defaults.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.base.IBaseInfo;
import com.nortetec.play.PlaySdkManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BgsSdk implements IBaseInfo {
    private static final String TAG = "BgsSdk";

    /**
     * Call types select the statistics scene, the request body and the connect path. The public
     * game and phone entry points differ only in which of these they pass.
     */
    public static final String CALL_TYPE_CLOUD_GAME = "CloudGame";
    public static final String CALL_TYPE_CLOUD_PHONE = "CloudPhone";

    /**
     * Retry limit for the connect request. The counter is checked after it has been incremented,
     * so with 2 the request is sent at most three times (counts 1, 2, 3) before 330201 is
     * reported.
     */
    private static final int CONNECT_DEVICES_MAX_NUM = 2;
    /**
     * Minimum spacing in milliseconds between the start of one connect attempt and the next. A
     * retry sleeps only for whatever remains of it.
     */
    private static final long CONNECT_DEVICES_MAX_TIME = 2000;

    private static final String OPEN_API_HOST = "https://platform.vendor.example";
    /**
     * Default connect path. bindGameCloudPhone swaps it for PHONE_CONNECT_URL only when a phone
     * call still holds this value, so a custom connectUrl from init is kept for both call types.
     */
    private static final String GAME_CONNECT_URL = "/sdk/instance/connect";
    private static final String PHONE_CONNECT_URL = "/sdk/instance/cloud-phone-connect";
    private static final String UP_LOG_URL = "/stat/info/collection";

    // debug code begin
    public static String sDebugConnectDeviceUrl = null;
    public static long sDebugConnectDeviceSleepTime = -1;

    /**
     * Created in the constructor and set to null by baseStop. Nothing here recreates it, so after
     * a stop every forwarding method falls back to its default return.
     */
    private PlayMCISdkManagerV2 playSdkManager;
    /**
     * Set true only when baseInit reaches its end. getClientToken, baseStart, pause and resume
     * refuse to act until then.
     */
    private boolean initGameSuccess = false;
    /**
     * Holds the first message passed to onInitError since the last baseInit; later messages are
     * only logged.
     */
    private String initErrorMsg;
    private Activity activity;
    private String uuid;
    /**
     * Not reset at the start of baseInit, so a game init without this key reuses the value from an
     * earlier call and must still pass the greater-than-zero check.
     */
    private int onlineTime;
    /**
     * Also overwritten with -1 by getClientToken for phone calls, so a later game init on the same
     * instance must supply appId again to pass its check.
     */
    private int appId;
    private SdkView display;
    private String instanceCode;
    /**
     * Restored to 2 when init passes a value of 0 or less.
     */
    private int apiLevel = 2;
    private int businessType = 0;
    private boolean useSSL;
    private boolean useSWDecode;
    private int noVideoDataTimeout = 30;
    private boolean gameScreenRotate;
    private boolean autoSwitchDecodeMode;
    private boolean forcePortrait;
    /**
     * Integer form of the Boolean defaultRotation option: true becomes 1 and false becomes 0.
     */
    private int defaultRotation = 0;
    private boolean useSdkCollectVideo;
    private boolean useSdkCollectAudio;
    private String logSource;
    private boolean autoControlQuality = false;
    /**
     * Filled only when autoControlQuality is true and parsing succeeds; cleared by baseStop.
     */
    private SWPlayInfo.VideoLevel[] videoLevels;
    private int foregroundTimeOut = 0;
    private int backgroundTimeOut = 0;
    private int width = 720;
    private int height = 1280;
    private int bitrate = 4096;
    private int fps = 30;
    /**
     * These defaults are used when init omits the key, and are restored when init passes an empty
     * string.
     */
    private String openApiHost = OPEN_API_HOST;
    private String connectUrl = GAME_CONNECT_URL;
    /**
     * -1 is what reaches the manager when init leaves these unset.
     */
    private int forceEncodeType = -1;
    private int h265StreamMode = -1;
    private int protocolMode = -1;
    private boolean checkYuvCut = true;
    /**
     * True from a zero setParams result in playCloudPhone until baseStop, so end-of-play
     * statistics are sent only for sessions that actually started.
     */
    private boolean isStartPlay = false;
    private boolean isAudioPlay = true;
    private String mPckName;
    private boolean sdkHandleNotSupportVideo = true;
    /**
     * Written by the listener when the first frame is rendered and read by baseStop, which may run
     * on another thread; volatile makes that write visible there.
     */
    private volatile boolean receiveFirstFrame = false;
    /**
     * Kept only if BgsSdkUtil.isValidIp accepts it, and sent only in game connect requests.
     */
    private String clientIP;
    private boolean autoTcp = true;
    private boolean evaData = false;

    private BgsSdkCallback bgsSdkCallback;

    /**
     * A single listener is handed to the manager both through setSWDataSourceListener and through
     * setParams. Every handler checks bgsSdkCallback for null, because baseStop clears it while
     * the player may still report events.
     */
    private SWDataSourceListener mSWDataSourceListener = new SWDataSourceListener() {
        @Override
        public void onReconnecting(int count) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onReconnecting(count);
            }
        }

        @Override
        public void onConnected() {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectSuccess();
            }
        }

        @Override
        public void onDisconnected(int what) {
            // The caller sees 20003 as a connect failure instead of a disconnect; every other code
            // is passed through unchanged.
            if (bgsSdkCallback != null) {
                if (what == 20003) {
                    // 20003 Content parse fail
                    bgsSdkCallback.onConnectFail(what, "device info parse fail");
                } else {
                    bgsSdkCallback.onDisconnected(what);
                }
            }
            // Code 10006 tears the session down through baseStop even when no callback is set, so
            // the caller gets onDisconnected followed by onStopped.
            if (10006 == what) {
                baseStop();
            }
        }

        @Override
        public void onDisconnected(boolean fromWebRtc, int errCode) {
            // Only the event from the active transport is reported. With WebRTC in use, events
            // whose fromWebRtc is false are dropped; without it, those whose fromWebRtc is true
            // are dropped. The 10006 stop below still runs either way.
            if (bgsSdkCallback != null && ((PlaySdkManager.isUseWebRtc() && fromWebRtc) || (!PlaySdkManager.isUseWebRtc() && !fromWebRtc))) {
                bgsSdkCallback.onDisconnected(errCode);
            }
            if (10006 == errCode) {
                baseStop();
            }
        }

        @Override
        public void onDisconnected(boolean fromWebRtc, int errCode, String msg) {
            // Unlike the two-argument form, this overload reports every event regardless of
            // transport and ignores msg.
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onDisconnected(errCode);
            }
            if (10006 == errCode) {
                baseStop();
            }
        }

        @Override
        public void onTransparentMsg(int dataType, String extraDataKey, String extraDataValue) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onTransparentMsg(dataType, extraDataKey, extraDataValue);
            }
        }

        @Override
        public void onTransparentMsgFail(int dataType, String extraDataKey, String extraDataValue) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onTransparentMsgFail(dataType, extraDataKey, extraDataValue);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onScreenRotation(int rotate) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onScreenRotation(rotate);
            }
        }

        @Override
        public void onSensorInput(int type, int sensorType, String sensorJsonData) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onSensorInput(type, sensorType, sensorJsonData);
            }
        }

        @Override
        public void onPlayInfo(String playInfoJson) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onPlayInfo(playInfoJson);

                // The delay value is read only when a callback is set, because this parsing sits
                // inside the null check. A missing delayTime key skips the probe, and malformed
                // JSON is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(playInfoJson);
                    if (jsonObject.has("delayTime")) {
                        int delayTime = jsonObject.getInt("delayTime");
                        if (null != playSdkManager) {
                            playSdkManager.check2TestNetworkDelay(delayTime);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTimeOut(int errCode, long msgId) {
            if (bgsSdkCallback != null) {
                // errCode 1 is reported as 20005 and every other value as 20004; msgId is not
                // used.
                int what = errCode == 1 ? 20005 : 20004;
                bgsSdkCallback.onDisconnected(what);
            }
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
            // Set before the callback check, so baseStop can tell a session that showed a frame
            // from one that never did, even without a callback.
            receiveFirstFrame = true;
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onRenderedFirstFrame(width, height);
            }
        }

        @Override
        public void onVideoSizeChanged(SWPlayer player, int width, int height) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onScreenRotation(SWPlayer player, int rotate) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onScreenRotation(rotate);
            }
        }

        @Override
        public void onControlVideo(int errCode, int errCodeSub) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onControlVideo(errCode, errCodeSub);
            }
        }

        @Override
        public void onGameScreenshots(String type, byte[] data) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onGameScreenshots(type, data);
            }
        }

        @Override
        public void onOutputBright(float brightVal) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onOutputBright(brightVal);
            }
        }

        @Override
        public void onCopyFromRemote(String buffer) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onOutputClipper(buffer);
            }
        }

        @Override
        public void onRequestPermission(String permission) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onRequestPermission(permission);
            }
        }

        @Override
        public void onGameVideo(String type, String url, int position) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onGameVideo(type, url, position);
            }
        }

        @Override
        public void onCloudAppEvent(int action, int error) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onCloudAppEvent(action, error);
            }
        }

        @Override 
        public void onDecodeVideoType(int decodeType) {
            if (null != bgsSdkCallback) {
                bgsSdkCallback.onDecodeVideoType(decodeType);
            }
        }

        @Override
        public void onPlayError(SWPlayer player, int errCode, String errContent) {
            // Routes play errors through the one-argument onDisconnected above, so 20003 becomes a
            // connect failure and 10006 stops the session; errContent is dropped.
            onDisconnected(errCode);
        }

        @Override
        public void onStreamingProtocol(int type) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onStreamingProtocol(type);
            }
        }

        @Override
        public void onCloudNotify(int type, String msg) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onCloudNotify(type, msg);
            }
        }

        @Override
        public void onTelphoneCall(String info) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onTelphoneCall(info);
            }
        }

        @Override
        public void onKeyboardType(int type) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onKeyboardType(type);
            }
        }
    };

    /**
     * Attempt counter for the current start. baseStart resets it to 0, and it is incremented
     * before each request, retries included.
     */
    private int connectDeviceNum = 0;
    /**
     * Stored by baseStart and used by bindGameCloudPhone as the encryption key, as the URL query
     * value and, for phones, as the single serverTokens entry.
     */
    private String serverToken;
    /**
     * Send time of the latest connect request; reBindGameCloudPhone measures its retry delay from
     * it.
     */
    private long startConnectDeviceTime = 0;

    /**
     * Default video levels are switched off in CommonUtils, and the one manager this instance will
     * ever have is built here; baseStop discards it.
     */
    public BgsSdk(Activity activity) {
        this.activity = activity;
        CommonUtils.setAllowDefaultVideoLevels(false);
        playSdkManager = new PlayMCISdkManagerV2(activity);
    }

    /**
     * Static setup to run before any instance is used. It points statistics uploads at the address
     * from getBgsUpUrl, writes isReport true into the caller's map when the key is absent (a null
     * map is passed on unchanged), clears the scene type, then hands the map to
     * PlayMCISdkManagerV2.preLoad.
     */
    public static void preLoad(Application application, HashMap config) {
        SWLog.i("BgsSdk version:2.8.1");
        StatisticsHelper.setBgsUploadUrl(getBgsUpUrl());
        if (null != config && !config.containsKey("isReport")) {
            config.put("isReport", true);
        }
        StatisticsHelper.setSceneType(null);
        PlayMCISdkManagerV2.preLoad(application, config);
    }

    /**
     * Marks statistics as a cloud-app scene, then validates params as a game, which additionally
     * requires onlineTime and appId.
     */
    public void initGame(HashMap<String, Object> params) {
        StatisticsHelper.setSceneType("CLOUD_APP");
        baseInit(CALL_TYPE_CLOUD_GAME, params);
    }

    /**
     * Phone init skips the onlineTime and appId checks; appId is instead forced to -1 when the
     * client token is fetched during connect.
     */
    public void initPhone(HashMap params) {
        StatisticsHelper.setSceneType("CLOUD_PHONE");
        baseInit(CALL_TYPE_CLOUD_PHONE, params);
    }

    /**
     * The public form always asks for a game token, so the appId from init is used. Phone connects
     * reach the protected overload from bindGameCloudPhone with the phone type.
     */
    public String getClientToken() {
        return getClientToken(CALL_TYPE_CLOUD_GAME);
    }

    /**
     * Before a successful init, this reports 330202 to the callback and statistics and returns
     * null. Otherwise the token is derived by BgsSdkUtil from appId and recorded with appId in
     * LogBean for later reports.
     */
    protected String getClientToken(String callType) {
        if (!initGameSuccess) {
            Log.e(TAG, "please call init before getClientToken.");
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectFail(330202, "please call init before getClientToken.");
            }
            StatisticsHelper.upErrLog(330202, "please call init before getClientToken.");
            return null;
        }

        // Phone sessions have no appId, so -1 is written into the field itself and stays there for
        // later calls.
        if (CALL_TYPE_CLOUD_PHONE.equals(callType)) {
            appId = -1;
        }
        String clientToken = BgsSdkUtil.getClientToken(appId);
        LogBean.setClientToken(clientToken);
        LogBean.setAppId(appId);
        return clientToken;
    }

    public void startGame(String serverToken) {
        baseStart(CALL_TYPE_CLOUD_GAME, serverToken);
    }

    public void startPhone(String serverToken) {
        baseStart(CALL_TYPE_CLOUD_PHONE, serverToken);
    }

    /**
     * Both stop methods do the same thing; see baseStop.
     */
    public void stopGame() {
        baseStop();
    }

    public void stopPhone() {
        baseStop();
    }

    /**
     * Validates params in a fixed order and stops at the first failure among the required ones:
     * uuid, then onlineTime and appId for games, then width, height, bitrate, fps and sdkView.
     * Each failure is reported through onInitFail with its own code. Every later key is optional:
     * a wrong type or value is only logged through onInitError, the field keeps or falls back to a
     * default, and init still succeeds. A null map fails at the uuid check with 330102.
     */
    protected void baseInit(String callType, HashMap params) {
        initErrorMsg = null;
        String errMsg = null;
        // callback
        if (null != params && params.containsKey("sdkCallback")) {
            Object objectType = params.get("sdkCallback");
            if (objectType instanceof BgsSdkCallback) {
                bgsSdkCallback = (BgsSdkCallback) params.get("sdkCallback");
            } else {
                onInitError("sdkCallback param type is not BgsSdkCallback.");
            }
        }
        // uuid
        uuid = null;
        // uuid was cleared above, so a missing key fails the check below instead of reusing the
        // last value. The value must be 1 to 64 characters; for example, a 65-character id fails
        // with 330102.
        if (null != params && params.containsKey("uuid")) {
            Object objectType = params.get("uuid");
            if (objectType instanceof String) {
                uuid = (String) params.get("uuid");
            } else {
                onInitError("uuid param type is not String.");
                if (bgsSdkCallback != null) {
                    bgsSdkCallback.onInitFail(330102, "uuid param type is not String.");
                }
                return;

            }
        }
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            onInitError("uuid param value is empty or length greater than 64.");
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onInitFail(330102, "uuid param value is empty or length greater than 64.");
            }
            return;
        }
        // Passed to CommonUtils only after the length check has succeeded.
        CommonUtils.setUUID(uuid, true);
        // onlineTime and appId are checked only for games; phone init leaves both fields
        // untouched.
        if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
            // onlineTime
            if (null != params && params.containsKey("onlineTime")) {
                Object objectType = params.get("onlineTime");
                if (objectType instanceof Integer) {
                    onlineTime = (int) params.get("onlineTime");
                } else {
                    onInitError("onlineTime param type is not int.");
                    if (bgsSdkCallback != null) {
                        bgsSdkCallback.onInitFail(330104, "onlineTime param type is not int.");
                    }
                    return;
                }
            }
            // Checked even when the key is absent, so the field's current value (0 on a fresh
            // instance) makes a missing onlineTime fail.
            if (onlineTime < 1) {
                onInitError("onlineTime param value is not greater than 0.");
                if (bgsSdkCallback != null) {
                    bgsSdkCallback.onInitFail(330104, "onlineTime param value is not greater than 0.");
                }
                return;
            }
            // appId
            if (null != params && params.containsKey("appId")) {
                Object objectType = params.get("appId");
                if (objectType instanceof Integer) {
                    appId = (int) params.get("appId");
                } else {
                    onInitError("appId param type is not int.");
                    if (bgsSdkCallback != null) {
                        bgsSdkCallback.onInitFail(330105, "appId param type is not int.");
                    }
                    return;
                }
            }
            if (appId <= 0) {
                onInitError("appId param value is not greater than 0.");
                if (bgsSdkCallback != null) {
                    bgsSdkCallback.onInitFail(330105, "appId param value is not greater than 0.");
                }
                return;
            }
        }
        // width
        if (null != params && params.containsKey("width")) {
            Object objectType = params.get("width");
            if (objectType instanceof Integer) {
                width = (int) params.get("width");
                if (width < 0) {
                    errMsg = "width param value " + width + " is less than 0.";
                    // The default is put back before returning, so the field is not left holding
                    // the negative value.
                    width = 720;
                }
            } else {
                errMsg = "width param type is not int.";
            }
        } else {
            errMsg = "width param is null.";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            onInitError(errMsg);
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onInitFail(330106, errMsg);
            }
            return;
        }
        // height
        if (null != params && params.containsKey("height")) {
            Object objectType = params.get("height");
            if (objectType instanceof Integer) {
                height = (int) params.get("height");
                if (height < 0) {
                    errMsg = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                errMsg = "height param type is not int.";
            }
        } else {
            errMsg = "height param is null.";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            onInitError(errMsg);
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onInitFail(330107, errMsg);
            }
            return;
        }
        // bitrate
        if (null != params && params.containsKey("bitrate")) {
            Object objectType = params.get("bitrate");
            if (objectType instanceof Integer) {
                bitrate = (int) params.get("bitrate");
                if (bitrate < 0) {
                    errMsg = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 4096;
                }
            } else {
                errMsg = "bitrate param type is not int.";
            }
        } else {
            errMsg = "bitrate param is null.";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            onInitError(errMsg);
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onInitFail(330108, errMsg);
            }
            return;
        }
        // fps
        if (null != params && params.containsKey("fps")) {
            Object objectType = params.get("fps");
            if (objectType instanceof Integer) {
                fps = (int) params.get("fps");
                // fps must lie between 0 and 120 inclusive. A value of 121, for example, fails
                // with 330109 and the field goes back to 30.
                if (fps < 0 || fps > 120) {
                    errMsg = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                errMsg = "fps param type is not int.";
            }
        } else {
            errMsg = "fps param is null.";
        }
        if (!TextUtils.isEmpty(errMsg)) {
            onInitError(errMsg);
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onInitFail(330109, errMsg);
            }
            return;
        }
        // sdkView
        display = null;
        // display was cleared above, so a view from an earlier init is never reused; a missing or
        // wrong-typed sdkView fails with 330103.
        if (null != params && params.containsKey("sdkView")) {
            Object objectType = params.get("sdkView");
            if (objectType instanceof SdkView) {
                display = (SdkView) params.get("sdkView");
            } else {
                onInitError("sdkView param type is not SdkView.");
                if (bgsSdkCallback != null) {
                    bgsSdkCallback.onInitFail(330103, "sdkView param type is not SdkView.");
                }
                return;
            }
        }
        if (null == display) {
            onInitError("sdkView param value is null.");
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onInitFail(330103, "sdkView param value is null.");
            }
            return;
        }

        //instanceCode
        if (null != params && params.containsKey("instanceCode")) {
            Object objectType = params.get("instanceCode");
            if (objectType instanceof String) {
                instanceCode = (String) params.get("instanceCode");
                if (TextUtils.isEmpty(instanceCode)) {
                    onInitError("instanceCode param type is null.");
                }
            } else {
                onInitError("instanceCode param type is not String.");
            }
        }

        // apiLevel
        if (null != params && params.containsKey("apiLevel")) {
            Object objectType = params.get("apiLevel");
            if (objectType instanceof Integer) {
                apiLevel = (int) params.get("apiLevel");
                if (apiLevel <= 0) {
                    onInitError("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }

            } else {
                onInitError("apiLevel param type is not int.");
            }
        }
        // businessType
        if (null != params && params.containsKey("businessType")) {
            Object objectType = params.get("businessType");
            if (objectType instanceof Integer) {
                businessType = (int) params.get("businessType");
                if (businessType < 0) {
                    onInitError("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                onInitError("businessType param type is not int.");
            }
        }
        // useSSL
        if (null != params && params.containsKey("useSSL")) {
            Object objectType = params.get("useSSL");
            if (objectType instanceof Boolean) {
                useSSL = (boolean) params.get("useSSL");
            } else {
                onInitError("useSSL param type is not Boolean.");
            }
        }
        // useSWDecode
        if (null != params && params.containsKey("useSWDecode")) {
            Object objectType = params.get("useSWDecode");
            if (objectType instanceof Boolean) {
                useSWDecode = (boolean) params.get("useSWDecode");
            } else {
                onInitError("useSWDecode param type is not Boolean.");
            }
        }
        // noVideoDataTimeout
        if (null != params && params.containsKey("noVideoDataTimeout")) {
            Object objectType = params.get("noVideoDataTimeout");
            if (objectType instanceof Integer) {
                // A negative timeout is rejected and the previous value (default 30) is kept,
                // unlike the other integer options, which are written first and then reset.
                if ((int) params.get("noVideoDataTimeout") < 0) {
                    onInitError("noVideoDataTimeout param value is less than 0.");
                } else {
                    noVideoDataTimeout = (int) params.get("noVideoDataTimeout");
                }
            } else {
                onInitError("noVideoDataTimeout param type is not int.");
            }
        }
        // gameScreenRotate
        if (null != params && params.containsKey("gameScreenRotate")) {
            Object objectType = params.get("gameScreenRotate");
            if (objectType instanceof Boolean) {
                gameScreenRotate = (boolean) params.get("gameScreenRotate");
            } else {
                onInitError("gameScreenRotate param type is not Boolean.");
            }
        }
        // autoSwitchDecodeMode
        if (null != params && params.containsKey("autoSwitchDecodeMode")) {
            Object objectType = params.get("autoSwitchDecodeMode");
            if (objectType instanceof Boolean) {
                autoSwitchDecodeMode = (boolean) params.get("autoSwitchDecodeMode");
            } else {
                onInitError("autoSwitchDecodeMode param type is not Boolean.");
            }
        }

        // forcePortrait
        if (null != params && params.containsKey("forcePortrait")) {
            Object objectType = params.get("forcePortrait");
            if (objectType instanceof Boolean) {
                forcePortrait = (boolean) params.get("forcePortrait");
            } else {
                onInitError("forcePortrait param type is not Boolean.");
            }
        }
        // defaultRotation
        if (null != params && params.containsKey("defaultRotation")) {
            Object objectType = params.get("defaultRotation");
            // The caller passes a Boolean, which is stored as 1 or 0 for setDefaultRotation.
            if (objectType instanceof Boolean) {
                defaultRotation = ((boolean) params.get("defaultRotation")) ? 1 : 0;
            } else {
                onInitError("defaultRotation param type is not Boolean.");
            }
        }
        // useSdkCollectVideo
        if (null != params && params.containsKey("useSdkCollectVideo")) {
            Object objectType = params.get("useSdkCollectVideo");
            if (objectType instanceof Boolean) {
                useSdkCollectVideo = (boolean) params.get("useSdkCollectVideo");
            } else {
                onInitError("useSdkCollectVideo param type is not Boolean.");
            }
        }
        // useSdkCollectAudio
        if (null != params && params.containsKey("useSdkCollectAudio")) {
            Object objectType = params.get("useSdkCollectAudio");
            if (objectType instanceof Boolean) {
                useSdkCollectAudio = (boolean) params.get("useSdkCollectAudio");
            } else {
                onInitError("useSdkCollectAudio param type is not Boolean.");
            }
        }
        // logSource
        if (null != params && params.containsKey("logSource")) {
            Object objectType = params.get("logSource");
            if (objectType instanceof String) {
                logSource = (String) params.get("logSource");
                if (TextUtils.isEmpty(logSource) || logSource.length() > 64) {
                    onInitError("logSource param value is empty or length greater than 64.");
                    logSource = null;
                }
            } else {
                onInitError("logSource param type is not String.");
            }
        }
        // autoControlQuality
        if (null != params && params.containsKey("autoControlQuality")) {
            Object objectType = params.get("autoControlQuality");
            if (objectType instanceof Boolean) {
                autoControlQuality = (boolean) params.get("autoControlQuality");
                // Levels are parsed from the same params map only when auto quality is on.
                // parseVideoLevels returns either an error String or the level array; an empty
                // String counts as no error and leaves videoLevels as it was.
                if (autoControlQuality) {
                    Object result = CommonPlaySdkUtils.parseVideoLevels(params);
                    if (result instanceof String) {
                        if (!TextUtils.isEmpty((String) result)) {
                            onInitError((String)result);
                        }
                    } else if (result instanceof SWPlayInfo.VideoLevel[]) {
                        videoLevels =  (SWPlayInfo.VideoLevel[])result;
                    } else {
                        onInitError("parse videoLevels failed!");
                    }
                }
            } else {
                onInitError("autoControlQuality param type is not Boolean.");
            }
        }
        // foregroundTimeOut
        if (null != params && params.containsKey("foregroundTimeOut")) {
            Object objectType = params.get("foregroundTimeOut");
            if (objectType instanceof Integer) {
                foregroundTimeOut = (int) params.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    onInitError("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                onInitError("foregroundTimeOut param type is not int.");
            }
        }
        // backgroundTimeOut
        if (null != params && params.containsKey("backgroundTimeOut")) {
            Object objectType = params.get("backgroundTimeOut");
            if (objectType instanceof Integer) {
                backgroundTimeOut = (int) params.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    onInitError("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                onInitError("backgroundTimeOut param type is not int.");
            }
        }
        // forceEncodeType
        if (null != params && params.containsKey("forceEncodeType")) {
            Object objectType = params.get("forceEncodeType");
            if (objectType instanceof Integer) {
                forceEncodeType = (int) params.get("forceEncodeType");
            } else {
                onInitError("forceEncodeType param type is not int.");
            }
        }
        // h265StreamMode
        if (null != params && params.containsKey("h265StreamMode")) {
            Object objectType = params.get("h265StreamMode");
            if (objectType instanceof Integer) {
                h265StreamMode = (int) params.get("h265StreamMode");
            } else {
                onInitError("h265StreamMode param type is not int.");
            }
        }
        // protocolMode
        if (null != params && params.containsKey("protocolMode")) {
            Object objectType = params.get("protocolMode");
            if (objectType instanceof Integer) {
                protocolMode = (int) params.get("protocolMode");
            } else {
                onInitError("protocolMode param type is not int.");
            }
        }
        // openApiHost
        if (null != params && params.containsKey("openApiHost")) {
            Object objectType = params.get("openApiHost");
            if (objectType instanceof String) {
                openApiHost = (String) params.get("openApiHost");
                // An empty host falls back to the built-in one, so the connect URL always starts
                // with a host.
                if (TextUtils.isEmpty(openApiHost)) {
                    onInitError("openApiHost param value is empty.");
                    openApiHost = OPEN_API_HOST;
                }
            } else {
                onInitError("openApiHost param type is not String.");
            }
        }
        // connectUrl
        if (null != params && params.containsKey("connectUrl")) {
            Object objectType = params.get("connectUrl");
            if (objectType instanceof String) {
                // A custom path replaces the default for both call types; only the default value
                // is later swapped for the phone path.
                connectUrl = (String) params.get("connectUrl");
                if (TextUtils.isEmpty(connectUrl)) {
                    onInitError("connectUrl param value is empty.");
                    connectUrl = GAME_CONNECT_URL;
                }
            } else {
                onInitError("connectUrl param type is not String.");
            }
        }
        // checkYuvCut
        if (null != params && params.containsKey("checkYuvCut")) {
            Object objectType = params.get("checkYuvCut");
            if (objectType instanceof Boolean) {
                checkYuvCut = (boolean) params.get("checkYuvCut");
            } else {
                onInitError("checkYuvCut param type is not Boolean.");
            }
        }

        // packageName
        mPckName = null;
        // Cleared first so that an earlier package name is not reused. An empty string is logged
        // but still stored and passed to setParams.
        if (null != params && params.containsKey("packageName")) {
            Object objectType = params.get("packageName");
            if (objectType instanceof String) {
                mPckName = (String) params.get("packageName");
                if (TextUtils.isEmpty(mPckName)) {
                    onInitError("packageName param value is empty.");
                }
            } else {
                onInitError("packageName param type is not String.");
            }
        }

        // sdkHandleNotSupportVideo
        if (null != params && params.containsKey("sdkHandleNotSupportVideo")) {
            Object objectType = params.get("sdkHandleNotSupportVideo");
            if (objectType instanceof Boolean) {
                sdkHandleNotSupportVideo = (boolean) params.get("sdkHandleNotSupportVideo");
            } else {
                onInitError("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }

        // clientIP
        clientIP = null;
        if (null != params && params.containsKey("clientIP")) {
            Object objectType = params.get("clientIP");
            if (objectType instanceof String) {
                clientIP = (String) params.get("clientIP");
                // Invalid addresses are dropped, so only a value accepted by isValidIp reaches the
                // game connect request.
                if (!BgsSdkUtil.isValidIp(clientIP)) {
                    onInitError("clientIP param value " + clientIP + " is invalid.");
                    clientIP = null;
                }
            } else {
                onInitError("clientIP param type is not String.");
            }
        }

        // isAudioPlay
        if (null != params && params.containsKey("isAudioPlay")) {
            Object objectType = params.get("isAudioPlay");
            if (objectType instanceof Boolean) {
                isAudioPlay = (boolean) params.get("isAudioPlay");
            } else {
                onInitError("isAudioPlay param type is not Boolean.");
            }
        }

        // autoTcp
        if (null != params && params.containsKey("autoTcp")) {
            Object objectType = params.get("autoTcp");
            if (objectType instanceof Boolean) {
                autoTcp = (boolean) params.get("autoTcp");
            } else {
                onInitError("autoTcp param type is not Boolean.");
            }
        }

        // evaData
        if (null != params && params.containsKey("evaData")) {
            Object objectType = params.get("evaData");
            if (objectType instanceof Boolean) {
                evaData = (boolean) params.get("evaData");
            } else {
                onInitError("evaData param type is not Boolean.");
            }
        }

        // Reached whenever the required checks pass, whatever optional problems were logged;
        // initErrorMsg keeps the first of those.
        Log.w(TAG, "init success.");
        initGameSuccess = true;
        if (bgsSdkCallback != null) {
            bgsSdkCallback.onInitSuccess();
        }
    }

    /**
     * Keeps only the first message per init, since baseInit clears initErrorMsg at its start;
     * every message is still logged.
     */
    private void onInitError(String errorLog) {
        if (TextUtils.isEmpty(initErrorMsg)) {
            initErrorMsg = errorLog;
        }
        Log.w(TAG, "init " + errorLog);
    }

    /**
     * The token is validated before init is checked, so a bad token is reported as 330101 even
     * without init. A valid token is saved and logged before the init check; then the attempt
     * counter is reset and the connect request is sent.
     */
    protected void baseStart(String callType, String serverToken) {
        if (TextUtils.isEmpty(serverToken)) {
            Log.e(TAG, "serverToken param value is empty.");
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectFail(330101, "serverToken param value is empty.");
            }
            StatisticsHelper.upErrLog(330101, "serverToken param value is empty.");
            return;
        }
        if (serverToken.length() < 32) {
            Log.e(TAG, "serverToken param value is too short.");
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectFail(330101, "serverToken param value is too short.");
            }
            StatisticsHelper.upErrLog(330101, "serverToken param value is too short.");
            return;
        }
        this.serverToken = serverToken;
        LogBean.setServerToken(serverToken);
        // The merchant id is everything after the first 32 characters, so the token must be at
        // least 32 characters long; a shorter one is rejected above with 330101.
        LogBean.setMerchantId(serverToken.substring(32));
        if (initGameSuccess) {
            // Reset so that each start gets the full set of connect attempts.
            connectDeviceNum = 0;
            bindGameCloudPhone(callType);
        } else {
            Log.e(TAG, "please call init before start.");
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectFail(330202, "please call init before start.");
            }
            StatisticsHelper.upErrLog(330202, "please call init before start.");
        }
    }

    /**
     * Does nothing before init, and also nothing after baseStop has cleared the manager.
     */
    public void pause() {
        if (!initGameSuccess) {
            return;
        }
        if (playSdkManager != null) {
            playSdkManager.pause();
        }
    }

    public void resume() {
        if (!initGameSuccess) {
            return;
        }
        if (playSdkManager != null) {
            playSdkManager.resume();
        }
    }

    /**
     * Stops the player and resets its protocol mode to 0, then calls onStopped while the callback
     * is still set, and then drops the callback, the manager, the activity and the video levels.
     * If play had started, it records the end time and sends END_PLAY when a frame was shown.
     * Otherwise, when LogBean holds no error code above 0, it reports 10012 with 1 for WebRTC and
     * 2 otherwise. The listener also calls this on 10006, so a later stop from the caller finds
     * nothing left to stop.
     */
    protected void baseStop() {
        if (playSdkManager != null) {
            playSdkManager.stop();
            playSdkManager.setProtocolMode(0);
        }
        if (bgsSdkCallback != null) {
            bgsSdkCallback.onStopped();
        }
        videoLevels = null;
        bgsSdkCallback = null;
        playSdkManager = null;
        activity = null;

        if (isStartPlay) {
            LogBean.setEndPlayTime(System.currentTimeMillis());
            if (receiveFirstFrame) {
                StatisticsHelper.upStatInfo("END_PLAY");
            } else {
                if (LogBean.getErrCode() <= 0) {
                    StatisticsHelper.upErrLog(10012, PlaySdkManager.isUseWebRtc() ? 1 : 2);
                }
            }
            isStartPlay = false;
        }
        receiveFirstFrame = false;
    }

    /**
     * 获取手机连接信息
     */
    private void bindGameCloudPhone(final String callType) {
        // Builds the request parameters for the call type, encrypts them with serverToken as the
        // key, and posts them as field p of a JSON body. Game requests carry uuid, onlineTime,
        // appId and, when set, instanceCode and clientIP. Phone requests carry uuid, the client
        // token and a one-element serverTokens array.
        try {
            JSONObject params = new JSONObject();
            JSONObject body = new JSONObject();
            params.put("uuid", uuid);
            if (CALL_TYPE_CLOUD_GAME.equals(callType)) {
                params.put("onlineTime", onlineTime);
                params.put("appId", appId);
                if (!TextUtils.isEmpty(instanceCode)) {
                    params.put("instanceCode", instanceCode);
                }
                if (!TextUtils.isEmpty(clientIP)) {
                    params.put("clientIP", clientIP);
                }
            } else {
                // Fetching the phone token also sets appId to -1 as a side effect.
                params.put("clientToken", getClientToken(callType));
                JSONArray serverTokens = new JSONArray();
                serverTokens.put(serverToken);
                params.put("serverTokens", serverTokens);
            }
            //加密
            String encodeParamsInfo = AesUtils.encodeParamInfo(serverToken, params.toString());
            // An empty encryption result fails the start with 330110 and is not retried.
            if (TextUtils.isEmpty(encodeParamsInfo)) {
                if (bgsSdkCallback != null) {
                    bgsSdkCallback.onConnectFail(330110, "connectEncodeFail");
                }
                StatisticsHelper.upErrLog(330110, "connectEncodeFail");
                return;
            }
            body.put("p", encodeParamsInfo);
            StringBuilder urlSb = new StringBuilder(openApiHost);
            // The swap is written back to connectUrl, so the phone path stays in effect for later
            // starts on this instance.
            if (CALL_TYPE_CLOUD_PHONE.equals(callType) && GAME_CONNECT_URL.equals(connectUrl)) {
                connectUrl = PHONE_CONNECT_URL;
            }
            // The query carries the raw token, auth_ver=3 and a millisecond-clock nonce, so the
            // URL of each attempt differs.
            urlSb.append(connectUrl).append("?serverToken=" + serverToken)
                    .append("&auth_ver=3")
                    .append("&nonce=" + System.currentTimeMillis());
            // The count and time are set just before sending, so the retry limit and
            // reBindGameCloudPhone's wait both refer to this attempt.
            connectDeviceNum++;
            startConnectDeviceTime = System.currentTimeMillis();
            SWLog.i(TAG, "bindGameCloudPhone connectDeviceNum: " + connectDeviceNum);
            SWHttp.saasConnectRequest(urlSb.toString(), body.toString(), 15000, new SWHttp.OnResponseListener() {
                @Override
                public void onResponse(int errCode, String content) {
                    // Negative codes lead to retries: at counts 1 and 2 another attempt follows,
                    // and at count 3 the caller gets 330201 with the content. When a retry gets
                    // through (count above 1 and code 0 or above 100), the reconnect count and
                    // time are recorded before the normal handling below.
                    if (connectDeviceNum > 1 && (errCode == 0 || errCode > 100)) {
                        LogBean.setaPaasBindDevicesReconnectNum(connectDeviceNum);
                        LogBean.setReconnectSuccessTime(System.currentTimeMillis());
                        StatisticsHelper.upStatInfo("aPaasBindDevicesReconnectSuccess");
                    } else if (errCode < 0) {
                        if (connectDeviceNum > CONNECT_DEVICES_MAX_NUM) {
                            if (bgsSdkCallback != null) {
                                bgsSdkCallback.onConnectFail(330201, content);
                            }
                            StatisticsHelper.upErrLog(330201, content);
                        } else {
                            reBindGameCloudPhone(callType);
                        }
                        return;
                    }

                    // Only code 0 goes on to parse the reply. Any positive code, including those
                    // from 1 to 100, fails with 330204.
                    if (errCode == 0) {
                        playCloudPhone(content);
                    } else {
                        SWLog.i(TAG, "saasConnectRequest failed: " + content);
                        if (bgsSdkCallback != null) {
                            bgsSdkCallback.onConnectFail(330204, content);
                        }
                        StatisticsHelper.upErrLog(330204, errCode + ":" + content);
                    }
                }
            });

        } catch (JSONException e) {
            // A failure while building the request JSON is handled like a negative response: it is
            // retried until the count passes the limit, and then 330201 is reported.
            e.printStackTrace();
            if (connectDeviceNum > CONNECT_DEVICES_MAX_NUM) {
                if (bgsSdkCallback != null) {
                    bgsSdkCallback.onConnectFail(330201, "connectFail");
                }
                String errMsg = "bindCloudPhone Exception:" + e.getMessage();
                SWLog.i(TAG, errMsg);
                StatisticsHelper.upErrLog(330201, "exception: " + e.getMessage());
            } else {
                reBindGameCloudPhone(callType);
            }
        }
    }

    /**
     * Waits out the rest of the 2000 ms window measured from the previous attempt's send time,
     * then sends again. For example, a reply that failed 600 ms after sending leads to a 1400 ms
     * sleep; if more than 2000 ms have passed, there is no wait. The sleep blocks the thread that
     * called this method, and an interrupt only cuts it short, so the retry still goes ahead.
     */
    private void reBindGameCloudPhone(final String callType) {
        long reconnectTime = CONNECT_DEVICES_MAX_TIME - (System.currentTimeMillis() - startConnectDeviceTime);
        if (reconnectTime > 0) {
            try {
                Thread.sleep(reconnectTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        LogBean.setReconnectStartTime(System.currentTimeMillis());
        bindGameCloudPhone(callType);
    }

    /**
     * 解析连接结果、startPlay
     */
    private void playCloudPhone(final String content) {
        // Parses the connect reply. An empty body, malformed JSON, a missing code field or a
        // non-zero code each end with 330205. With code 5 and msg "busy", for example, the caller
        // gets "5busy"; without msg it gets just the code as text.
        if (TextUtils.isEmpty(content)) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectFail(330205, "connectFail");
            }
            StatisticsHelper.upErrLog(330205, "connect response is empty");
            return;
        }
        //获取是否成功
        boolean responseSuccess = false;
        String errMsg = null;
        try {
            JSONObject res = new JSONObject(content);
            if (res.has("code")) {
                if (res.getInt("code") == 0) {
                    responseSuccess = true;
                } else {
                    if (res.has("msg")) {
                        errMsg = res.getInt("code") + res.getString("msg");
                    } else {
                        errMsg = res.getString("code");
                    }
                }
            } else {
                errMsg = "connectFail";
            }
        } catch (JSONException e) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectFail(330205, "connectFail");
            }
            StatisticsHelper.upErrLog(330205, content);
            e.printStackTrace();
            return;
        }
        if (!responseSuccess) {
            if (bgsSdkCallback != null) {
                bgsSdkCallback.onConnectFail(330205, errMsg);
            }
            StatisticsHelper.upErrLog(330205, content);
            return;
        }

        // When stop ran while the request was pending, the manager is null and the successful
        // reply is dropped without notice. Otherwise the options from baseInit reach the manager
        // in two groups: these before setParams, and the rest only once setParams returns 0.
        if (playSdkManager != null) {
            playSdkManager.setNoVideoDataTimeout(noVideoDataTimeout);
            playSdkManager.setGameScreenRotate(gameScreenRotate);
            playSdkManager.autoSwitchDecodeMode(autoSwitchDecodeMode);
            playSdkManager.setForcePortrait(forcePortrait);
            playSdkManager.setDefaultRotation(defaultRotation);
            playSdkManager.setUseSdkCollectAudio(useSdkCollectAudio);
            playSdkManager.setUseSdkCollectVideo(useSdkCollectVideo);
            // An empty logSource leaves the upload source already held by PlaySdkManager; this
            // setter is static, so it is not tied to this instance.
            if (!TextUtils.isEmpty(logSource)) {
                PlaySdkManager.setUpLogSource(logSource);
            }
            playSdkManager.setSWDataSourceListener(mSWDataSourceListener);
            playSdkManager.setStreamConfig(width, height, bitrate, fps);
            playSdkManager.setForceUseEncodeType(forceEncodeType);
            playSdkManager.setH265StreamMode(h265StreamMode);
            playSdkManager.setProtocolMode(protocolMode);
            playSdkManager.setEvaData(evaData);

            int setParamsResult = playSdkManager.setParams(content, useSWDecode, mPckName, apiLevel, useSSL ? 1 : 0,
                display, mSWDataSourceListener);
            // Result 0 starts play. Statistics record the start time and START_PLAY, isStartPlay
            // is set so that baseStop reports the end, and play is called last, after all
            // remaining options are set.
            if (0 == setParamsResult) {
                playSdkManager.setBusinessType(businessType);
                playSdkManager.setAutoControlVideoQuality(autoControlQuality);
                playSdkManager.setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
                playSdkManager.setVideoLevels(videoLevels);
                playSdkManager.setCheckYuvCut(checkYuvCut);
                playSdkManager.audioPauseOrResume(isAudioPlay);
                playSdkManager.setAutoTcp(autoTcp);
                LogBean.setStartPlayTime(System.currentTimeMillis());
                isStartPlay = true;
                StatisticsHelper.upStatInfo("START_PLAY");
                StatisticsHelper.upLogH265Info();
                PlaySdkManager.setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
                playSdkManager.play();
            } else {
                // A result of -2 ends the start silently, with no callback or statistics. Any
                // other non-zero result reports 330205 through onConnectFail, and then also
                // through the listener's two-argument onDisconnected, which reaches the caller
                // only when WebRTC is not in use.
                if (-2 != setParamsResult) {
                    Log.e(TAG, setParamsResult + " : connectFail.");
                    if (bgsSdkCallback != null && -2 != setParamsResult) {
                        bgsSdkCallback.onConnectFail(330205, "connectFail.");
                    }
                    String errorText = "playCloudPhone error:" + setParamsResult + ", " +
                            "content:" + content;
                    SWLog.i(TAG, errorText);
                    StatisticsHelper.upErrLog(330205, errorText);
                    if (null != mSWDataSourceListener) {
                        mSWDataSourceListener.onDisconnected(false, 330205);
                    }
                }
            }
        }
    }

    /**
     * These are runtime counterparts of some init options. This method and the forwarders below do
     * nothing, or return -1, null or true, once baseStop has cleared the manager.
     */
    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        if (playSdkManager != null) {
            playSdkManager.setStreamConfig(width, height, bitrate, fps);
        }
    }

    public void sendKeyEvent(int keyCode, int event) {
        if (playSdkManager != null) {
            playSdkManager.sendKeyEvent(keyCode, event);
        }
    }

    public int getVideoLevel() {
        if (playSdkManager != null) {
            return playSdkManager.getVideoLevel();
        }
        return -1;
    }

    public void setAutoControlVideoQuality(boolean enable) {
        if (playSdkManager != null) {
            playSdkManager.setAutoControlVideoQuality(enable);
        }
    }

    public void setVideoLevel(int level) {
        if (playSdkManager != null) {
            playSdkManager.setVideoLevel(level);
        }
    }

    /**
     * The array and single-value overloads both return the manager's result, or -1 when there is
     * no manager.
     */
    public int sendSensorData(int type, float[] data) {
        if (playSdkManager != null) {
            return playSdkManager.sendSensorData(type, data);
        }
        return -1;
    }

    public int sendSensorData(int type, float data) {
        if (playSdkManager != null) {
            return playSdkManager.sendSensorData(type, data);
        }
        return -1;
    }

    /**
     * All nine values are passed through in the same order; the result is -1 when there is no
     * manager.
     */
    public int sendLocationData(float longitude, float latitude, float altitude, float horizontalAccuracyMeters,
                                float verticalAccuracyMeters, float speedMS, float speedAccuracyMetersPerSecond, float bearingDegrees,
                                String provider) {
        if (playSdkManager != null) {
            return playSdkManager.sendLocationData(longitude, latitude, altitude, horizontalAccuracyMeters, verticalAccuracyMeters
                    , speedMS, speedAccuracyMetersPerSecond, bearingDegrees, provider);
        }
        return -1;
    }

    public int sendTransparentMsgReq(int type, String msgKey, String msgValue) {
        if (playSdkManager != null) {
            return playSdkManager.sendTransparentMsgReq(type, msgKey, msgValue);
        }

        return -1;
    }

    public int sendJoystickInput(int joystickType, int joystickId, int keyCode, int keyAction, int leftAxis, int rightAxis, int hatAxis) {
        if (playSdkManager != null) {
            return playSdkManager.sendJoystickInput(joystickType, joystickId, keyCode, keyAction, leftAxis, rightAxis, hatAxis);
        }
        return -1;
    }

    public void setExtraData(int extraDataType, String extraDataValue) {
        if (playSdkManager != null) {
            playSdkManager.setExtraData(extraDataType, extraDataValue);
        }
    }

    /**
     * Returns the manager's result, or -1 after stop.
     */
    public int sendAVData(int sourceUrlVal, int altBoolVal, byte[] bytes) {
        if (playSdkManager != null) {
            return playSdkManager.sendAVData(sourceUrlVal, altBoolVal, bytes);
        }
        return -1;
    }

    public void copyToRemote(byte[] bytes) {
        if (playSdkManager != null) {
            playSdkManager.copyToRemote(bytes);
        }
    }

    public void sendInputString(byte[] bytes) {
        if (playSdkManager != null) {
            playSdkManager.sendInputString(bytes);
        }
    }

    public void sendKeyboardType(int keyBoardType) {
        if (playSdkManager != null) {
            playSdkManager.sendKeyboardType(keyBoardType);
        }
    }

    /**
     * Returns null when there is no manager, so callers must handle a missing pad code after stop.
     */
    public String getPadCode() {
        if (playSdkManager != null) {
            return playSdkManager.getPadCode();
        }
        return null;
    }

    public void setUseSdkCollectVideo(boolean flag) {
        if (playSdkManager != null) {
            playSdkManager.setUseSdkCollectVideo(flag);
        }
    }

    public void setAVEncodeParams(AVEncodeParamsBean params) {
        if (playSdkManager != null) {
            playSdkManager.setAVEncodeParams(params);
        }
    }

    public void openCamera() {
        if (playSdkManager != null) {
            playSdkManager.openCamera();
        }
    }

    public void setUseSdkCollectAudio(boolean flag) {
        if (playSdkManager != null) {
            playSdkManager.setUseSdkCollectAudio(flag);
        }
    }

    public void openMic() {
        if (playSdkManager != null) {
            playSdkManager.openMic();
        }
    }

    public String getVersion() {
        if (playSdkManager != null) {
            return playSdkManager.getVersion();
        }
        return null;
    }

    public void audioPauseOrResume(boolean audioPause) {
        if (playSdkManager != null) {
            playSdkManager.audioPauseOrResume(audioPause);
        }
    }

    /**
     * Reports true when there is no manager, which matches the isAudioPlay default.
     */
    public boolean isAudioResume() {
        if (playSdkManager != null) {
            return playSdkManager.isAudioResume();
        } else {
            return true;
        }
    }

    /**
     * Delegates directly to the manager; it does not resend the connect request or reset
     * connectDeviceNum.
     */
    public void reConnect() {
        if (null != playSdkManager) {
            playSdkManager.reConnect();
        }
    }

    public void switchToSoftDecode() {
        if (null != playSdkManager) {
            playSdkManager.switchToSoftDecode();
        }
    }

    public String getProtocolType() {
        if (null != playSdkManager) {
            return playSdkManager.getProtocolType();
        }
        return null;
    }

    /**
     * Builds the statistics upload address from a fixed host joined with UP_LOG_URL; preLoad hands
     * it to StatisticsHelper.
     */
    private static String getBgsUpUrl() {
        StringBuilder upUrlSb = new StringBuilder("https://stat.vendor.example");
        upUrlSb.append(UP_LOG_URL);
        return upUrlSb.toString();
    }
}
