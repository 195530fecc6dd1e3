/*
 * Wraps the base PlaySdkManager with static entry points for SDK initialisation and HTTP requests,
 * plus an instance that adapts player events to two app callbacks. The static methods check their
 * arguments and then delegate to SWHttp or to the base init. On the instance side, setParams
 * stores a PlaySdkCallbackInterface and hands the inner SWDataSourceListener to the base class, so
 * player events reported there arrive at that listener. Connection, video and message events go to
 * mPlaySdkCallbackInterface, while clipboard, brightness, permission and similar events go to a
 * separately set ASdkCallback; each forward is skipped while its target is null. Delay values
 * found in play-info JSON feed a small sampling counter held in instance fields.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.nortetec.api.ConnectDevicesParams;
import com.nortetec.api.MCIPaasApi;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.PlaySdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayMCISdkManager extends PlaySdkManager {

    private static final String TAG = "PlayMCISdkManager";
    /**
     * Request-type codes passed to SWHttp.handlerSaasNetwork by login, getPadList and
     * connectPadCode, in that order.
     */
    public static final int NETWORK_TYPE_LOGIN = 1;
    public static final int NETWORK_TYPE_PAD_LIST = 2;
    public static final int NETWORK_TYPE_CONNECT = 3;

    /**
     * Receives connection, video, transparent-message and screenshot events. It is set by
     * setParams or setSdkCallback and cleared by release, after which those events are dropped.
     */
    PlaySdkCallbackInterface mPlaySdkCallbackInterface = null;
    /**
     * Receives the remaining events, such as clipboard, brightness, permissions and cloud
     * notifications; it is set only through setASdkCallback and release leaves it as it is.
     */
    private ASdkCallback mASdkCallback;

    /**
     * Public aliases of the SWHttp interfaces, so instances of them can be passed to the SWHttp
     * request methods below.
     */
    public interface HttpSign extends SWHttp.SWSign {
    }

    public interface OnResponseListener extends SWHttp.OnResponseListener {
    }

    @Deprecated
    public PlayMCISdkManager(Activity activity) {
        // Defaults to the non-WebRTC transport.
        this(activity, false);
    }

    public PlayMCISdkManager(Context context, boolean useWebRtc) {
        super(context, useWebRtc);
        // Records this library's version name and code for the upload log.
        LogBean.setSdkVersion1(BuildConfig.VERSION_NAME);
        LogBean.setSdkVersionCode1(BuildConfig.VERSION_CODE);
    }

    public static void init(Application sApplication, String deviceIdJson, int checkType, boolean autoCheckH265, PlayInitListener playInitListener) {
       // A null application reports -1 with a message to the listener, when there is one, and
       // stops before any init work.
       if (sApplication == null) {
            Log.e(TAG, "init application param value is null.");
            if (playInitListener != null) {
                playInitListener.initCallBack(-1, "init application param value is null.");
            }
            return;
        }

        // An out-of-range checkType such as 0 or 7 falls back to 1 instead of failing; the
        // delegated call always fixes pushLog to true.
        if (checkType < 1 || checkType > 6) {
            Log.w(TAG, "logLevel param value " + checkType + " is out of range.");
            checkType = 1;
        }
        init(sApplication, deviceIdJson, checkType, autoCheckH265, true, playInitListener);
    }

    public static void init(Application sApplication, String deviceIdJson, int checkType, boolean autoCheckH265, boolean pushLog, PlayInitListener playInitListener) {

        // With no caller listener, the SDK switches to locally bundled native libraries and
        // reports to mPlayInitListener instead.
        if (playInitListener == null) {
            PlaySdkManager.setUseLocalSo(true);
            playInitListener = mPlayInitListener;
        }
        CommonUtils.sApplication = sApplication;
        String upLogPath = StatisticsHelper.getFilePath();
        // The full base init also receives the library-check URL from BuildConfig and the
        // upload-log file path just fetched.
        init(sApplication, deviceIdJson, checkType, autoCheckH265, playInitListener, BuildConfig.CHECK_SO_URL, "123", "789", pushLog, upLogPath);
    }

    public static void login(MCINetWorkParams params, OnResponseListener listener) {
        // Null params skip the request silently and the listener is never called; getPadList and
        // connectPadCode behave the same way.
        if (params != null) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_LOGIN, listener);
        }
    }

    public static void getPadList(MCINetWorkParams params, OnResponseListener listener) {
        if (params != null) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_PAD_LIST, listener);
        }
    }

    public static void connectPadCode(MCINetWorkParams params, OnResponseListener listener) {
        if (params != null) {
            SWHttp.handlerSaasNetwork(params, NETWORK_TYPE_CONNECT, listener);
        }
    }

    public static void getGameList(HttpSign sign, int appType, OnResponseListener listener) {
        // Passes straight to SWHttp with no argument checks in this class.
        SWHttp.appListRequest(sign, appType, listener);
    }

    public static void getDevicesList(HttpSign httpSign, int appId, int productId, int pageNum, int pageSize, OnResponseListener listener) {
        SWHttp.devicesListRequest(httpSign, appId, productId, pageNum, pageSize, listener);
    }

    public static void connectDevice(HttpSign sign, String deviceId,
                                     int appType, int appId,
                                     int deviceType, String device,
                                     int maxResolution, int proportion,
                                     boolean backcheck, OnResponseListener listener) {
        // The two connectDevice overloads differ only in whether the device is given as an int
        // type plus a string or as two strings; both forward unchanged to SWHttp.connectRequest.
        SWHttp.connectRequest(sign, deviceId,
                appType, appId,
                deviceType, device,
                maxResolution, proportion,
                backcheck, listener);
    }

    public static void connectDevice(HttpSign sign, String deviceId,
                                     int appType, int appId,
                                     String device, String model,
                                     int maxResolution, int proportion,
                                     boolean backcheck, OnResponseListener listener) {
        SWHttp.connectRequest(sign, deviceId,
                appType, appId,
                device, model,
                maxResolution, proportion,
                backcheck, listener);
    }

    public static void connectDevice(HttpSign sign, ConnectDevicesParams params, OnResponseListener listener){
        // The listener is checked first because the other failures are reported through it; with
        // no listener nothing is sent and only a log line is written.
        if (listener == null) {
            Log.e(TAG, "connectDevice listener param value is null.");
            return;
        }

        // A missing sign or params answers the listener with -1 and a message instead of sending
        // the request.
        if (sign == null) {
            Log.e(TAG, "connectDevice sign param value is null.");
            if (listener != null) {
                listener.onResponse(-1, "connectDevice sign param value is null.");
            }
            return;
        }
        if(params == null){
            Log.e(TAG, "connectDevice params value is null.");
            if (listener != null) {
                listener.onResponse(-1, "connectDevice params value is null.");
            }
            return;
        }

        SWHttp.connectRequest(sign, params, listener);
    }

    public static void disconnectDevice(HttpSign httpSign, String podCode, int specType, String rawMessage) {
        if (httpSign == null) {
            Log.e(TAG, "disconnectDevice sign param value is null.");
            return;
        }
        // rawMessage must be 1 to 64 characters long. An empty or 65-character value only logs an
        // error, and there is no callback because this method takes no listener.
        if (TextUtils.isEmpty(rawMessage) || rawMessage.length() > 64) {
            Log.e(TAG, "disconnectDevice uuid param value is empty or length greater than 64.");
            return;
        }
        SWHttp.disconnectRequest(httpSign, podCode, specType, rawMessage);
    }

    /**
     * 修改手机参数
     */
    public static void simulatePhoneInfo(MCIPaasApi mciPaasApi, int instanceId, int spec, int simStatus, SWHttp.OnResponseListener listener) {
        // Forwards unchanged; unlike the methods above, it takes SWHttp's listener type directly.
        SWHttp.simulatePhoneInfo(mciPaasApi, instanceId, spec, simStatus, listener);
    }

    /**
     * Default init listener used when init is given none. Its inner target starts null, and while
     * it stays null every init result is discarded.
     */
    private static PlayInitListener mPlayInitListener = new PlayInitListener() {

        private PlayInitListener playInitListener = null;

        public void setPlayInitListener(PlayInitListener playInitListener) {
            this.playInitListener = playInitListener;
        }

        @Override
        public void initCallBack(int err, String msg) {
            if (playInitListener != null) {
                playInitListener.initCallBack(err, msg);
            }
        }
    };

    /**
     * Sampling state for check2TestNetworkDelay, shared by every onPlayInfo call on this instance.
     */
    private int delayCount = 0;
    private int delayTimeSum = 0;

    /**
     * Adapter handed to the base class by setParams; each override forwards to one of the two app
     * callbacks after a null check.
     */
    private SWDataSourceListener mSWDataSourceListener = new SWDataSourceListener() {

        @Override
        public void onReconnecting(int state) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onReconnecting(state);
            }
        }

        @Override
        public void onConnected() {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onConnected();
            }
        }

        @Override
        public void onDisconnected(int errCode) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onDisconnected(errCode);
                // Error 10006 also stops playback, but only while a callback is registered,
                // because stop sits inside the null check.
                if (10006 == errCode) {
                    stop();
                }
            }
        }

        @Override
        public void onDisconnected(boolean isWebRtc, int ext) {
            if (mPlaySdkCallbackInterface != null) {
                // only report disconnects from the protocol currently in use
                if (PlaySdkManager.isUseWebRtc() && isWebRtc || (!PlaySdkManager.isUseWebRtc() && !isWebRtc)) {
                    mPlaySdkCallbackInterface.onDisconnected(ext);
                }
                // The 10006 stop runs whichever protocol reported it, even when the disconnect
                // itself was filtered out above.
                if (10006 == ext) {
                    stop();
                }
            }
        }

        @Override
        public void onTransparentMsg(int promotion, int transType, int forwardDataType, String dst, String promotionId) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onTransparentMsg(promotion, transType, forwardDataType, dst, promotionId);
            }
        }

        @Override
        public void onDisconnected(boolean isWebRtc, int ext, String line) {
            // This overload forwards every disconnect without protocol filtering and never calls
            // stop.
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onDisconnected(ext);
            }
        }

        @Override
        public void onTransparentMsg(int forwardDataType, String data, String promotionId) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onTransparentMsg(forwardDataType, data, promotionId);
            }
        }

        @Override
        public void onTransparentMsgFail(int forwardDataType, String data, String promotionId) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onTransparentMsgFail(forwardDataType, data, promotionId);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onScreenRotation(rotation);
            }
        }

        @Override
        public void onSensorInput(int value, int type) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onSensorInput(value, type);
            }
        }

        @Override
        public void onSensorInput(int x, int y, String type) {

            // The event goes to ASdkCallback with its type string first. Then the two-int overload
            // above runs, which forwards x as value and y as type to mPlaySdkCallbackInterface.
            if (mASdkCallback != null) {
                mASdkCallback.onSensorInput(x, y, type);
            }
            onSensorInput(x, y);
        }

        @Override
        public void onPlayInfo(String playInfo) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onPlayInfo(playInfo);
                // Delay sampling happens only while a callback is set, and the callback gets the
                // raw string before parsing. Malformed JSON only prints a stack trace; for
                // example, {"delayTime":620} adds 500 to the sum.
                try{
                    JSONObject jsonObject = new JSONObject(playInfo);
                    if(jsonObject.has("delayTime") ) {
                        int delayTime = jsonObject.getInt("delayTime");
                        check2TestNetworkDelay(delayTime);
                    }
                }catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTimeOut(int type, long millisInFuture) {
            if (mPlaySdkCallbackInterface != null) {
                // Timeout type 1 maps to 20005 and every other type to 20004, both delivered as a
                // disconnect.
                int errorCode = 20004;
                if (type == 1) {
                    errorCode = 20005;
                }
                mPlaySdkCallbackInterface.onDisconnected(errorCode);
            }
        }

        @Override
        public void onRenderedFirstFrame(SWPlayer mp, int width, int height) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onRenderedFirstFrame(width, height);
            }
        }

        @Override
        public void onVideoSizeChanged(SWPlayer mp, int width, int height) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onScreenRotation(SWPlayer mp, int rotation) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onScreenRotation(rotation);
            }
        }

        @Override
        public void onControlVideo(int type, int isBackground) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onControlVideo(type, isBackground);
            }
        }

        @Override
        public void onGameScreenshots(String path, byte[] data) {
            if (mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onGameScreenshots(path, data);
            }
        }

        @Override
        public void onOutputBright(float bright) {
            // From here on, events go to ASdkCallback, with onCopyFromRemote delivered as
            // onOutputClipper.
            if (mASdkCallback != null) {
                mASdkCallback.onOutputBright(bright);
            }
        }

        @Override
        public void onCopyFromRemote(String content) {
            if (mASdkCallback != null) {
                mASdkCallback.onOutputClipper(content);
            }
        }

        @Override
        public void onRequestPermission(String permissions) {
            if (mASdkCallback != null) {
                mASdkCallback.onRequestPermission(permissions);
            }
        }

        @Override
        public void onGameVideo(String hawkId, String imgUrl, int duration) {
            if (mASdkCallback != null) {
                mASdkCallback.onGameVideo(hawkId, imgUrl, duration);
            }
        }

        @Override
        public void onCloudAppEvent(int type, int event) {
            if (mASdkCallback != null) {
                mASdkCallback.onCloudAppEvent(type, event);
            }
        }

        @Override
        public void onDecodeVideoType(int videoType) {
            if (mASdkCallback != null) {
                mASdkCallback.onDecodeVideoType(videoType);
            }
        }

        @Override
        public void onPlayError(SWPlayer mp, int what, String message) {
            // Player errors reuse the int disconnect path above, so error code 10006 also stops
            // playback.
            onDisconnected(what);
        }

        @Override
        public void onStreamingProtocol(int streamingProtocol) {
            if (mASdkCallback != null) {
                mASdkCallback.onStreamingProtocol(streamingProtocol);
            }
        }

        @Override
        public void onCloudNotify(int type, String message) {
            if (mASdkCallback != null) {
                mASdkCallback.onCloudNotify(type, message);
            }
        }

        @Override
        public void onTelphoneCall(String status) {
            if (mASdkCallback != null) {
                mASdkCallback.onTelphoneCall(status);
            }
        }

        @Override
        public void onKeyboardType(int keyboardType) {
            if (mASdkCallback != null) {
                mASdkCallback.onKeyboardType(keyboardType);
            }
        }
    };

    public int setParams(String videoUrl, String token, int sdkType, int appId, SdkView sdkView, PlaySdkCallbackInterface callback) {
        // The base class receives the adapter, not the callback itself, and the base result is
        // returned unchanged.
        mPlaySdkCallbackInterface = callback;
        return super.setParams(videoUrl, token, sdkType, appId, sdkView, mSWDataSourceListener);
    }

    public void setParams(String videoUrl, int videoWidth, String instanceId, String deviceId, String appId, String callType) {

    }

    public void setSdkCallback(PlaySdkCallbackInterface sdkCallback) {
        // Replaces the event target without touching the base player, for example after release
        // has cleared it.
        mPlaySdkCallbackInterface = sdkCallback;
    }

    public void setASdkCallback(ASdkCallback callback) {
        this.mASdkCallback = callback;
    }

    @Override
    public void release() {
        super.release();
        // The callback is cleared after the base release, so any adapter events that still arrive
        // are ignored.
        mPlaySdkCallbackInterface = null;
    }

    // collects five delay samples (capped at 500 ms), then averages and restarts
    void check2TestNetworkDelay(int delayTime) {
        // Worked example: samples 100, 700, 200, 300 and 400 give a sum of 100+500+200+300+400 =
        // 1500. The sixth call only resets the counters and does not record its own delayTime, so
        // one cycle spans six onPlayInfo calls.
        if(delayCount < 5) {
            delayTimeSum += Math.min(delayTime, 500);
            delayCount += 1;
        } else if(delayCount == 5) {
            int averageDelay = delayTimeSum /5;

            delayCount = 0;
            delayTimeSum = 0;
        }
    }
}
