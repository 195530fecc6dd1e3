/*
 * Wraps the inherited streaming player manager behind two map-driven entry points. The static
 * preLoad checks its options, sets up native-library loading and logging, and starts the one-time
 * base initialization. The instance init checks the session options, pushes them into the base
 * class and binds the session through super.setParams. Both read a HashMap key by key. A wrong
 * type or range is logged, and the first such message is kept as a summary, while some keys abort
 * with a numeric code. An anonymous data-source listener relays player events to the caller's
 * CoreSdkCallback and feeds reported delays into a running tally.
 */
package com.nortetec.coresdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.SdkView;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.SWPlayer;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.CommonPlaySdkUtils;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.nortetec.play.PlaySdkManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its own callback, init error summary and delay tally, while the preload
 * listener and preload error summary are static and shared by all instances.
 */
public class CoreSdk extends PlaySdkManager {
    private final static String TAG = "CoreSdk";

    /**
     * Set only from the preLoad map and cleared by stop. playInitListener reads it when base
     * initialization reports back, so a stop before that report means the result is not delivered.
     */
    private static PreLoadListener preLoadListener;
    /**
     * Holds only the first parameter problem seen in the current preLoad call. preLoad resets it
     * to null on entry, and onPreLoadError never overwrites a non-empty value.
     */
    private static String preLoadErrorMsg;//preLoad错误信息汇总
    /**
     * Same first-message-wins summary for init; it becomes the message passed to onInit, even when
     * init succeeds.
     */
    private String initErrorMsg;//初始化错误消息汇总

    /**
     * Every relay in the listener below checks this for null, so events arriving before init sets
     * it, or after stop clears it, are dropped.
     */
    private CoreSdkCallback mPlaySdkCallbackInterface = null;//Sdk结果回调
    /**
     * Number of delay samples counted in the current cycle, from 0 up to 5.
     */
    private int delayCount = 0;//延时总数
    /**
     * Sum of the capped delay samples in the current cycle, so at most 5 × 500 = 2500.
     */
    private int delayTimeSum = 0;//前5次延时总和

    /**
     * 初始化结果回调
     */
    private static PlayInitListener playInitListener = (code, msg) -> {
        Log.d(TAG, "preLoad result code : "+code+", msg : "+msg);
        if(preLoadListener != null) {
            // The local name shadows the static field, hence the class-qualified reads. On success
            // with a recorded parameter problem, the caller gets that problem text with code 0; on
            // failure or a clean success, the message from the base is passed through. Example: a
            // non-Boolean isReport as the only bad key, with a result of (0, "ok"), yields
            // onLoad(0, "isReport param type is not boolean.").
            String preLoadErrorMsg = null;
            if (code == 0 && !TextUtils.isEmpty(CoreSdk.preLoadErrorMsg)) {//成功时但有错误消息则返回
                preLoadErrorMsg = CoreSdk.preLoadErrorMsg;
            } else {
                preLoadErrorMsg = msg;
            }
            preLoadListener.onLoad(code, preLoadErrorMsg);
        }
    };

    /**
     * Passed to super.setParams in init, so the base player reports its events here. Each method
     * forwards to mPlaySdkCallbackInterface, and a few also stop the session or sample delay data.
     */
    private SWDataSourceListener mSWDataSourceListener = new SWDataSourceListener() {
        @Override
        public void onReconnecting(int reason) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onReconnecting(reason);
            }
        }

        @Override
        public void onConnected() {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onConnected();
            }
        }

        @Override
        public void onDisconnected(int reason) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onDisconnected(reason);
            }
            // Reason 10006 ends the session through stop, which also nulls the callback; the
            // caller is notified first because the forwarding above runs before stop.
            if(10006 == reason) {
                CoreSdk.this.stop();
            }
        }

        @Override
        public void onDisconnected(boolean webRtc, int reason) {
            // Forwards only when the event's transport flag matches the current isUseWebRtc mode,
            // so disconnects from the other transport are not surfaced. The 10006 stop below still
            // runs whatever the flag is.
            if(mPlaySdkCallbackInterface != null &&
                    ((isUseWebRtc() && webRtc) || (!isUseWebRtc() && !webRtc))) {
                mPlaySdkCallbackInterface.onDisconnected(reason);
            }
            if(10006 == reason) {
                CoreSdk.this.stop();
            }
        }

        @Override
        public void onDisconnected(boolean webRtc, int reason, String extra) {
            // Unlike the two-argument overload, this one forwards without checking the transport
            // flag and passes the extra text along.
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onDisconnected(reason, extra);
            }
            if(10006 == reason) {
                CoreSdk.this.stop();
            }
        }

        @Override
        public void onTransparentMsg(int code, String reason, String data) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onTransparentMsg(code, reason, data);
            }
        }

        @Override
        public void onTransparentMsgFail(int code, String reason, String data) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onTransparentMsgFail(code, reason, data);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onScreenRotation(int angle) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onScreenRotation(angle);
            }
        }

        @Override
        public void onSensorInput(int sensorType, int isEnable, String item) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onSensorInput(sensorType, isEnable, item);
            }
        }

        @Override
        public void onPlayInfo(String info) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onPlayInfo(info);
                try {
                    // Delay sampling only happens while a callback is set. Example: info
                    // {"delayTime":120} is forwarded and then 120 enters the tally. A payload
                    // without the key is only forwarded. A malformed one is forwarded, then
                    // parsing fails and the exception is just printed.
                    JSONObject jsonObject = new JSONObject(info);
                    if(jsonObject.has("delayTime")) {
                        int delayTime = jsonObject.getInt("delayTime");
                        check2TestNetworkDelay(delayTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //超时回调 type == 1 时回调20005，否则回调20004
        @Override
        public void onTimeOut(int type, long rtime) {
            // Timeouts reach the caller as disconnect reasons, but unlike the 10006 handling
            // above, this path never calls stop.
            if(mPlaySdkCallbackInterface != null) {
                int reason = type == 1 ? 20005 : 20004;
                mPlaySdkCallbackInterface.onDisconnected(reason);
            }
        }

        //渲染第一帧回调
        @Override
        public void onRenderedFirstFrame(SWPlayer player, int width, int height) {
            if(mPlaySdkCallbackInterface != null) {
                // The SWPlayer argument is dropped, and the caller only receives the frame size.
                mPlaySdkCallbackInterface.onRenderedFirstFrame(width, height);
            }
        }

        //视频分辨率大小回调
        @Override
        public void onVideoSizeChanged(SWPlayer player, int width, int height) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onVideoSizeChanged(width, height);
            }
        }

        //屏幕旋转角度回调
        @Override
        public void onScreenRotation(SWPlayer player, int angle) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onScreenRotation(angle);
            }
        }

        @Override
        public void onControlVideo(int index, int bitRate) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onControlVideo(index, bitRate);
            }
        }

        //游戏截屏回调
        @Override
        public void onGameScreenshots(String extraInfo, byte[] payload) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onGameScreenshots(extraInfo, payload);
            }
        }

        //亮度回调
        @Override
        public void onOutputBright(float value) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onOutputBright(value);
            }
        }

        //云手机向本机复制的消息内容
        @Override
        public void onCopyFromRemote(String payload) {
            if(mPlaySdkCallbackInterface != null) {
                // Remote clipboard text is delivered under the callback's onOutputClipper name.
                mPlaySdkCallbackInterface.onOutputClipper(payload);
            }
        }

        //临时授权弹窗回调
        @Override
        public void onRequestPermission(String packageName) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onRequestPermission(packageName);
            }
        }

        //游戏视频回调
        @Override
        public void onGameVideo(String url, String method, int result) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onGameVideo(url, method, result);
            }
        }

        //云端App事件回调
        @Override
        public void onCloudAppEvent(int event, int value) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onCloudAppEvent(event, value);
            }
        }

        //硬解软解切换回调
        @Override
        public void onDecodeVideoType(int playType) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onDecodeVideoType(playType);
            }
        }

        @Override
        public void onPlayError(SWPlayer player, int errorType, String errorMsg) {
            // Routes player errors through the single-argument onDisconnected above, so an
            // errorType of 10006 also triggers stop.
            onDisconnected(errorType);
        }

        //控制链路协议回调
        @Override
        public void onStreamingProtocol(int protocol) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onStreamingProtocol(protocol);
            }
        }

        //云端通知回调
        @Override
        public void onCloudNotify(int code, String payload) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onCloudNotify(code, payload);
            }
        }

        //屏幕分享回调
        @Override
        public void onScreenSharing(boolean isStart, boolean isWifi) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onScreenSharing(isStart, isWifi);
            }
        }

        //复制文本到云端结果回调
        @Override
        public void onCopyToRemoteRes(int code) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onCopyToRemoteRes(code);
            }
        }

        //控制权时长回调
        @Override
        public void onControlTime(int durationMS) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onControlTime(durationMS);
            }
        }

        //控制权限变更通知回调
        @Override
        public void onControlAuthChangeNotify(int level) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onControlAuthChangeNotify(level);
            }
        }

        //查询当前控制权限请求回调
        @Override
        public void onControlQueryAuthReq(int isLock) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onControlQueryAuthReq(isLock);
            }
        }

        //在线用户数
        @Override
        public void onControlUserCount(int num) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onControlUserCount(num);
            }
        }

        //电话回调
        @Override
        public void onTelphoneCall(String info) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onTelphoneCall(info);
            }
        }

        @Override
        public void onKeyboardType(int keyboardType) {
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onKeyboardType(keyboardType);
            }
        }
    };

    public CoreSdk(Activity activity) {
        super(activity);
        // Disables default video levels when an instance is created. The version fields are set
        // here and again in preLoad, since preLoad is static and can run without any instance.
        CommonUtils.setAllowDefaultVideoLevels(false);
        LogBean.setSdkVersion1("2.8.1");
        LogBean.setSdkVersionCode1(67);
    }

    /**
     * 统计网络延迟，每5次计算一次平均值
     * @param delay 延迟
     */
    public void check2TestNetworkDelay(int delay) {
        // Runs in cycles of six calls. Each of the first five adds its capped value and counts up.
        // The sixth finds delayCount at 5, divides the sum by 5, resets both fields and does not
        // add its own sample. Example: 100, 800, 200, 300, 400 sums to 100+500+200+300+400 = 1500,
        // and the next call divides that into 300.
        if (delayCount < 5) {
            // A single large value contributes at most 500 to the five-sample sum.
            delay = Math.min(delay, 500);
            delayTimeSum += delay;
            delayCount++;
        } else if(delayCount == 5) {
            int avgDelay = delayTimeSum / 5;
            delayCount = 0;
            delayTimeSum = 0;
        }
    }

    /**
     * Reads optional keys from params, where a null map means all defaults. Type or range problems
     * are recorded through onPreLoadError without aborting. The collected settings then go to the
     * inherited static init with playInitListener, which later reports the outcome to
     * preLoadListener. The only hard stop is a null application, reported at once with 10005.
     */
    public static void preLoad(Application application, HashMap<String, Object> params) {
        LogBean.setSdkVersion1("2.8.1");
        LogBean.setSdkVersionCode1(67);
        // Stored globally before the null check below, which therefore tests the argument itself.
        CommonUtils.sApplication = application;
        // Cleared per call so a message from an earlier preLoad cannot leak into this call's
        // result.
        preLoadErrorMsg = null;//preLoad错误信息汇总
        boolean cloudLoadSo = false;//是否使用云端加载so库 默认false
        boolean isReport = false;//是否上传日志
        int logLevel = 1;//日志等级
        boolean logWriteToFile = true;//本地化日志文件
        String soPath = null;//so文件路径
        // Default log location. A logFilePath String replaces it; any other type keeps this
        // default.
        String jsonPath = StatisticsHelper.getFilePath();//日志文件路径
        if(params != null && params.containsKey("logFilePath")) {
            if(params.get("logFilePath") instanceof String) {
                jsonPath = (String) params.get("logFilePath");
            } else {
                onPreLoadError("logFilepath param type is not String.");
            }
        }
        if(params != null && params.containsKey("isReport")) {
            if(params.get("isReport") instanceof Boolean) {
                isReport = (Boolean) params.get("isReport");
            } else {
                onPreLoadError("isReport param type is not boolean.");
            }
        }
        // Applied even when application is null, because it runs before that check.
        StatisticsHelper.setAllowAPaasUpload(isReport);
        if(params != null && params.containsKey("preLoadListener")) {
            if(params.get("preLoadListener") instanceof PreLoadListener) {
                // A listener from an earlier call stays in place if the key is absent or holds
                // another type. Since this runs before the application check, a listener passed in
                // this same call already receives the 10005 report.
                preLoadListener = (PreLoadListener) params.get("preLoadListener");
            } else {
                onPreLoadError("preLoadListener param type is not PreLoadListener.");
            }
        }
        if(null != CommonUtils.sApplication) {
            if(params != null && params.containsKey("cloudLoadSo")) {
                if (params.get("cloudLoadSo") instanceof Boolean) {
                    cloudLoadSo = (Boolean) params.get("cloudLoadSo");
                } else {
                    onPreLoadError("cloudLoadSo param type is not Boolean.");
                }
            }
            //使用云端加载so库时不使用本地so
            setUseLocalSo(!cloudLoadSo);
            // soPath stays null unless a non-empty String is supplied; an empty string is reported
            // and ignored.
            if (params != null && params.containsKey("soFile")) {
                if(params.get("soFile") instanceof String) {
                    if(!TextUtils.isEmpty((String) params.get("soFile"))) {
                        soPath = (String) params.get("soFile");
                    } else {
                        onPreLoadError("soFile param value is empty.");
                    }
                } else {
                    onPreLoadError("soFile param type is not String.");
                }
            }
            if (params != null && params.containsKey("logLevel")) {
                if(params.get("logLevel") instanceof Integer) {
                    logLevel = (int) params.get("logLevel");
                    //只支持1到6的范围
                    if(!(logLevel >= 1 && logLevel <= 6)) {
                        // Example: logLevel 9 records "logLevel param value 9 is out of range."
                        // and falls back to 1, and 0 is handled the same way.
                        onPreLoadError("logLevel param value "+logLevel+" is out of range.");
                        logLevel = 1;
                    }
                } else {
                    onPreLoadError("logLevel param type is not int.");
                }
            }
            if(params != null && params.containsKey("writeLogToFile")) {
                if(params.get("writeLogToFile") instanceof Boolean) {
                    logWriteToFile = (Boolean) params.get("writeLogToFile");
                } else {
                    onPreLoadError("writeLogToFile param type is not Boolean.");
                }
            }
            // setAutoCheckH265 is called on every successful path, so omitting the key turns the
            // check off rather than leaving an earlier setting.
            boolean autoCheckH265 = false;
            if(params != null && params.containsKey("autoCheckH265")) {
                if(params.get("autoCheckH265") instanceof Boolean) {
                    autoCheckH265 = (Boolean) params.get("autoCheckH265");
                } else {
                    onPreLoadError("autoCheckH265 param type is not Boolean.");
                }
            }
            setAutoCheckH265(autoCheckH265);
            // Hands the checked settings to the inherited static init along with playInitListener.
            // The outcome arrives through that listener, since this method returns nothing.
            init(CommonUtils.sApplication, soPath, logLevel, logWriteToFile, playInitListener,
                    "https://socheck.sdk-vendor.example", "123", "789", true, jsonPath);
        } else {
            // Reported directly because the base init is never called, so playInitListener will
            // not fire for this call.
            if(preLoadListener != null) {
                preLoadListener.onLoad(10005, "application param value is null");
            }
            Log.e(TAG, "preLoad failed application param value is null");
        }
    }

    /**
     * First message wins: later problems are still logged at warning level but do not replace the
     * summary delivered through playInitListener.
     */
    private static void onPreLoadError(String msg) {
        if(TextUtils.isEmpty(preLoadErrorMsg)) {
            preLoadErrorMsg = msg;
        }
        Log.w(TAG, "preLoad "+msg);
    }

    /**
     * Reads params in a fixed order and pushes each setting into the base player, returning 0 on
     * success or a nonzero code. A wrong-typed deviceInfo, or a bad or missing uuid, sdkView,
     * width, height, bitrate or fps, returns early. Other bad keys are only logged through
     * onInitError, and their defaults are used. Settings before super.setParams are applied even
     * if it fails; those after it only when it returns 0.
     */
    public int init(HashMap<String, Object> params) {
        // Reset per call so the final message reflects only this call's warnings.
        initErrorMsg = null;
        // Read first so the early failures below can report through onInit. A wrong type leaves
        // any callback from an earlier init in place.
        if(params != null && params.containsKey("sdkCallback")) {
            if(params.get("sdkCallback") instanceof CoreSdkCallback) {
                mPlaySdkCallbackInterface = (CoreSdkCallback) params.get("sdkCallback");
            } else {
                onInitError("sdkCallback param type is not PlaySdkCallbackInterfaceV2.");
            }
        }
        if(params != null && params.containsKey("cloudEncodeType")) {
            if (params.get("cloudEncodeType") instanceof Integer) {
                int cloudEncodeType = (int) params.get("cloudEncodeType");
                // Only positive values are persisted; zero or negative leaves the stored encode
                // type untouched.
                if (cloudEncodeType > 0) {
                    CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType", cloudEncodeType);
                }
            } else {
                onInitError("cloudEncodeType param type is not Integer.");
            }
        }
        // deviceInfo may be absent here; it becomes mandatory only later, when no playInfo is
        // supplied.
        String deviceInfo = null;
        if(params != null && params.containsKey("deviceInfo")) {
            if(params.get("deviceInfo") instanceof String) {
                deviceInfo = (String) params.get("deviceInfo");
            } else {
                onInitError("deviceInfo param type is not String.");
                if(mPlaySdkCallbackInterface != null) {
                    mPlaySdkCallbackInterface.onInit(20101, "deviceInfo param type is not String.");
                }
                return 20101;
            }
        }
        String uuid = null;
        if(params != null && params.containsKey("uuid")) {
            if(params.get("uuid") instanceof String) {
                uuid = (String) params.get("uuid");
            } else {
                onInitError("uuid param type is not String.");
                if(mPlaySdkCallbackInterface != null) {
                    mPlaySdkCallbackInterface.onInit(20102, "uuid param type is not String.");
                }
                return 20102;
            }
        }
        // uuid is required: absent, empty or over 64 characters all return 20102. Example: a
        // 65-character uuid fails, while a 64-character one is stored through setUUID.
        if(!TextUtils.isEmpty(uuid) && uuid.length() <= 64) {
            CommonUtils.setUUID(uuid, true);
        } else {
            onInitError("uuid param value is empty or length greater than 64.");
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onInit(20102, "uuid param value is empty or length greater than 64.");
            }
            return 20102;
        }
        SdkView sdkView = null;
        if(params != null && params.containsKey("sdkView")) {
            if(params.get("sdkView") instanceof SdkView) {
                sdkView = (SdkView) params.get("sdkView");
            } else {
                onInitError("sdkView param type is not SdkView.");
                if(mPlaySdkCallbackInterface != null) {
                    mPlaySdkCallbackInterface.onInit(20103, "sdkView param type is not SdkView.");
                }
                return 20103;
            }
        }
        // A missing sdkView key leaves sdkView null, so absence fails with 20103 just like a wrong
        // type.
        if(sdkView == null) {
            onInitError("sdkView param value is null.");
            if(mPlaySdkCallbackInterface != null) {
                mPlaySdkCallbackInterface.onInit(20103, "sdkView param value is null.");
            }
            return 20103;
        }
        String packageName = null;
        if(params != null && params.containsKey("packageName")) {
            if(params.get("packageName") instanceof String) {
                packageName = (String) params.get("packageName");
            } else {
                onInitError("packageName param type is not String.");
            }
        }
        // Zero or negative apiLevel values fall back to 2 with a recorded warning.
        int apiLevel = 2;//默认为2
        if(params != null && params.containsKey("apiLevel")) {
            if (params.get("apiLevel") instanceof Integer) {
                apiLevel = (int) params.get("apiLevel");
                if (apiLevel <= 0) {
                    onInitError("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                onInitError("apiLevel param type is not int.");
            }
        }
        // The Boolean is converted to the 1 or 0 that setParams takes; absent or non-Boolean
        // values stay 0.
        int useSSL = 0;
        if(params != null && params.containsKey("useSSL")) {
            if(params.get("useSSL") instanceof Boolean) {
                if((boolean) params.get("useSSL")) {
                    useSSL = 1;
                } else {
                    useSSL = 0;
                }
            } else {
                onInitError("useSSL param type is not Boolean.");
            }
        }
        // Defaults to hardware decoding (false) and is only consumed by setParams below.
        boolean useSWDecode = false;//使用硬件解码
        if(params != null && params.containsKey("useSWDecode")) {
            if(params.get("useSWDecode") instanceof Boolean) {
                useSWDecode = (boolean) params.get("useSWDecode");
            } else {
                onInitError("useSWDecode param type is not Boolean.");
            }
        }
        if(params != null && params.containsKey("noVideoDataTimeout")) {
            if(params.get("noVideoDataTimeout") instanceof Integer) {
                // A negative value is recorded and not applied, leaving the base class's current
                // timeout; zero and above are forwarded.
                if((int) params.get("noVideoDataTimeout") < 0) {
                    //小于0 不考虑
                    onInitError("noVideoDataTimeout param value is less than 0.");
                } else {
                    setNoVideoDataTimeout((int) params.get("noVideoDataTimeout"));
                }
            } else {
                onInitError("noVideoDataTimeout param type is not int.");
            }
        }
        //游戏画面旋转
        if(params != null && params.containsKey("gameScreenRotate")) {
            if (params.get("gameScreenRotate") instanceof Boolean) {
                setGameScreenRotate((boolean) params.get("gameScreenRotate"));
            } else {
                onInitError("gameScreenRotate param type is not Boolean.");
            }
        }
        //软解硬解自动切换
        if(params != null && params.containsKey("autoSwitchDecodeMode")) {
            if (params.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode((boolean) params.get("autoSwitchDecodeMode"));
            } else {
                onInitError("autoSwitchDecodeMode param type is not Boolean.");
            }
        }
        //强制竖屏输出
        if(params != null && params.containsKey("forcePortrait")) {
            if (params.get("forcePortrait") instanceof Boolean) {
                setForcePortrait((boolean) params.get("forcePortrait"));
            } else {
                onInitError("forcePortrait param type is not Boolean.");
            }
        }
        //默认旋转方向 true传1，false传0
        if(params != null && params.containsKey("defaultRotation")) {
            if(params.get("defaultRotation") instanceof Boolean) {
                setDefaultRotation((boolean) params.get("defaultRotation") ? 1 : 0);
            } else {
                onInitError("defaultRotation param type is not Boolean.");
            }
        }
        //是否使用sdk的画面采集
        if(params != null && params.containsKey("useSdkCollectVideo")) {
            if (params.get("useSdkCollectVideo") instanceof Boolean) {
                setUseSdkCollectVideo((boolean) params.get("useSdkCollectVideo"));
            } else {
                onInitError("useSdkCollectVideo param type is not Boolean.");
            }
        }
        //是否使用sdk的麦克风
        if(params != null && params.containsKey("useSdkCollectAudio")) {
            if (params.get("useSdkCollectAudio") instanceof Boolean) {
                setUseSdkCollectAudio((boolean) params.get("useSdkCollectAudio"));
            } else {
                onInitError("useSdkCollectAudio param type is not Boolean.");
            }
        }
        //设置log上传标识
        if(params != null && params.containsKey("logSource")) {
            if (params.get("logSource") instanceof String) {
                String uploadSource = (String) params.get("logSource");
                //限制不超过64个字符
                if(!TextUtils.isEmpty(uploadSource) && uploadSource.length() <= 64) {
                    // Only a non-empty source of at most 64 characters is applied; otherwise the
                    // previous source stays.
                    setUpLogSource((String) params.get("logSource"));
                } else {
                    onInitError("logSource param value is empty or length greater than 64.");
                }
            } else {
                onInitError("logSource param type is not String.");
            }
        }
        // Unlike the optional setters above, setEvaData is always reached, so a missing key turns
        // collection off.
        boolean evaData = false;
        if(params != null && params.containsKey("evaData")) {
            if(params.get("evaData") instanceof Boolean) {
                evaData = (boolean) params.get("evaData");
            } else {
                onInitError("evaData param type is not Boolean.");
            }
        }
        //设置是否采集eva体验质量数据
        setEvaData(evaData);
        String ip = null;//目前无效
        if(params != null && params.containsKey("ip")) {
            ip = (String) params.get("ip");
        }
        int port = 0;//目前无效
        if(params != null && params.containsKey("port")) {
            port = (int) params.get("port");
        }
        String padCode = null;//目前无效
        if(params != null && params.containsKey("padCode")) {
            padCode = (String) params.get("padCode");
        }
        String userId = null;//目前无效
        if(params != null && params.containsKey("userId")) {
            userId = (String) params.get("userId");
        }
        String token = null;//目前无效
        if(params != null && params.containsKey("token")) {
            token = (String) params.get("token");
        }
        // width, height, bitrate and fps are mandatory. A missing key, a wrong type or a negative
        // value returns at once, with codes 20104 to 20107 in that order. errorMsg is reused
        // across the four checks and is still null when each one starts, because any non-empty
        // value has already returned.
        int videoWidth = 720;//分辨率宽
        String errorMsg = null;
        if(params != null && params.containsKey("width")) {
            if(params.get("width") instanceof Integer) {
                videoWidth = (int) params.get("width");
                if(videoWidth < 0) {
                    errorMsg = "width param value "+videoWidth+" is less than 0.";
                    videoWidth = 720;
                }
            } else {
                errorMsg = "width param type is not int.";
            }
        } else {
            errorMsg =  "width param is null.";
        }
        if(!TextUtils.isEmpty(errorMsg)) {
            onInitError(errorMsg);
            return 20104;
        }
        int videoHeight = 1280;//分辨率高
        if(params != null && params.containsKey("height")) {
            if(params.get("height") instanceof Integer) {
                videoHeight = (int) params.get("height");
                if(videoHeight < 0) {
                    errorMsg = "height param value "+videoHeight+" is less than 0.";
                    videoHeight = 1280;
                }
            } else {
                errorMsg = "height param type is not int.";
            }
        } else {
            errorMsg =  "height param is null.";
        }
        if(!TextUtils.isEmpty(errorMsg)) {
            onInitError(errorMsg);
            return 20105;
        }
        int videoBitrate = 4096;//码率
        if(params != null && params.containsKey("bitrate")) {
            if(params.get("bitrate") instanceof Integer) {
                videoBitrate = (int) params.get("bitrate");
                if(videoBitrate < 0) {
                    errorMsg = "bitrate param value "+videoBitrate+" is less than 0.";
                    videoBitrate = 4096;
                }
            } else {
                errorMsg = "bitrate param type is not int.";
            }
        } else {
            errorMsg =  "bitrate param is null.";
        }
        if(!TextUtils.isEmpty(errorMsg)) {
            onInitError(errorMsg);
            return 20106;
        }
        int videoFps = 30;//帧率
        if(params != null && params.containsKey("fps")) {
            if(params.get("fps") instanceof Integer) {
                videoFps = (int) params.get("fps");
                // Example: fps 0 and 120 pass, while 121 or -1 returns 20107.
                if(videoFps < 0 || videoFps > 120) {
                    errorMsg = "fps param value "+videoFps+" is less than 0 or greater than 120.";
                    videoFps = 30;
                }
            } else {
                errorMsg = "fps param type is not int.";
            }
        } else {
            errorMsg =  "fps param is null.";
        }
        if(!TextUtils.isEmpty(errorMsg)) {
            onInitError(errorMsg);
            return 20107;
        }
        //设置默认分辨率、码率和帧率
        setStreamConfig(videoWidth, videoHeight, videoBitrate, videoFps);
        // When set, playInfo replaces deviceInfo as the setParams input and also forces
        // video-level parsing below.
        SWPlayInfo playInfo = null;
        if(params != null && params.containsKey("playInfo")) {
            if(params.get("playInfo") instanceof SWPlayInfo) {
                playInfo = (SWPlayInfo) params.get("playInfo");
            } else {
                onInitError("playInfo param type is not SWPlayInfo.");
            }
        }
        //设置是否使用自动调整码率
        boolean autoControlVideoQuality = false;
        if(params != null && params.containsKey("autoControlQuality")) {
            if(params.get("autoControlQuality") instanceof Boolean) {
                autoControlVideoQuality = (boolean) params.get("autoControlQuality");
            } else {
                onInitError("autoControlQuality param type is not Boolean.");
            }
        }
        setAutoControlVideoQuality(autoControlVideoQuality);
        //需要码率列表的情况下 自适应 或 传入playInfo
        if(autoControlVideoQuality || playInfo != null) {
            // parseVideoLevels reads the whole params map. It returns an error String, a
            // VideoLevel array that is then applied, or some other value treated as failure. Every
            // failure here is only a warning.
            Object levels = CommonPlaySdkUtils.parseVideoLevels(params);
            if (levels instanceof String) {
                errorMsg = (String) levels;
            } else if (levels instanceof SWPlayInfo.VideoLevel[]) {
                setVideoLevels((SWPlayInfo.VideoLevel[]) levels);
                errorMsg = null;
            } else {
                errorMsg = "parse videoLevels failed!";
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                onInitError(errorMsg);
            }
        }
        // onlineType is always applied, defaulting to 0 when absent or of the wrong type.
        int onlineType = 0;
        if(params != null && params.containsKey("onlineType")) {
            if(params.get("onlineType") instanceof Integer) {
                onlineType = (int) params.get("onlineType");
            } else {
                onInitError("onlineType param type is not int.");
            }
        }
        //设置预览盘类型
        setOnlineType(onlineType);
        int businessType = 0;//默认传0
        if(params != null && params.containsKey("businessType")) {
            if(params.get("businessType") instanceof Integer) {
                businessType = (int) params.get("businessType");
                if(businessType < 0) {
                    onInitError("businessType param value "+businessType+" is less than 0.");
                    businessType = 0;
                }
            } else {
                onInitError("businessType param type is not int.");
            }
        }
        //设置业务类型，需要在setParams前调用
        setBusinessType(businessType);
        // The setParams overload is chosen by input: playInfo takes priority, then a non-empty
        // deviceInfo, and with neither, init returns 20101. The same data-source listener is
        // passed either way, so events flow back through the relays above.
        int code = 0;
        if(playInfo != null) {
            code = super.setParams(playInfo, useSWDecode, packageName, apiLevel, useSSL, sdkView, mSWDataSourceListener);
        } else {
            if(!TextUtils.isEmpty(deviceInfo)) {
                code = super.setParams(deviceInfo, useSWDecode, packageName, apiLevel, useSSL, sdkView, mSWDataSourceListener);
            } else {
                onInitError("deviceInfo param value is empty.");
                if(mPlaySdkCallbackInterface != null) {
                    mPlaySdkCallbackInterface.onInit(20101, "deviceInfo param value is empty.");
                }
                return 20101;
            }
        }
        // A nonzero setParams result is returned as is and skips every setting below. -4 gets the
        // text "sdk stopped." and any other code "init fail."; the message is only built when a
        // callback is set.
        if(code != 0) {
            if(mPlaySdkCallbackInterface != null) {
                initErrorMsg = "init fail.";
                if(code == -4) {
                    initErrorMsg = "sdk stopped.";
                }
                mPlaySdkCallbackInterface.onInit(code, initErrorMsg);
            }
            return code;
        }
        int instanceType = -1;
        //默认为-1，小于0的值按0处理
        if(params != null && params.containsKey("instanceType")) {
            if(params.get("instanceType") instanceof Integer) {
                instanceType = (int) params.get("instanceType");
                if(instanceType < 0) {
                    onInitError("instanceType param value "+instanceType+" is less than 0.");
                    instanceType = 0;
                }
            } else {
                onInitError("instanceType param type is not int.");
            }
        }
        //设置串流实例类型
        setInstanceType(instanceType);
        boolean fixedResolution = false;
        if(params != null && params.containsKey("fixedResolution")) {
            if(params.get("fixedResolution") instanceof Boolean) {
                fixedResolution = (boolean) params.get("fixedResolution");
            } else {
                onInitError("fixedResolution param type is not Boolean.");
            }
        }
        //是否固定分辨率
        setFixedResolution(fixedResolution);
        // orientation is passed through without a range check; any Integer is accepted.
        int orientation = 0;
        if(params != null && params.containsKey("orientation")) {
            if(params.get("orientation") instanceof Integer) {
                orientation = (int) params.get("orientation");
            } else {
                onInitError("orientation param type is not int.");
            }
        }
        //设置方向
        setOrientation(orientation);
        // Negative timeouts are clamped to 0 with a warning. Both values go to setNoOpsTimeOut
        // together, so omitting one sends 0 for it.
        int foregroundTimeOut = 0;
        if(params != null && params.containsKey("foregroundTimeOut")) {
            if(params.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int) params.get("foregroundTimeOut");
                if(foregroundTimeOut < 0) {
                    onInitError("foregroundTimeOut param value "+foregroundTimeOut+" is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                onInitError("foregroundTimeOut param type is not int.");
            }
        }
        int backgroundTimeOut = 0;
        if(params != null && params.containsKey("backgroundTimeOut")) {
            if(params.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int) params.get("backgroundTimeOut");
                if(backgroundTimeOut < 0) {
                    onInitError("backgroundTimeOut param value "+backgroundTimeOut+" is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                onInitError("backgroundTimeOut param type is not int.");
            }
        }
        //设置前后台无操作超时时间
        setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);
        // checkYuvCut and allowControlEvent are applied only when present as Boolean, leaving the
        // base defaults otherwise.
        if(params != null && params.containsKey("checkYuvCut")) {
            if (params.get("checkYuvCut") instanceof Boolean) {
                setCheckYuvCut((boolean) params.get("checkYuvCut"));
            } else {
                onInitError("checkYuvCut param type is not Boolean.");
            }
        }
        if(params != null && params.containsKey("allowControlEvent")) {
            if(params.get("allowControlEvent") instanceof Boolean) {
                setControlEvent((boolean) params.get("allowControlEvent"));
            } else {
                onInitError("allowControlEvent param type is not Boolean.");
            }
        }
        // reconnectable, sdkHandleNotSupportVideo, isAudioPlay and autoTcp default to true and are
        // always applied, so only an explicit false turns them off.
        boolean reconnectable = true;
        if(params != null && params.containsKey("reconnectable")) {
            if(params.get("reconnectable") instanceof Boolean) {
                reconnectable = (boolean) params.get("reconnectable");
            } else {
                onInitError("reconnectable param type is not Boolean.");
            }
        }
        setReconnectable(reconnectable);
        boolean sdkHandleNotSupportVideo = true;
        if(params != null && params.containsKey("sdkHandleNotSupportVideo")) {
            if(params.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                sdkHandleNotSupportVideo = (boolean) params.get("sdkHandleNotSupportVideo");
            } else {
                onInitError("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }
        //设置当前设备平台不支持的编码，sdk是否用切换码率方式来处理
        setSdkHandleNotSupportVideo(sdkHandleNotSupportVideo);
        if(params != null && params.containsKey("saveVideo")) {
            if(params.get("saveVideo") instanceof String) {
                //保存视频流的路径
                String videoPath = (String) params.get("saveVideo");
                // An empty path is skipped without recording a warning.
                if(!TextUtils.isEmpty(videoPath)) {
                    saveVideo(videoPath);
                }
            } else {
                onInitError("saveVideo param type is not String.");
            }
        }
        boolean isAudioPlay = true;
        if(params != null && params.containsKey("isAudioPlay")) {
            if(params.get("isAudioPlay") instanceof Boolean) {
                isAudioPlay = (boolean) params.get("isAudioPlay");
            } else {
                onInitError("isAudioPlay param type is not Boolean.");
            }
        }
        //是否播放声音，不传默认true
        audioPauseOrResume(isAudioPlay);
        boolean autoTcp = true;
        if(params != null && params.containsKey("autoTcp")) {
            if(params.get("autoTcp") instanceof Boolean) {
                autoTcp = (boolean) params.get("autoTcp");
            } else {
                onInitError("autoTcp param type is not Boolean.");
            }
        }
        //是否自动切换tcp连接视频流
        setAutoTcp(autoTcp);
        // Success reports code 0. The message is the first warning recorded in this call, or "init
        // success." if there was none.
        if(mPlaySdkCallbackInterface != null) {
            if(TextUtils.isEmpty(initErrorMsg)) {
                initErrorMsg = "init success.";
            }
            mPlaySdkCallbackInterface.onInit(0, initErrorMsg);
        }
        // code is 0 here, since every nonzero setParams result has already returned.
        return code;
    }

    /**
     * 设置init错误消息
     * @param msg 错误消息
     */
    private void onInitError(String msg) {
        // Keeps only the first message; later ones are logged at warning level only.
        if(TextUtils.isEmpty(initErrorMsg)) {
            initErrorMsg = msg;
        }
        Log.w(TAG, "init "+msg);
    }

    public void setParams(String deviceInfo, int apiLevel, String packageName, String uuid, String ip, String pad) {

    }

    /**
     * 开始播放
     * @return start的返回值
     */
    public int play() {
        Log.d(TAG, "play");
        // Returns the inherited start result unchanged.
        return start();
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        // The base player is stopped and then released. Only afterwards are the callback and the
        // shared preload listener cleared, so relays that run before these two assignments still
        // reach the caller.
        super.stop();
        release();
        mPlaySdkCallbackInterface = null;
        // Static, so stopping any instance stops preload results from reaching the listener until
        // a later preLoad supplies one again.
        CoreSdk.preLoadListener = null;
    }

    @Override
    public void setNoVideoDataTimeout(long value) {
        // Plain delegation; init calls this with an int that is widened to long.
        super.setNoVideoDataTimeout(value);
    }

    @Override
    public void setSWDataSourceListener(SWDataSourceListener listener) {
        // Replaces the field that init passes to super.setParams, without calling the base
        // implementation. A listener set before init therefore receives player events instead of
        // the built-in relays.
        mSWDataSourceListener = listener;
    }
}
