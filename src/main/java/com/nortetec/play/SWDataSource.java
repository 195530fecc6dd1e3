/*
 * Bridges an Android client to a native streaming session. Public wrappers forward input, sensor,
 * media and configuration calls to native methods under the shared lock, and native code calls
 * back into postEventFromNative and the two stream-change methods. Each native event first passes
 * through netCheckSetParams, which updates reconnect statistics and the static network checker. It
 * is then posted to EventHandler on a dedicated HandlerThread, which turns it into listener
 * callbacks. setPlayParams resolves the address and stream settings before start; stop tears down
 * handlers, idle timers and the thread, and release frees the shared checker and native state.
 */
package com.nortetec.play;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;

import com.baidu.armvm.av.IAVcallback;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.AndroidVideoDecoder;
import com.baidu.armvm.tracking.TrackingUtils;
import com.baidu.armvm.util.HandlerUtils;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.uplog.UploadUtils;
import com.nortetec.base.util.CommonUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SWKeyEvent so that getKeyEventHandler can return this instance, which routes key and
 * touch input through sendKeyEvent and sendTouchEvent.
 */
public class SWDataSource extends DataSource implements SWKeyEvent {
    private static final String TAG = "SWDataSourcer-j";
    /**
     * Passed to nativeSendKeyEvent, whose parameter is a scan code; requestBack, requestHome and
     * requestMenu each send one of these as a down (action 1) followed by an up (action 2).
     */
    private static final int KEY_BACK    = 158;
    private static final int KEY_MENU    = 139;
    private static final int KEY_HOME    = 172;
    /**
     * Static, so every instance shares one checker. setPlayParams creates it once with the first
     * caller's play state, setLoginParams and netCheckSetParams feed it, and release on any
     * instance discards it.
     */
    private static SWNetworkCheck swNetworkCheck = null;

    /**
     * Message codes for mTimeOutHandler: CREATE builds the timers, and RESET restarts one timer
     * and cancels the other.
     */
    private static final int RESET_NO_OPS_TIMEOUT  = 1;
    private static final int CREATE_NO_OPS_TIMEOUT = 0;

    /**
     * Handle of the native session, returned by getRef.
     */
    private long mNativeContext = 0;
    /**
     * Receives the user-facing callbacks; almost every use checks it for null first, so those
     * events are dropped while it is unset.
     */
    public  SWDataSourceListener mListener = null;

    /**
     * Override address stored by specificControl. setLoginParams uses it in place of the given
     * address only when the IP is non-null and the port is positive.
     */
    private String specificControlIp = null;
    private int    specificPort      = 0;

    /**
     * Set by setBusinessType. A value of 1 makes setPlayParams take every stream setting straight
     * from SWPlayInfo, and 0 or 2 enable per-pointer lift handling in OnTouchEvent.
     */
    protected  int mBusinessType = 0;

    /**
     * Runs on mHandlerThread's looper, so native events are handled off the main thread, one at a
     * time and in posting order.
     */
    private EventHandler mEventHandler = null;
    /**
     * Bound to the main looper and used only to create WebRTC clients. stop removes its pending
     * messages and nulls it, after which sendMessage(true, ...) silently drops messages.
     */
    private MainHandler  mMainHandler  = null;

    /**
     * Last parameter sets from nativeOnVideoStreamChanged. For H.264, sps and pps each hold the
     * result of Util.addH264Heads; for HEVC, sps holds the VPS and SPS back to back and pps is
     * null.
     */
    public byte[] sps = null;

    public byte[] pps = null;

    /**
     * Standard AAC sampling-frequency index table: the position of a rate is the 4-bit index
     * written into the audio config, so 44100 is index 4.
     */
    private static final int[] samplingFreq = {
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000
    };

    private static final String MIMETYPE_AUDIO_AAC = "audio/mp4a-latm";
    private static final String MIMETYPE_VIDEO_AVC = "video/avc";
    /**
     * Static, so the last chosen decoder MIME type is shared by all instances, while
     * mLastDecodeMimeType is per instance and detects a codec switch.
     */
    public static String sDecodeMimeType;
    private String mLastDecodeMimeType;

    private MyCountDownTimer mForeGroundCountDownTimer = null;      //前台倒计时
    private MyCountDownTimer mBackgroundCountDownTimer = null;      //后台倒计时
    /**
     * Timeouts in milliseconds, converted from seconds by setNoOpsTimeOut; a value of 0 means that
     * timer is never created.
     */
    private long mForeGroundTimeOut = 0;
    private long mBackgroundTimeOut = 0;
    /**
     * Tick period of both timers; ticks only log.
     */
    private static final long COUNT_DOWN_INTERVAL = 1 * 1000;

    /**
     * Touch action codes for nativeSendTouchEvent, mapped from MotionEvent actions in
     * OnTouchEvent.
     */
    private static final int SW_ACTION_DOWN     = 0;
    private static final int SW_ACTION_UP       = 1;
    private static final int SW_ACTION_MOVE     = 2;
    private static final int SW_ACTION_CANCEL   = 3;
    private static final int SW_ACTION_ROLLER         = 4;
    /**
     * Created by setNoOpsTimeOut only when a timeout is positive; while it is null, resetTime does
     * nothing.
     */
    private Handler mTimeOutHandler = null;
    private HandlerThread mHandlerThread = null;

    /**
     * Stays -1 until setPlayParams runs. p2p mode sets 3 and gw mode sets 4; both route
     * PLAY_ONINFO to the WebRTC path, and 4 also sends the gateway control address.
     */
    public int mApiLevel = -1;

    /**
     * The thread is started before EventHandler is built, because HandlerThread.getLooper only
     * returns a looper once the thread runs. nativeSetup comes last, under the lock, after both
     * handlers and the listener exist.
     */
    public SWDataSource(int id, SWDataSourceListener listener) {
        mHandlerThread = new HandlerThread("SWDataSourceHandlerThread");
        mHandlerThread.start();
        Looper mainLooper;
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
        mainLooper = Looper.getMainLooper();
        if (null != mainLooper) {
            mMainHandler = new MainHandler(mainLooper);
        }
        mListener = listener;

        synchronized (lock) {
            nativeSetup(id);
        }
    }

    /**
     * Updates the id in the base class first and then in native, under the lock, so the Java and
     * native ids change together.
     */
    @Override
    void setId(int id) {
        super.setId(id);
        synchronized (lock) {
            this.nativeSetId(id);
        }
    }

    @Override
    protected long getRef() {
        return mNativeContext;
    }

    /**
     * Resolves the address, hands it to the shared network checker and the log bean, then logs in
     * through native and returns the native result. setPlayParams treats only 0 as success.
     * Example: after specificControl("hostA", 9000), any call logs in to hostA:9000.
     */
    public int setLoginParams(String controlIp, int port, int token, String sessionId, String padCode, int onlineType) {
        synchronized (lock) {
            String controlip = controlIp;
            int controlport = port;
            if (specificControlIp != null && specificPort > 0) {
                controlip = specificControlIp;
                controlport = specificPort;
            }

            // The checker receives the resolved host:port string, so it probes the override
            // address when one is set.
            if (null != swNetworkCheck) {
                swNetworkCheck.setControlUrl(controlip + ":" + controlport);
            }

            LogBean.setConnectInfo(padCode, sessionId, controlip, controlport, token, onlineType);
            return nativeSetLoginParams(controlip, controlport, token, sessionId, padCode, onlineType);
        }

    }

    /**
     * Stores an override address. It takes effect on the next setLoginParams call, and only when
     * the IP is non-null and the port is positive.
     */
    public void specificControl(String controlip, int controlport){
        this.specificControlIp = controlip;
        this.specificPort      = controlport;
    }

    /**
     * Lower-level form that takes explicit values; openSound is mapped to audio mode 3 when true
     * and 1 when false before it reaches native.
     */
    public int setPlayParams(String padCode, int encodeType, int width, int height, int fps, int minFps, int bitrate, int keyfreq, int resolutionLevel, int videoQuality, boolean openSound, int apiLevel, int wsFlag) {
        synchronized (lock) {
            int audioMode = openSound ? 3 : 1;
            Log.d(TAG, "setPlayParams resolutionLevel : " + resolutionLevel + ", videoQuality : " + videoQuality);
            return nativeSetPlayParams(padCode, encodeType, width, height, fps, minFps, bitrate, keyfreq, resolutionLevel, videoQuality, audioMode, apiLevel, wsFlag);
        }
    }


    /**
     * Resolves the address, protocol and stream settings from info, logs in, then configures
     * playback. A non-zero info result code is returned unchanged, and a failed login is returned
     * before any play parameters are sent.
     */
    public int setPlayParams(SWPlayInfo info, String packageName, int apiLevel, int wsFlag, SWPlayInfo.VideoLevel videoLevelOption) {

        int errcode = info.getResultCode();
        if (errcode != 0) {
            return errcode;
        }
        mApiLevel = apiLevel;
        // Built only while the static field is null, and tied to this instance's play state.
        if (null == swNetworkCheck) {
            swNetworkCheck = new SWNetworkCheck(this.commonStates.getPlayState());
        }

        swNetworkCheck.setPadCode(info.getPadCode());
        swNetworkCheck.setUserId(String.valueOf(info.getUserId()));
        swNetworkCheck.setToken(info.getSessionId());
        swNetworkCheck.setTraceServer(info.getTraceServer());

        String controlIp = info.getControlIp();
        int controlPort = info.getControlPort();
        // Defaults to plain tcp with info's control address; each mode branch below may replace
        // both the address and the protocol label.
        mProtocolType = "tcp";
        // tcpP2P switches the address and label only when the first remote entry has a non-empty
        // TCP IP and a positive port; otherwise the session stays tcp.
        if ("tcpP2P".equals(info.getWebrtcMode())) {
            SWPlayInfo.WebrtcRemoteList[] webrtcRemoteLists = info.getWebrtcRemoteLists();
            if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
                SWPlayInfo.WebrtcRemoteList remoteList = webrtcRemoteLists[0];
                if (remoteList != null && !TextUtils.isEmpty(remoteList.remoteTcpIp)
                        && remoteList.remoteTcpPort > 0) {
                    controlIp = remoteList.remoteTcpIp;
                    controlPort = remoteList.remoteTcpPort;
                    mProtocolType = "tcpP2P";
                }
            }
        } else if ("p2p".equals(info.getWebrtcMode())) {
            SWPlayInfo.WebrtcRemoteList[] webrtcRemoteLists = info.getWebrtcRemoteLists();
            if (webrtcRemoteLists != null && webrtcRemoteLists.length > 0) {
                SWPlayInfo.WebrtcRemoteList remoteList = webrtcRemoteLists[0];
                if (remoteList != null && remoteList.isComplete
                        && !TextUtils.isEmpty(remoteList.remoteWsIp)
                        && remoteList.remoteWsPort > 0) {
                    controlIp = remoteList.remoteWsIp;
                    controlPort = remoteList.remoteWsPort;
                }
            }

            wsFlag = mUseWs ? 0 : 1;
            mApiLevel = 3;
            mProtocolType = "p2p";
        } else if ("gw".equals(info.getWebrtcMode())) {
            controlIp = info.getWebRtcGatewayIp();
            controlPort = info.getWebRtcGatewayPort();

            wsFlag = mUseWs ? 0 : 1;
            mApiLevel = 4;
            mProtocolType = "gw";
        }
        LogBean.setProtocolType(mProtocolType);
        // onlineType stays 0 when commonStates is absent.
        int onlineType = 0;
        if (null != commonStates) {
            onlineType = commonStates.getOnlineType();
        }
        int ret = setLoginParams(controlIp, controlPort,
                info.getUserId(),
                info.getSessionId(),
                info.getPadCode(),
                onlineType);

        // Settings are layered in order. info's values come first; the first video level then
        // replaces width, height and bitrate. videoLevelOption replaces all of them and forces
        // quality 1 when default levels are not allowed. Finally, business type 1 restores info's
        // values, including resolutionLevel, over everything.
        if (0 == ret) {
            int width = info.getWidth();
            int height = info.getHeight();
            int bitrate = info.getBitrate();
            int encodeType = info.getEncodeType();
            int maxFPS = info.getMaxFPS();
            int minFPS = info.getMinFPS();
            int gop = info.getGop();
            String padCode = info.getPadCode();
            int quality = info.getVideoQuality();
            boolean playAudio = (info.getPlayAudio() == 1);
            int resolutionLevel = 0;

            // Only the first level is read here; the full array goes to setVideoLevels afterwards.
            SWPlayInfo.VideoLevel[] videoLevels = info.getVideoLevels();
            if (videoLevels != null && videoLevels.length > 0 && videoLevels[0] != null) {
                width = videoLevels[0].width;
                height = videoLevels[0].height;
                bitrate = videoLevels[0].bitrate;
            }

            if (!CommonUtils.isAllowDefaultVideoLevels() && null != videoLevelOption) {
                encodeType = videoLevelOption.encodeType;
                width = videoLevelOption.width;
                height = videoLevelOption.height;
                maxFPS = videoLevelOption.maxFps;
                minFPS = videoLevelOption.minFps;
                bitrate = videoLevelOption.bitrate;
                gop = videoLevelOption.gop;
                quality = 1;
            }

            if (1 == mBusinessType && null != info) {
                encodeType = info.getEncodeType();
                width = info.getWidth();
                height = info.getHeight();
                maxFPS = info.getMaxFPS();
                minFPS = info.getMinFPS();
                bitrate = info.getBitrate();
                gop = info.getGop();
                quality = info.getVideoQuality();
                playAudio = (info.getPlayAudio() == 1);
                resolutionLevel = info.getResolutionLevel();
            }

            // The log bean records the final values, after every override.
            LogBean.setWidth(width);
            LogBean.setHeight(height);
            LogBean.setFps(maxFPS);
            LogBean.setBitrate(bitrate);

            // The tracking base info is refreshed from sdkTrackingData only when one already
            // exists, and is then filled with the chosen stream values.
            if (null != baseInfo) {
                baseInfo =  sdkTrackingData.getBaseInfo();
                baseInfo.setPackageName(packageName);
                baseInfo.setPadCode(padCode);
                baseInfo.setCloudEncodeType(encodeType);
                baseInfo.setResolution(width + "x" + height);
                baseInfo.setFps(maxFPS);
                baseInfo.setBitrate(bitrate);
                if (null != info) {
                    baseInfo.setSessionId(info.getSessionId());
                }
                baseInfo.setStreamingProtocol(mProtocolType);
            }

            // ret becomes the native play-parameter result, replacing the login result as the
            // return value.
            ret = setPlayParams(packageName, encodeType,
                    width, height, maxFPS, minFPS, bitrate, gop,
                    resolutionLevel, quality, playAudio, mApiLevel, wsFlag);

            // Video levels are sent even when setPlayParams returned an error; the gateway control
            // address goes out only in gw mode.
            if (null != info) {
                setVideoLevels(info.getVideoLevels());

                if (mApiLevel == 4) {
                    setGateWayControlInfo(info.getWebRtcControlIp(), info.getWebRtcControlPort());
                }
            }
        }
        return ret;
    }

    /**
     * Builds a new array of four levels on each call, so callers may change them; setVideoLevels
     * overwrites their delay fields.
     */
    public static SWPlayInfo.VideoLevel[] getDefaultVideoLevels() {
        SWPlayInfo.VideoLevel[] videoLevels = new SWPlayInfo.VideoLevel[4];
        videoLevels[0] = new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 80, 1);
        videoLevels[1] = new SWPlayInfo.VideoLevel(2, 576, 1024, 20, 15, 2048, 80, 2);
        videoLevels[2] = new SWPlayInfo.VideoLevel(2, 432, 768,  15, 10, 1024, 80, 3);
        videoLevels[3] = new SWPlayInfo.VideoLevel(2, 288, 512,  15, 10, 512,  80, 4);
        return videoLevels;
    }

    /**
     * Packs each non-null level as 11 native-order ints (44 bytes) and passes the count of packed
     * levels; a null array returns -1. Example: 4 levels with one null allocate 176 bytes but pack
     * 3, so the last 44 bytes stay zero and size is 3.
     */
    @Override
    public int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels) {
        synchronized (lock){
            if (videoLevels != null) {
                ByteBuffer buffer = ByteBuffer.allocate(videoLevels.length * 11 * 4);
                buffer.order(ByteOrder.nativeOrder());
                int index = 0;

                for (int i = 0; i < videoLevels.length; i++) {
                    SWPlayInfo.VideoLevel videoLevel = videoLevels[i];
                    if (videoLevel != null) {
                        // The delays are set to 150 and 100 on the caller's own objects before
                        // packing, replacing whatever values they held.
                        videoLevel.maxDelay = 150;
                        videoLevel.minDelay = 100;
                        buffer.putInt(videoLevel.getEncodeType());
                        buffer.putInt(videoLevel.getWidth());
                        buffer.putInt(videoLevel.getHeight());
                        buffer.putInt(videoLevel.getMaxFps());
                        // The order of the eleven puts is the record layout handed to native, so
                        // it must not be changed on its own.
                        buffer.putInt(videoLevel.minFps);
                        buffer.putInt(videoLevel.getBitrate());
                        buffer.putInt(videoLevel.getGop());
                        buffer.putInt(videoLevel.getResolutionLevel());
                        buffer.putInt(videoLevel.getVideoQuality());
                        buffer.putInt(videoLevel.getMaxDelay());
                        buffer.putInt(videoLevel.minDelay);
                        index++;
                    }
                }
                return nativeSetVideoLevels(buffer.array(), index);
            }
            return -1;
        }
    }

    @Override
    public int setVideoLevel(int videoLevel) {
        synchronized (lock){
            return nativeSetVideoLevel(videoLevel);
        }
    }

    @Override
    public int setVideoLevel(int encodeType, int width, int height, int gop, int resolutionLevel, int bitrate, int maxFps) {
        synchronized (lock){
            LogBean.setBitrate(bitrate);
            LogBean.setFps(maxFps);
            LogBean.setCurrentVideoLevel(resolutionLevel);
            return nativeSetVideoLevel2(encodeType, width, height, gop, resolutionLevel, bitrate, maxFps);
        }
    }

    @Override
    public void requestTimeStamp(boolean request, boolean send) {
        synchronized (lock){
            nativeRequestTimeStamp(request, send);
        }
    }

    @Override
    public void setDiscardVideoFrameNum(int videoFrameNum) {
        synchronized (lock){
            nativeSetDiscardVideoFrameNum(videoFrameNum);
        }
    }

    @Override
    public int sendInputCompass(float a, float b, float c) {
        synchronized (lock){
            return nativeSendInputCompass(a, b, c);
        }
    }
    @Override
    public int sendInputStepDetector(float a) {
        synchronized (lock){
            return nativeSendInputStepDetector(a);
        }
    }

    @Override
    public int sendInputStepCount(float a) {
        synchronized (lock){
            return nativeSendInputStepCount(a);
        }
    }

    @Override
    public int sendInputLight(float a) {
        synchronized (lock){
            return nativeSendInputLight(a);
        }
    }

    @Override
    public int sendInputPressure(float a) {
        synchronized (lock){
            return nativeSendInputPressure(a);
        }
    }

    @Override
    public int sendInputProximity(float a) {
        synchronized (lock){
            return nativeSendInputProximity(a);
        }
    }

    @Override
    public int sendInputTemperature(float a) {
        synchronized (lock){
            return nativeSendInputTemperature(a);
        }
    }

    /**
     * Reads the current level from native; PLAY_ONCONTROLVIDEO_RES reports level changes
     * separately through EventHandler.
     */
    @Override
    public int getVideoLevel() {
        synchronized (lock){
            return nativeGetVideoLevel();
        }
    }
    @Override
    public void setFixedResolution(boolean fixedResolution) {
        synchronized (lock) {
            nativeSetFixedResolution(fixedResolution);
        }
    }

    @Override
    public void setReconnectable(boolean enable) {
        synchronized (lock) {
            nativeSetReconnectable(enable);
        }
    }

    @Override
    public int setSessionId(String sessionId) {
        synchronized (lock) {
            return nativeSetSessionId(sessionId);
        }
    }

    /**
     * Called from EventHandler for PLAY_ONRECONNECTING, with the event's arg1 and arg2 as type and
     * times.
     */
    @Override
    protected void onReconnecting(int type, int times) {
        if (null != mListener) {
            mListener.onReconnecting(type, times);
        }
    }

    @Override
    public void sendWebrtcSdp(String sdp) {
        synchronized (lock) {
            nativeSendWebrtcSdp(sdp);
        }
    }

    @Override
    public void sendWebrtcCandidate(String candidate, int sdpMLineIndex, String sdpMid) {
        synchronized (lock) {
            nativeSendWebrtcCandidate(candidate, sdpMLineIndex, sdpMid);
        }
    }

    @Override
    public void setGateWayControlInfo(String webRtcGatewayIp, int webRtcGatewayPort) {
        synchronized (lock) {
            nativeSetGateWayControlInfo(webRtcGatewayIp, webRtcGatewayPort);
        }
    }

    @Override
    public int requestReconnect() {
        SWLog.i("requestReconnect!");
        synchronized (lock) {
            return nativeRequestReconnect();
        }
    }

    /**
     * Sets isErrCodeReport first, so a later PLAY_ONDISCONNECTED or PLAY_KICKED_OUT in
     * EventHandler does not report again; start clears the flag for a new session.
     */
    @Override
    public void handleDisconnect (int errcode, String info) {
        isErrCodeReport = true;
        if (null != internalListener) {
            internalListener.errCodeNotify(errcode);
        }

        if (null != mListener) {
            mListener.onDisconnected(false, errcode, info);
        }
    }

    /**
     * Sent on each PLAY_ONCONNECTED. It also sets AndroidVideoDecoder's global eva-log flag, which
     * stays off unless commonStates reports eva data. A JSON error still sends whatever was put
     * before it.
     */
    public void sendSdkInformation() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdkVersion", LogBean.getSdkVersion1());
            jsonObject.put("sdkPlatform", 1);
            jsonObject.put("playMode", 0);

            JSONObject clientInfo =LogBean.getPhoneInfo();
            if (clientInfo != null) {
                jsonObject.put("clientInfo", clientInfo.toString());
            }

            AndroidVideoDecoder.sAllowPrintEvaLog = false;
            if (commonStates != null && commonStates.isEvaData()) {
                AndroidVideoDecoder.sAllowPrintEvaLog = true;
                jsonObject.put("evaData", 1);
            } else {
                jsonObject.put("evaData", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = jsonObject.toString();
        if (!TextUtils.isEmpty(param)) {
            nativeSendSdkInformation(param);
        }
    }
    /**
     * Stored under the same lock as the native call, so setPlayParams and OnTouchEvent see the
     * value native received.
     */
    public void setBusinessType(int businessType) {
        synchronized (lock) {
            mBusinessType = businessType;
            nativeSetBusinessType(businessType);
        }
    }
    public void setInstanceType(int type) {
        synchronized (lock) {
            nativeSetInstanceType(type);
        }
    }
    public void setAutoControlVideoQuality(int autoControlVideoQuality) {
        synchronized (lock) {
            nativeSetAutoControlVideoQuality(autoControlVideoQuality);
        }
    }

    /**
     * Sends key down (1) then up (2) and returns only the up result. When control events are
     * disabled, both calls return -5.
     */
    @Override
    public int requestBack() {
        sendKeyEvent(1, KEY_BACK);
        return sendKeyEvent(2, KEY_BACK);
    }

    @Override
    public int requestHome() {
        sendKeyEvent(1, KEY_HOME);
        return sendKeyEvent(2, KEY_HOME);
    }

    @Override
    public int requestMenu() {
        sendKeyEvent(1, KEY_MENU);
        return sendKeyEvent(2, KEY_MENU);
    }

    /**
     * Besides direct callers, this also receives audio produced by HandlerAV output in the
     * PLAY_ONSENSORINPUT_ON callback.
     */
    @Override
    public int sendAudio(int nLen, byte[] byData) {
        synchronized (lock) {
            return nativeSendAudio(nLen, byData);
        }
    }

    /**
     * Receives HandlerAV video output from the PLAY_ONSENSORINPUT_ON callback as well as direct
     * calls.
     */
    @Override
    public int sendVideo(int nLen, byte[] byData) {
        synchronized (lock) {
            return nativeSendVideo(nLen, byData);
        }
    }

    /**
     * Returns -5 without calling native when control events are disabled. Otherwise it restarts
     * the foreground idle timer before sending, so key input counts as activity.
     */
    @Override
    public int sendKeyEvent(int action,int keyCode) {
        if (null != this.commonStates && !commonStates.isEnableControlEvent()) {
            return -5;
        }
        synchronized (lock) {
            SWLog.i(TAG, "action : " + action + ", scanCode : " + keyCode);
            resetTime(true);
            return nativeSendKeyEvent(action, keyCode);
        }
    }

    @Override
    public int sendInputLocation(float accuracy,
                                 float bearing,
                                 float bearing_accuracy,
                                 float altitude,
                                 float altitude_accuracy,
                                 float speed,
                                 float speed_accuracy,
                                 float longitude,
                                 String units_type) {
        synchronized (lock) {
            return nativeSendInputLocation(accuracy, bearing, bearing_accuracy,
                    altitude, altitude_accuracy,
                    speed, speed_accuracy,
                    longitude, units_type);
        }
    }

    @Override
    public int sendInputAccelerometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputAccelerometer(x, y, z);
        }
    }

    @Override
    public int sendInputAltimeter(float relativeAltitude, float pressure) {
        synchronized (lock) {
            return nativeSendInputAltimeter(relativeAltitude, pressure);
        }
    }

    @Override
    public int sendInputGyro(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGyro(x, y, z);
        }
    }

    @Override
    public int sendInputMagnetometer(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputMagnetometer(x, y, z);
        }
    }

    @Override
    public int sendInputGravity(float x, float y, float z) {
        synchronized (lock) {
            return nativeSendInputGravity(x, y, z);
        }
    }

    /**
     * Converts seconds to milliseconds, so 300 and 60 become 300000 and 60000. Only when one is
     * positive does it build mTimeOutHandler on mHandlerThread and post CREATE. Timers count only
     * after a RESET, which start and input post. A repeat call replaces the handler, and its
     * CREATE overwrites the timer fields.
     */
    @Override
    public void setNoOpsTimeOut(long forgroundTimeOutSeconds, long backGroudTimeoutSeconds) {

        mForeGroundTimeOut = forgroundTimeOutSeconds * 1000;
        mBackgroundTimeOut = backGroudTimeoutSeconds * 1000;

        SWLog.d(14, "setNoOpsTimeOut mForeGroundTimeOut: " + mForeGroundTimeOut
                +", mBackgroundTimeOut: mBackgroundTimeOut" + mBackgroundTimeOut);

        if (mForeGroundTimeOut > 0 || mBackgroundTimeOut > 0) {
            // Anonymous handler on the handler thread, so timer creation, cancel and start all
            // happen there in posting order.
            mTimeOutHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SWLog.d(14, "msg.what: " + msg.what + ", msg.obj： " + msg.obj + ", mForeGroundCountDownTimer: " + mForeGroundCountDownTimer + ", mBackgroundCountDownTimer: " + mBackgroundCountDownTimer);
                    switch (msg.what) {
                        // Building the timers here binds each CountDownTimer to the handler
                        // thread's looper, because CountDownTimer uses the looper of the thread
                        // that constructs it. A non-positive timeout leaves its timer null.
                        case CREATE_NO_OPS_TIMEOUT:
                            if (mForeGroundTimeOut > 0) {
                                mForeGroundCountDownTimer = new MyCountDownTimer(MyCountDownTimer.FOREGROUND_FLAG, mForeGroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            if (mBackgroundTimeOut > 0) {
                                mBackgroundCountDownTimer = new MyCountDownTimer(MyCountDownTimer.BACKGROUND_FLAG, mBackgroundTimeOut, COUNT_DOWN_INTERVAL);
                            }
                            break;
                        // Foreground input restarts the foreground countdown from full and cancels
                        // the background one; background does the reverse, so at most one
                        // countdown runs.
                        case RESET_NO_OPS_TIMEOUT:
                            // msg.obj carries the Boolean set by resetTime and is unboxed
                            // directly.
                            Boolean isForeground = (Boolean)msg.obj;
                            if (isForeground) {
                                if (mForeGroundCountDownTimer != null) {
                                    mForeGroundCountDownTimer.cancel();
                                    mForeGroundCountDownTimer.start();
                                }
                                if (mBackgroundCountDownTimer != null) {
                                    mBackgroundCountDownTimer.cancel();
                                }
                            } else {
                                if (mForeGroundCountDownTimer != null) {
                                    mForeGroundCountDownTimer.cancel();
                                }
                                if (mBackgroundCountDownTimer != null) {
                                    mBackgroundCountDownTimer.cancel();
                                    mBackgroundCountDownTimer.start();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };

            HandlerUtils.sendEmptyMessage(mTimeOutHandler, CREATE_NO_OPS_TIMEOUT);
        }
    }

    /**
     * Posts instead of acting directly, so it is cheap enough to call on every touch and key. It
     * does nothing before setNoOpsTimeOut or after stop has nulled the handler.
     */
    @Override
    public void resetTime(boolean isForeground) {
        SWLog.d(14, "resetTime isResume: " + isForeground + ", mTimeOutHandler: " + mTimeOutHandler);
        if (mTimeOutHandler != null) {
            Message msg = mTimeOutHandler.obtainMessage();
            msg.what = RESET_NO_OPS_TIMEOUT;
            msg.obj  = isForeground;
            mTimeOutHandler.sendMessage(msg);
        }
    }

    /**
     * Under the lock, clears reconnect statistics, restarts the foreground idle timer, marks the
     * session started and clears isErrCodeReport so a new disconnect is reported again. It then
     * returns nativeStart's result.
     */
    @Override
    protected int start() {
        synchronized (lock) {
            clearReconnectInfo();
            resetTime(true);
            started = true;
            isErrCodeReport = false;
            return nativeStart();
        }
    }

    /**
     * Same -5 rule as sendKeyEvent, but without restarting the idle timer itself; OnTouchEvent's
     * hover path reaches native through here.
     */
    @Override
    public int sendInputGameController(int buttonState, int increaseState, int decreaseState, int jsX, int jsY, int pX, int pY, int virtualBtn, int triggerState) {
        if (null != this.commonStates && !commonStates.isEnableControlEvent())
        {
            return -5;
        }
        synchronized (lock) {
            return   nativeSendInputGameController(buttonState, increaseState, decreaseState, jsX, jsY, pX, pY, virtualBtn, triggerState);
        }
    }

    /**
     * A started session is restarted with nativeStop then nativeStart, and the start result is
     * returned; otherwise it returns -3 without calling native.
     */
    @Override
    public int reStart() {
        synchronized (lock) {
            int ret = 0;
            if (started) {
                started = true;
                nativeStop();
                ret = nativeStart();
            } else {
                ret = -3;
            }
            return ret;
        }
    }

    /**
     * Runs in order: drop pending WebRTC creation, drop idle-timer messages, stop native, cancel
     * timers, quit the handler thread, then clear EventHandler's queue. Once the looper has quit,
     * messages sent to EventHandler are not delivered, so native events after stop produce no
     * callbacks.
     */
    @Override
    protected void stop() {
        synchronized (lock) {
            started = false;
            // Logs the call stack of each stop for tracing; the exception is only created, never
            // thrown.
            SWLog.ex("hard decode stop stack: ", new Exception("stop track"));

            if (null != mMainHandler) {
                mMainHandler.removeMessages(MAIN_HANDLER_CREATE_WEBRTC_CLIENT);
                mMainHandler = null;
            }

            // Nulling the handler turns later resetTime calls into no-ops, so nothing can restart
            // the timers being cancelled below.
            if (null != mTimeOutHandler) {
                mTimeOutHandler.removeCallbacksAndMessages(null);
                mTimeOutHandler = null;
            }

            nativeStop();

            if (null != mBackgroundCountDownTimer) {
                mBackgroundCountDownTimer.cancel();
                mBackgroundCountDownTimer = null;
            }

            if (null != mForeGroundCountDownTimer) {
                mForeGroundCountDownTimer.cancel();
                mForeGroundCountDownTimer = null;
            }

            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }

            if (null != mEventHandler) {
                mEventHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void saveVideo(String fileName){
        synchronized (lock) {
            nativeSaveVideo(fileName);
        }
    }

    @Override
    protected int recordVideo(String fileName) {
        return 0;
    }

    public void saveAudio(String fileName){
        synchronized (lock) {
            nativeSaveAudio(fileName);
        }
    }

    public void saveAV(String fileName){
        synchronized (lock) {
            nativeSaveAV(fileName);
        }
    }

    @Override
    public int aAVTransReq(int type) {
        synchronized (lock) {
            return nativeAVTransReq(type);
        }
    }

    @Override
    public int sendControlGrant(boolean type) {
        synchronized (lock) {
            return nativeSendControlGrant(type);
        }
    }

    @Override
    public int currentControlMode() {
        synchronized (lock) {
            return nativeCurrentControlMode();
        }
    }

    @Override
    public int copyToRemote(byte[] data) {
        synchronized (lock) {
            return nativeCopyToRemote(data);
        }
    }

    @Override
    public int screenSharing(int status) {
        synchronized (lock) {
            return nativeScreenSharing(status);
        }
    }

    @Override
    protected void collectDecodeTime(int delay) {
        synchronized (lock) {
            nativeCollectDecodeTime(delay);
        }
    }

    @Override
    protected void collectVideoRenderer() {
        synchronized (lock) {
            nativeCollectVideoRenderer();
        }
    }

    /**
     * Holds the lock for the whole native call, so other wrappers wait until the frame pop
     * returns.
     */
    @Override
    protected int popVideoFrame(DecoderInputBuffer decoderInputBuffer, int timeOutUs) {
        synchronized (lock) {
            return nativePopVideoFrame(decoderInputBuffer, timeOutUs);
        }
    }

    @Override
    protected int getVideoFrameCount() {
        synchronized (lock) {
            return nativeGetVideoFrameCount();
        }
    }

    @Override
    protected int popAudioFrame(DecoderInputBuffer decoderInputBuffer, int timeout) {
        synchronized (lock) {
            return nativePopAudioFrame(decoderInputBuffer, timeout);
        }
    }

    @Override
    protected int getAudioFrameCount() {
        synchronized (lock) {
            return nativeGetAudioFrameCount();
        }
    }

    @Override
    public void setExtraData(int flag, String data) {
        synchronized (lock) {
            nativeSetExtraData(flag, data);
        }
    }

    /**
     * Sends an 8-byte empty input as a keep-alive and returns the native result.
     */
    @Override
    public int keepLive() {
        synchronized (lock) {
            return nativeSendInputEmpty(new byte[8]);
        }
    }

    @Override
    public int screenCast(int action) {
        return nativeAVTransReq(action);
    }

    @Override
    public int sendTransparentMsgReq(int dataType, String msg, String extraMsg) {
        synchronized (lock) {
            return nativeSendTransparentMsgReq(dataType, msg, extraMsg);
        }
    }


    /**
     * Binary payloads travel as Base64 text through the string request. Base64.DEFAULT wraps lines
     * at 76 characters and ends with a newline, so the receiver gets that form.
     */
    @Override
    public int sendTransparentMsgReq(int dataType, byte[] msg, String extraMsg) {
        synchronized (lock) {
            String msg_base64 = Base64.encodeToString(msg, android.util.Base64.DEFAULT);
            return nativeSendTransparentMsgReq(dataType, msg_base64, extraMsg);
        }
    }

    @Override
    public int sendTransparentMsgRes(int dataType, int code, String extraMsg) {
        synchronized (lock) {
            return nativeSendTransparentMsgRes(dataType, code, extraMsg);
        }
    }

    @Override
    public int sendInputString(byte[] data) {
        synchronized (lock) {
            return nativeSendInputString(data);
        }
    }

    @Override
    public int sendKeyboardType(int enable) {
        synchronized (lock) {
            return nativeSendKeyboardSwitch(enable);
        }
    }

    /**
     * Base release runs first. The static network checker is then released and nulled for all
     * instances, and native state is freed last, under the lock.
     */
    @Override
    protected void release() {
        super.release();
        if (null != swNetworkCheck){
            swNetworkCheck.release();
            swNetworkCheck = null;
        }
        synchronized (lock) {
            nativeRelease();
        }
    }

    /**
     * Called by native when the audio stream changes. It rejects rates outside 8000–96000 Hz and
     * channel counts other than 1 or 2, then builds a two-byte AAC AudioSpecificConfig and
     * publishes a new AAC format.
     */
    protected void nativeOnAudioStreamChanged(int avcc, int object_type, int sampleRate, int channels) {

        if(sampleRate<8000 || sampleRate>96000 || channels<=0 || channels>2){
            SWLog.i(TAG, "id:" + mId + ", onAudioStreamChanged, sampleRate(" + sampleRate + ") or channelCount(" + channels + ") invalid");
            return;
        }

        byte[] buffer = null;
        // sampling frequency index, 4 (44100) when the rate is not in the table
        int i = 4, dsi1 = 0;
        for (int index = 0; index < samplingFreq.length; index++) {
            if (samplingFreq[index] == sampleRate) {
                i = index;
                break;
            }
        }
        // First byte: the audio object type (object_type + 1) in the top five bits and the high
        // three bits of the frequency index in the low three. Example: 44100 Hz is index 4, so
        // with object_type 1 this is 2 | (2 << 3) = 0x12.
        dsi1 = i >> 1;
        dsi1 = dsi1 | ((object_type + 1) << 3);
        dsi1 = (byte) (dsi1 & 0xFF);

        // Second byte: the lowest index bit in bit 7 and the channel count in bits 6–3. Example:
        // index 4 contributes 0 and 2 channels give 0x10, so the config is 0x12 0x10.
        i = (byte) ((i<<7)&(0x80));
        buffer = new byte[]{
                (byte)dsi1,
                (byte)((byte)i | (channels << 3 ))
        };

        // The config is the only codec-specific data entry in the format.
        ArrayList<byte[]> avccNalParam = new ArrayList<>(1);
        avccNalParam.add(buffer);
        super.setAudioFormat( Format.createAudioSampleFormat(
                MIMETYPE_AUDIO_AAC,
                channels, sampleRate, object_type, avccNalParam));

        if(null != mOnAudioStreamChangedListener){
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }

    /**
     * Called by native with new dimensions and parameter sets. It rejects sizes outside 1–65535 or
     * null sets, picks HEVC or H.264, stores the sets, updates the decoder format, and notifies
     * listeners of size and rotation.
     */
    protected void nativeOnVideoStreamChanged(int width,int height, byte[] sps, byte[] pps) {

        if(width<=0 || width>65535 || height<=0 || height>65535 || sps==null || pps==null){
            SWLog.i(TAG, "id:" + mId + ", onVideoStreamChanged, videoWidth(" + width + ") or videoHeight(" + height + ") invalid");
            return;
        }
        SWLog.d(19, "nativeOnVideoStreamChanged videoWidth: " + width + ", videoHeight: " + height);
        LogBean.setWidth(width);
        LogBean.setHeight(height);
        videoWidth = width;
        videoHeight = height;

        ArrayList<byte[]> initializationData = null;
        boolean video_hweigth = width > height;
        // Reads the HEVC NAL unit type from the byte after a four-byte start code as (b & 0x7E) >>
        // 1, so each set needs at least five bytes. Example: 0x40 gives 32 (VPS) and 0x42 gives 33
        // (SPS).
        byte spsContentType = (byte)((sps[4] & 0x7E) >> 1);
        byte ppsContentType = (byte)((pps[4] & 0x7E) >> 1);
        SWLog.i("nativeOnVideoStreamChanged spsType: " + spsContentType +", ppsType: " + ppsContentType);
        // HEVC is chosen only when the first set is a VPS and the second an SPS; every other pair
        // is treated as H.264.
        if (spsContentType == H265_VPS_TAG && ppsContentType == H265_SPS_TAG) {
            this.sps = new byte[sps.length + pps.length];
            System.arraycopy(sps, 0, this.sps, 0, sps.length);
            System.arraycopy(pps, 0, this.sps, sps.length, pps.length);
            this.pps = null;
            sDecodeMimeType = "video/hevc";

            if (null != baseInfo) {
                baseInfo.setSdkDecodeType("H265HardDecode");
            }
        } else {
            this.sps = Util.addH264Heads(sps);
            this.pps = Util.addH264Heads(pps);
            sDecodeMimeType = MIMETYPE_VIDEO_AVC;

            if (null != baseInfo) {
                baseInfo.setSdkDecodeType("H264HardDecode");
            }
        }

        // A pending decode-type change is closed as successful once a new format arrives.
        if (isChangeVideoDecodeType) {
            TrackingUtils.handlerChangedEndDecodeInfo(baseInfo, true);
            isChangeVideoDecodeType = false;
        }

        // isReset is true only when the MIME type changes after an earlier one was set, so the
        // first format is not a reset. Example: null to avc gives false, and avc to hevc gives
        // true.
        boolean isReset = false;
        if (!sDecodeMimeType.equals(mLastDecodeMimeType)) {
            isReset = !TextUtils.isEmpty(mLastDecodeMimeType);
            mLastDecodeMimeType = sDecodeMimeType;
            if (internalListener != null) {
                internalListener.videoDecodeTypeNotify(sDecodeMimeType);
            }
        }

        // Holds the arguments as received, not the processed fields set above.
        initializationData = new ArrayList<>(2);
        initializationData.add(sps);
        initializationData.add(pps);
        LogBean.setResponseResolution(width + " x " + height);
        Util.setVideoWidth(width);
        Util.setVideoHeight(height);
        super.setTcpVideoFormat(TcpVideoDecoder.VideoFormat.createVideoSampleFormat(
                sDecodeMimeType, width, height,
                0f, initializationData));

        // The listener learns the new size later, through EventHandler as PLAY_RESOLUTION_CHANGED.
        if (null != mEventHandler) {
            Message msg = mEventHandler.obtainMessage();
            msg.what = PLAY_RESOLUTION_CHANGED;
            msg.arg1 = width;
            msg.arg2 = height;
            mEventHandler.sendMessage(msg);
        }

        // Landscape video always reports rotation 1; otherwise the rotation last stored in Util by
        // PLAY_ONSCREENROTATION is used.
        int rotation = 1;
        if (!video_hweigth) {
            rotation = Util.getVideoScreenRotation();
        }
        if (null != mOnVideoStreamChangedListener) {
            SWLog.d(20, "nativeOnVideoStreamChanged videoWidth: " + width + ", videoHeight: " + height);
            mOnVideoStreamChangedListener.onScreenRotation(this, rotation);
        }

        if (null != mOnVideoStreamChangedListener) {
            mOnVideoStreamChangedListener.onVideoStreamChanged(this,width,height,isReset);
        }
    }

    /**
     * Entry point for native events. netCheckSetParams runs first on the calling thread, even when
     * the data source is gone, and may replace arg1. obj becomes the message object, and msg goes
     * into the bundle under "msg", where some EventHandler branches read it.
     */
    protected static void postEventFromNative(Object obj_this, int what, int arg1, int arg2, String obj, String msg) {
        final SWDataSource dataSource = (SWDataSource)obj_this;
        arg1 = netCheckSetParams(what, arg1, arg2);

        if (dataSource == null || dataSource.mEventHandler == null) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("msg", msg);

        Message m = dataSource.mEventHandler.obtainMessage(what, arg1, arg2, obj);
        m.setData(data);
        dataSource.mEventHandler.sendMessage(m);
    }

    /**
     * Updates reconnect statistics and the shared checker for connect, reconnect, disconnect and
     * kick events. It returns arg1, or the checker's result for a disconnect that happens while
     * not paused.
     */
    private static int netCheckSetParams(int what, int arg1, int arg2){
        int ret = arg1;
        switch (what) {
            case PLAY_ONCONNECTED:

                // A connect that follows reconnect attempts counts as a successful reconnect;
                // statisticsReconnectInfo stamps the time again and uploads.
                if (LogBean.getReConnectCount() > 0){
                    LogBean.setReconnectSuccessTime(System.currentTimeMillis());
                    LogBean.setReconnectResult(1);
                    statisticsReconnectInfo(true);
                }

                if (null != swNetworkCheck) {
                    swNetworkCheck.setConnectedTime();
                }
                break;
            case PLAY_ONRECONNECTING:
                // arg1 is the attempt number: attempt 1 stamps the reconnect start time, and the
                // count always follows arg1.
                if (1 == arg1){
                    LogBean.setReconnectStartTime(System.currentTimeMillis());
                }
                LogBean.setReConnectCount(arg1);
                if (null != swNetworkCheck) {
                    swNetworkCheck.addReconnectErrorCode(arg1, arg2);
                }
                break;
            case PLAY_ONDISCONNECTED:
            case PLAY_KICKED_OUT:

                // Network errors close the reconnect statistics as failed; other codes leave them
                // unchanged.
                if (Util.checkIsNetworkError(arg1)) {
                    statisticsReconnectInfo(false);
                }

                boolean isPause = false;
                if(null != swNetworkCheck) {
                    if (null != swNetworkCheck.getPlayState()) {
                        isPause = swNetworkCheck.getPlayState().getPauseState() == 1;
                    }
                }
                // While paused, or without a checker, the error code passes through unchanged;
                // otherwise check() decides the code EventHandler receives.
                if (!isPause) {
                    if(null != swNetworkCheck) {
                        swNetworkCheck.setDisconnectErrorCode(arg1);
                        ret = swNetworkCheck.check();
                    }
                }
                break;
        }

        return ret;
    }

    /**
     * localPath bytes become a String in the platform default charset.
     */
    protected void onGameScreenshotsNative(byte[] localPath, byte[] data) {
        if (null != mListener) {
            mListener.onGameScreenshots(new String(localPath), data);
        }
    }

    /**
     * Routes the message to the main or event handler and silently drops it when that handler is
     * null, as the main one is after stop.
     */
    protected void sendMessage(boolean isMainHandler, Message message) {
        if (isMainHandler) {
            if (null != mMainHandler) {
                mMainHandler.sendMessage(message);
            }
        } else {
            if (null != mEventHandler) {
                mEventHandler.sendMessage(message);
            }
        }
    }

    protected void sendMessageDelayed(boolean isMainHandler, Message message, long delay) {
        if (isMainHandler) {
            if (null != mMainHandler) {
                mMainHandler.sendMessageDelayed(message, delay);
            }
        } else {
            if (null != mEventHandler) {
                mEventHandler.sendMessageDelayed(message, delay);
            }
        }
    }

    /**
     * OnKeyDown and OnKeyUp map to actions 1 and 2, the same pair requestBack uses.
     */
    @Override
    public void OnKeyDown(int keyCode) {
        sendKeyEvent(1, keyCode);
    }

    @Override
    public void OnKeyUp(int keyCode) {
        sendKeyEvent(2,keyCode);
    }

    /**
     * Restarts the foreground idle timer on every event, then maps the MotionEvent action to a
     * native touch action. The arrays are modified in place, and x_array and y_array need at least
     * one entry for the log line.
     */
    @Override
    public void OnTouchEvent(int eventAction, int pointCount, int[] x_array, int[] y_array, float[] pressure_array, MotionEvent event) {
        resetTime(true);
        SWLog.d(16, "eventAction: " + eventAction + ", x: " + x_array[0] + ", y: " + y_array[0]);
        int touchAction;
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touchAction = SW_ACTION_DOWN;
                sendTouchEvent(touchAction, pointCount, x_array, y_array, pressure_array);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pointer lift is sent only for business types 0 and 2. It writes -1 into the
                // lifted pointer's slot, using the pointer id as the index. Example: with 3
                // pointers, lifting id 1 sets slot 1 to -1,-1,-1 and sends UP with count 3. Other
                // types send nothing.
                if (eventAction == MotionEvent.ACTION_POINTER_UP) {
                    if (this.mBusinessType == 0 || this.mBusinessType == 2) {
                        int index = event.getPointerId(event.getActionIndex());
                        if (index >= 0 && index < pointCount) {
                            x_array[index] = -1;
                            y_array[index] = -1;
                            pressure_array[index] = -1f;
                        }
                        touchAction = SW_ACTION_UP;
                        sendTouchEvent(touchAction, pointCount, x_array, y_array, pressure_array);
                    }
                    break;
                } else {
                    // A full release or cancel marks every slot up to pointCount as -1 before
                    // sending a single UP.
                    Arrays.fill(x_array, 0, pointCount, -1);
                    Arrays.fill(y_array, 0, pointCount, -1);
                    Arrays.fill(pressure_array, 0, pointCount, -1);
                }
                touchAction = SW_ACTION_UP;
                sendTouchEvent(touchAction, pointCount, x_array, y_array, pressure_array);
                break;
            // Scroll reuses the first two pressure slots for step and count from Util. It sends
            // the direction in place of the pointer count: 2 when the vertical axis is negative, 3
            // otherwise.
            case MotionEvent.ACTION_SCROLL:
                touchAction = SW_ACTION_ROLLER;
                pressure_array[0] = Util.getRollerStep();
                pressure_array[1] = Util.getRollerNum();
                int rollState = event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f ? 2:3;
                SWLog.d(16, "ACTION_SCROLL step: " + pressure_array[0] + ", num: " + pressure_array[1] + ", index: " + rollState);
                sendTouchEvent(touchAction, rollState, x_array, y_array, pressure_array);
                break;

            case MotionEvent.ACTION_MOVE:
                touchAction = SW_ACTION_MOVE;
                sendTouchEvent(touchAction, pointCount, x_array, y_array, pressure_array);
                break;
            // Hover moves are sent only in mouse mode, as a game-controller event with the first
            // pointer's position. That call also applies the control-event check.
            case MotionEvent.ACTION_HOVER_MOVE:
                if (!Util.isUseMouse()) {
                    return;
                }
                synchronized (lock) {
                    SWLog.d(16, "mouse move x: " + x_array[0] + ", y: " + y_array[0]);
                    sendInputGameController(0, 0, 22,
                            0, 0, x_array[0], y_array[0],
                            0, 0);
                }
                break;
        }
    }

    /**
     * Drops touches while control events are disabled and reports nothing back, unlike key events,
     * which return -5.
     */
    protected void sendTouchEvent(int type, int pointCount, int[] x_array, int[] y_array, float[] pressure_array) {
        if (null != commonStates && !commonStates.isEnableControlEvent()) {
            return ;
        }
        synchronized (lock) {
            nativeSendTouchEvent(type, pointCount, x_array, y_array, pressure_array);
        }
    }

    /**
     * Native counterparts of the wrappers above; the Java side adds the locking, control checks
     * and logging, and these signatures must stay as they are for the native binding.
     */
    private native int nativeSendTouchEvent(int type, int pointCount, int[] x_array, int[] y_array, float[] pressure_array);
    private native int nativeSendAudio(int nLen, byte[] byData);
    private native int nativeSendVideo(int nLen, byte[] byData);
    private native int nativeSendKeyEvent(int action,int scanCode);
    private native void nativeSetup(int id);
    private native int nativeSetLoginParams(String controlIp, int port, int token, String sessionId, String padCode, int onlineType);
    private native int nativeSetPlayParams(String padCode, int encodeType, int width, int height, int fps, int minFps, int bitrate, int keyfreq, int resolutionLevel, int videoQuality, int openSound, int apiLevel, int wsFlag);


    private native int nativeSetVideoLevel(int videoLevel);
    private native int nativeSetVideoLevel2(int encodeType, int width, int height, int gop, int resolutionLevel, int bitrate, int maxFps);
    /**
     * Receives the packed 44-byte records from setVideoLevels and the number of records.
     */
    private native int  nativeSetVideoLevels(byte[] nalArray, int size);
    private native void nativeRequestTimeStamp(boolean request, boolean send);
    private native void nativeSetDiscardVideoFrameNum(int videoFrameNum);
    private native int nativeSendInputCompass(float x, float y, float z);
    private native int nativeSendInputStepDetector(float step_detector);
    private native int nativeSendInputStepCount(float step_count);
    private native int nativeSendInputLight(float light);
    private native int nativeSendInputPressure(float hPa);
    private native int nativeSendInputProximity(float cm);
    private native int nativeSendInputTemperature(float degree);
    private native int nativeGetVideoLevel();
    private native void nativeRelease();
    private native void nativeSetFixedResolution(boolean fixedResolution);
    private native void nativeSetReconnectable(boolean enable);
    private native int nativeSetSessionId(String sessionId);
    private native void nativeSendWebrtcSdp(String sdp);
    private native void nativeSendWebrtcCandidate(String candidate, int sdpMLineIndex, String sdpMid);
    private native void nativeSetGateWayControlInfo(String webRtcControlIp, int webRtcControlPort);


    private native int nativeRequestReconnect();
    private native int nativeSendSdkInformation(String json);
    private native void  nativeSetBusinessType(int businessType);
    private native void  nativeSetInstanceType(int type);
    private native void  nativeSetAutoControlVideoQuality(int autoControlVideoQuality);

    private native int nativeSendInputLocation(float accuracy,float bearing,float bearing_accuracy,
                                               float altitude,float altitude_accuracy,
                                               float speed,float speed_accuracy,
                                               float longitude,
                                               String units_type);

    private native int nativeSendInputAccelerometer(float x,float y,float z);
    private native int nativeSendInputAltimeter(float relative_altitude, float pressure);
    private native  int nativeSendInputGyro(float x,float y,float z);
    private native int nativeSendInputMagnetometer(float x,float y,float z);
    private native int nativeSendInputGravity(float x,float y,float z);
    private native int nativeSendInputGameController(int buttonState, int increaseState, int decreaseState, int jsX, int jsY, int pX, int pY, int virtualBtn, int triggerState);
    private native int nativeStart();
    private native void nativeSetId(int id);

    private native void  nativeStop();
    private native void nativeSaveVideo(String fileName);
    private native void nativeSaveAudio(String fileName);
    private native void nativeSaveAV(String fileName);
    private native int  nativeAVTransReq(int type);
    private native int  nativeSendControlGrant(boolean type);
    private native int  nativeCurrentControlMode();
    private native int  nativeCopyToRemote(byte[] data);
    private native int  nativeScreenSharing(int status);
    private native void nativeCollectDecodeTime(int ms);
    private native void nativeCollectVideoRenderer();
    private native int nativePopVideoFrame(DecoderInputBuffer decoderInputBuffer, int timeout);
    private native int nativeGetVideoFrameCount();
    private native int nativePopAudioFrame(DecoderInputBuffer decoderInputBuffer, int timeOutUs);
    private native int nativeGetAudioFrameCount();
    private native void nativeSetExtraData(int flag, String data);
    private native int nativeSendInputEmpty(byte[] byteArr);
    private native int nativeSendKeyboardSwitch(int enable);

    private native int nativeSendTransparentMsgReq(int dataType, String msg, String extraMsg);
    private native int nativeSendTransparentMsgRes(int dataType, int code, String extraMsg);
    private native int nativeSendInputString(byte[] data);


    /**
     * Returns this, so key and touch input reaches this class's OnKeyDown, OnKeyUp and
     * OnTouchEvent.
     */
    @Override
    protected SWKeyEvent getKeyEventHandler() {
        return this;
    }

    /**
     * Resets all reconnect statistics. It is called by start and at the end of PLAY_ONCONNECTED
     * handling, after tracking has read the count and start time.
     */
    private static void clearReconnectInfo(){
        LogBean.setReConnectCount(0);
        LogBean.setReconnectResult(0);
        LogBean.setReconnectStartTime(0);
        LogBean.setReconnectSuccessTime(0);
        LogBean.setReconnectFailTime(0);
    }

    /**
     * Records a result only after at least one reconnect attempt, then uploads reconnectInfo; a
     * first connect with count 0 records nothing.
     */
    private static void statisticsReconnectInfo(boolean result){
        if(LogBean.getReConnectCount() > 0 ){
            long currentTime = System.currentTimeMillis();
            if (result) {
                LogBean.setReconnectSuccessTime(currentTime);
                LogBean.setReconnectResult(1);
            }else {
                LogBean.setReconnectFailTime(currentTime);
                LogBean.setReconnectResult(0);
            }

            StatisticsHelper.upStatInfo("reconnectInfo");
        }
    }

    /**
     * Idle timer of one type; when it finishes, it stops the whole session and reports a timeout.
     */
    private final class MyCountDownTimer extends CountDownTimer {
        /**
         * These type flags double as the error code stored in commonStates and passed to
         * onTimeOut.
         */
        private static final int FOREGROUND_FLAG = 2;
        private static final int BACKGROUND_FLAG = 1;
        private int mType = -1;
        public MyCountDownTimer(int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mType = type;
        }
        @Override
        public void onTick(long l) {
            SWLog.d(14, "MyCountDownTimer onTick mType: " + mType + ", millisUntilFinished: " + l);
        }
        /**
         * Does nothing without a listener. Otherwise it stops the session, which cancels both
         * timers and quits the thread. Unless an error was already reported, it stores mType as
         * the error code and calls onTimeOut with the timeout in milliseconds, such as 300000 for
         * 300 seconds.
         */
        @Override
        public void onFinish() {
            if (null == mListener) {
                return;
            }

            long timeOutSecond = mForeGroundTimeOut;
            if (mType == BACKGROUND_FLAG) {
                timeOutSecond = mBackgroundTimeOut;
            }
            SWLog.d(14, "MyCountDownTimer onFinish mType: " + mType + ", milliSecond: " + timeOutSecond);
            stop();

            if (null != commonStates && !commonStates.isReportErrCode()) {
                commonStates.setErrCode(mType);
                mListener.onTimeOut(mType, timeOutSecond);
            }
        }
    }

    /**
     * Static nested handler that holds the data source explicitly and runs on its handler thread.
     * It dispatches each native event code to listener, statistics and tracking calls.
     */
    private static class EventHandler extends Handler {
        private SWDataSource mDataSource;
        /**
         * Counts onErr calls from AV output across every sensor session of this handler; only the
         * first error is uploaded.
         */
        int sErrNum = 0;
        EventHandler(SWDataSource mp, Looper looper) {
            super(looper);
            mDataSource = mp;
            sErrNum = 0;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch(msg.what) {
                case HANDLER_GET_WEBRTC_STATE:
                    if (null != mDataSource) {
                        mDataSource.onGetWebrtcState();
                    }
                    break;
                case PLAY_CLOUD_NOTIFY:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onCloudNotify(msg.arg1, (String)msg.obj);
                    }
                    break;
                case PLAY_ONCONTROLUSERCOUNT:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onControlUserCount(msg.arg1);
                    }
                    break;
                case PLAY_ONCONTROLQUERYAUTH_REQ:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onControlQueryAuthReq(msg.arg1);
                    }
                    break;
                case PLAY_ONCONTROLAUTHCHANGE:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onControlAuthChangeNotify(msg.arg1);
                    }
                    break;
                case PLAY_ONCONTROLTIME:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onControlTime(msg.arg1);
                    }
                    break;
                case PLAY_ONCOPYTOREMOTE_RES:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onCopyToRemoteRes(msg.arg1);
                    }
                    break;
                case PLAY_ONCONTROLVIDEO_RES:
                    if (msg.arg1 > 0 && UploadUtils.needUpload(msg.arg1)) {
                        LogBean.setCurrentVideoLevel(msg.arg1);
                        StatisticsHelper.upStatInfo("videoInfo");
                    }

                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onControlVideo(msg.arg1, msg.arg2);
                    }
                    break;
                case PLAY_ONSCREEN_SHARED_RES:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onScreenSharing((msg.arg1 != 0), (msg.arg2 != 0));
                    }
                    break;
                // Sends SDK info and clears the reconnect timing. If there were attempts, it
                // reports the reconnect duration. It marks reconnect state 2 unless paused,
                // notifies the listener, then clears reconnect statistics.
                case PLAY_ONCONNECTED:
                    if (null != mDataSource) {
                        mDataSource.sendSdkInformation();

                        if (null != mDataSource.commonStates) {
                            mDataSource.commonStates.setReConnecttingTime(-1);
                        }

                        if (LogBean.getReConnectCount() > 0) {
                            TrackingUtils.handlerReconnect(mDataSource.sdkTrackingData, LogBean.getReConnectCount(), System.currentTimeMillis() - LogBean.getReconnectStartTime());
                        }
                        boolean isPause = false;
                        if (null != mDataSource.commonStates) {
                            if (null != mDataSource.commonStates.getPlayState()) {
                                isPause = mDataSource.commonStates.getPlayState().getPauseState() == 1;
                            }
                        }

                        if (!isPause) {
                            if (null != mDataSource.commonStates) {
                                if (null != mDataSource.commonStates.getPlayState()) {
                                    mDataSource.commonStates.getPlayState().setReConnectingState(2);
                                }
                            }
                        }
                        if (null != mDataSource.mListener) {
                            mDataSource.mListener.onConnected();
                        }
                    }
                    clearReconnectInfo();
                    break;
                // Marks reconnect state 1, stamps the start time on the first attempt, and
                // forwards to onReconnecting only when a listener is set.
                case PLAY_ONRECONNECTING:
                    if (null != mDataSource
                            && null != mDataSource.commonStates
                            && null != mDataSource.commonStates.getPlayState()) {
                        mDataSource.commonStates.getPlayState().setReConnectingState(1);
                    }

                    if ( 1 == msg.arg1 && null != mDataSource
                            && null != mDataSource.commonStates) {
                        mDataSource.commonStates.setReConnecttingTime(System.currentTimeMillis());
                    }

                    if (null != mDataSource && null != mDataSource.mListener) {
                        UploadUtils.setIsAutoReconnect(true);
                        mDataSource.onReconnecting(msg.arg1, msg.arg2);
                    }
                    break;
                case PLAY_ONSENSORINPUT:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onSensorInput(msg.arg1, msg.arg2);
                    }
                    break;
                case PLAY_ONSCREENROTATION:
                    // Rotation is reduced to 0 or 1 and stored in Util for the next video format.
                    // A landscape format forces renderer rotation 1, while the listener always
                    // gets the reduced value. Example: 3 becomes 1.
                    msg.arg1 = msg.arg1 % 2;
                    Util.setVideoScreenRotation(msg.arg1);
                    if (mDataSource.mOnVideoStreamChangedListener != null) {
                        if (mDataSource.videoFormat != null && mDataSource.videoFormat.width > mDataSource.videoFormat.height) {
                            SWLog.d(20, "PLAY_ONSCREENROTATION width：" + mDataSource.videoFormat.width + ", height: " + mDataSource.videoFormat.height);
                            mDataSource.mOnVideoStreamChangedListener.onScreenRotation(mDataSource, 1);
                        } else {
                            SWLog.d(20, "PLAY_ONSCREENROTATION rotation: " + msg.arg1);
                            mDataSource.mOnVideoStreamChangedListener.onScreenRotation(mDataSource, msg.arg1);
                        }
                    }
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onScreenRotation(msg.arg1);
                    }
                    break;
                case PLAY_ONDISCONNECTED:
                case PLAY_KICKED_OUT:
                    // Skipped once commonStates holds a reported error. Otherwise the code is
                    // stored; when not paused and handleDisconnect has not already run, it is
                    // uploaded and reported.
                    if (null != mDataSource.mListener
                            && null != mDataSource.commonStates
                            && !mDataSource.commonStates.isReportErrCode()) {

                        if (mDataSource.isChangeVideoDecodeType) {
                            TrackingUtils.handlerChangedEndDecodeInfo(mDataSource.baseInfo, false);
                            mDataSource.isChangeVideoDecodeType = false;
                        }

                        mDataSource.commonStates.setErrCode(msg.arg1);
                        boolean isPause = false;
                        if (mDataSource.commonStates.getPlayState() != null) {
                            isPause = mDataSource.commonStates.getPlayState().getPauseState() == 1;
                        }

                        if (!isPause && !mDataSource.isErrCodeReport) {
                            StatisticsHelper.upErrLog(msg.arg1);
                            // Error 65520 with Util's flag set goes to noSupportVideoStream with
                            // "requestH264" instead of ending the session.
                            if (65520 == msg.arg1 && Util.isSdkHandleNotSupportVideo()) {
                                if (null != mDataSource && null != mDataSource.internalListener) {
                                    mDataSource.internalListener.noSupportVideoStream("requestH264");
                                }
                            } else {
                                String errMsg = null;
                                if (null != msg.obj) {
                                    errMsg = (String) msg.obj;
                                }
                                if (null != mDataSource) {
                                    mDataSource.handleDisconnect(msg.arg1, errMsg);
                                }
                            }
                        }
                    }
                    break;
                // Stores the network delay parsed from the info string. API levels 3 and 4 send
                // the info to the WebRTC path, and all others send it to the listener.
                case PLAY_ONINFO: {
                    String info = (String)msg.obj;
                    LogBean.setNetDelay(UploadUtils.getNetDelay(info));
                    if (null != mDataSource) {
                        TrackingUtils.handlerNetWorkDelay(mDataSource.sdkTrackingData, info);
                        if (mDataSource.mApiLevel == 3 || mDataSource.mApiLevel == 4) {
                            mDataSource.onGetWebrtcPlayInfo(info);
                        } else {
                            if (mDataSource.mListener != null) {
                                mDataSource.mListener.onPlayInfo(info);
                            }
                        }
                    }
                    break;
                }
                case PLAY_ONKEYBOARDTYPE:
                    SWLog.i("PLAY_ONKEYBOARDTYPE：" + msg.arg1);
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onKeyboardType(msg.arg1);
                    }
                    break;
                case PLAY_ONOUTPUTSTRING:
                    if (mDataSource.mListener != null) {
                        String notification = null;
                        if (msg.obj != null && msg.obj instanceof String) {
                            notification = (String) msg.obj;
                        }
                        mDataSource.mListener.onCloudAppNotification(notification);
                    }
                    break;
                case PLAY_ONOUTPUTBRIGHT:
                    // Brightness arrives scaled by one million, so arg1 500000 gives 0.5;
                    // HandlerAV is updated even without a listener.
                    float bright = msg.arg1/BASE_ONOUTPUTBRIGHT;
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onOutputBright(bright);
                    }
                    HandlerAV.setCloudBright(bright);
                    break;
                case PLAY_ONOUTPUTCLIPER:
                    if (mDataSource.mListener != null) {
                        String clipper = null;
                        if (msg.obj != null && msg.obj instanceof String) {
                            clipper = (String) msg.obj;
                        }
                        // The raw string goes through CommonUtils.parseClipper before delivery; a
                        // non-string obj reaches it as null.
                        clipper = CommonUtils.parseClipper(clipper);
                        mDataSource.mListener.onCopyFromRemote(clipper);
                    }
                    break;
                // The type comes from arg1 and the extra text from the bundle. Both listener
                // overloads are called, and the second also receives the event code and 0.
                case PLAY_ONTRANSPARENTMSG_REQ: {
                    int type = msg.arg1;
                    String msgData = null;
                    if (msg.obj != null && msg.obj instanceof String) {
                        msgData = (String) msg.obj;
                    }

                    String extraMsg = null;
                    extraMsg = msg.getData().getString("msg", null);

                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onTransparentMsg(type, msgData, extraMsg);
                        mDataSource.mListener.onTransparentMsg(msg.what, 0, type, msgData, extraMsg);
                    }
                    break;
                }
                // Here the type is arg2, and only arg1 equal to 1 counts as a failure and is
                // reported; other results produce no callback.
                case PLAY_ONTRANSPARENTMSG_RES: {
                    int type = msg.arg2;
                    String msgData = null;
                    if (msg.obj != null && msg.obj instanceof String) {
                        msgData = (String) msg.obj;
                    }

                    if (mDataSource.mListener != null && msg.arg1 == 1) {
                        mDataSource.mListener.onTransparentMsgFail(type, msg.arg1 + "", msgData);
                    }
                    break;
                }
                case PLAY_RESOLUTION_CHANGED:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    break;
                // HandlerAV tries to start local output for the sensor type, and the listener gets
                // onSensorInput only when it is not handled. Its callback passes len and data to
                // sendAudio for type 211, and to sendVideo for 199 or 212.
                case PLAY_ONSENSORINPUT_ON: {
                    SWLog.d(12, "PLAY_ONSENSORINPUT_ON type:" + msg.arg1 +" on param:" + (String) msg.obj);

                    if (mDataSource.mListener != null) {
                        if (!HandlerAV.handlerOutput(msg.arg1, 1, (String) msg.obj, new IAVcallback() {
                            @Override
                            public void sendAVData(int type, int len, byte[] data) {
                                SWLog.d(12, "sendAVData avType: " + type + ", frameType: " + len + ", len: " + data.length);
                                if (type == 211) {
                                    if (mDataSource != null) {
                                        mDataSource.sendAudio(len, data);
                                    }
                                } else if (type == 199 || type == 212 ) {
                                    if (mDataSource != null) {
                                        mDataSource.sendVideo(len, data);
                                    }
                                }
                            }

                            @Override
                            public void log(String log) {
                                SWLog.i(TAG, log);
                            }

                            @Override
                            public void log(Exception e, String log) {
                                SWLog.ex(TAG + " " + log, e);
                            }

                            @Override
                            public void onRequestPermission(String permission) {
                                if (mDataSource != null && mDataSource.mListener != null) {
                                    mDataSource.mListener.onRequestPermission(permission);
                                }
                            }

                            @Override
                            public void onErr(String msg) {
                                SWLog.i(TAG, "onErr sErrNum: " + sErrNum);
                                // Only the first error is uploaded; later ones only raise the
                                // count.
                                if (0 == sErrNum) {
                                    StatisticsHelper.upErrLog(10009, TAG + " " + msg);
                                }
                                sErrNum++;
                            }
                        })) {
                            mDataSource.mListener.onSensorInput(msg.arg1, 1, (String) msg.obj);
                        }
                    }
                    break;
                }
                // Stops the output without a callback; types HandlerAV does not handle go to the
                // listener with state 0.
                case PLAY_ONSENSORINPUT_OFF: {
                    SWLog.d(12, "PLAY_ONSENSORINPUT_OFF type:" + msg.arg1 +" off param:" + (String) msg.obj);
                    if (mDataSource.mListener != null) {
                        if (!HandlerAV.handlerOutput(msg.arg1, 0, (String) msg.obj, null)) {
                            mDataSource.mListener.onSensorInput(msg.arg1, 0, (String) msg.obj);
                        }
                    }
                    break;
                }
                // Success (arg1 0) together with arg2 1 recreates the WebRTC client. Result and
                // signal connect time go into base info, with time measured from the start of
                // play.
                case PLAY_ONWSSHAKE_SUCCESSED:
                    if (msg.arg1 == 0 && msg.arg2 == 1) {
                        if (null != mDataSource) {
                            mDataSource.onReCreateWebrtcClient();
                        }
                    }
                    if (null != mDataSource && null != mDataSource.baseInfo) {
                        SWLog.i(TAG, "PLAY_ONWSSHAKE_SUCCESSED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                        mDataSource.baseInfo.setSignalLinkConnectResult(msg.arg1);
                        if (msg.arg1 == 0) {
                            mDataSource.baseInfo.setSignalConnectTime(System.currentTimeMillis() - mDataSource.baseInfo.getStartPlayTime());
                        }
                    }

                    break;
                case PLAY_TCP_CONNECTED:
                    if (null != mDataSource && null != mDataSource.baseInfo) {
                        SWLog.i(TAG, "PLAY_TCP_CONNECTED state: " + msg.arg1 + ", reconnectNum: " + msg.arg2);
                        mDataSource.baseInfo.setTcpLinkConnectResult(msg.arg1);
                        if (msg.arg1 == 0) {
                            mDataSource.baseInfo.setTcpConnectTime(System.currentTimeMillis() - mDataSource.baseInfo.getStartPlayTime());
                        }
                    }
                    break;
                case PLAY_VIDEO_QUALITY_CHANGED:
                    if (null != mDataSource && null != mDataSource.sdkTrackingData) {
                        TrackingUtils.handlerVideoQuality(mDataSource.sdkTrackingData, (String)msg.obj);
                    }
                    break;
                // 6 is the value of GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT. A JSON payload with an
                // sdp field delivers that SDP. The whole payload string is then always offered as
                // a candidate, even after a parse failure.
                case PLAY_ONGATEWAY_NOTIFY:
                    if (msg.arg1 == 6 && msg.obj instanceof String && null != mDataSource) {
                        String ice = (String) msg.obj;
                        if (!TextUtils.isEmpty(ice)) {
                            try {
                                JSONObject json = new JSONObject(ice);
                                if (json.has("sdp")) {
                                    ice = json.getString("sdp");
                                    mDataSource.onWebrtcSdp(ice);
                                }
                            } catch (JSONException jSONException) {
                                jSONException.printStackTrace();
                            }

                            mDataSource.onWebrtcCandidate((String) msg.obj);
                        }
                    }
                    break;
                // P2P sub-states: an offer response passes the SDP and an on-candidate state
                // passes the candidate; all other states are ignored.
                case PLAY_ONP2P_NOTIFY:
                    switch (msg.arg1) {
                        case WEBRTC_P2P_STATE_SHAKE_OFFER_RES:
                            if (msg.obj instanceof String && null != mDataSource) {
                                mDataSource.onWebrtcSdp((String) msg.obj);
                            }
                            break;
                        case WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE:
                            if (msg.obj instanceof String && null != mDataSource) {
                                mDataSource.onWebrtcCandidate((String) msg.obj);
                            }
                            break;
                    }
                    break;
                case PLAY_CLOUDAPP_STATE:
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onCloudAppEvent(msg.arg1, msg.arg2);
                    }
                    break;

                case PLAY_ONSDKINFO_RES:
                    if (msg.obj != null && msg.obj instanceof String) {
                        String jsonString = (String) msg.obj;
                        SWLog.i("PLAY_ONSDKINFO_RES：" + jsonString);
                    }
                    break;
                // Parsing and dispatch happen in CommonUtils, which receives the listener even
                // when it is null.
                case PLAY_CLOUD_PHONE_EVENT:
                    CommonUtils.handleCloudPhoneEvent(mDataSource.mListener, (String) msg.obj);
                    break;

                // arg1, obj and the bundle's msg go to onGameScreenshots together with a final
                // argument of 2.
                case PLAY_ONOUT_FILE_URL:
                    int x = msg.arg1;
                    String containterIdStr=null;
                    if (msg.obj != null && msg.obj instanceof String) {
                        containterIdStr = (String) msg.obj;
                    }
                    String name = null;
                    name = msg.getData().getString("msg",null);
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onGameScreenshots(containterIdStr, name,x,2);
                    }
                    break;
                case PLAY_ONOUT_GAME_VIDEOFILE_URL:
                    Log.d("game_video", "receive Event");
                    int h = msg.arg1;
                    String containterIdStrv = null;
                    if (msg.obj != null && msg.obj instanceof String) {
                        containterIdStrv = (String) msg.obj;
                    }
                    String pathV = null;
                    pathV = msg.getData().getString("msg",null);
                    if (mDataSource.mListener != null) {
                        mDataSource.mListener.onGameVideo(containterIdStrv, pathV, h);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Non-static inner handler on the main looper; it acts only on
     * MAIN_HANDLER_CREATE_WEBRTC_CLIENT, passing arg1 to onCreateWebrtcClient.
     */
    private class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MAIN_HANDLER_CREATE_WEBRTC_CLIENT) {
                onCreateWebrtcClient(msg.arg1);
            }
        }
    }

    /**
     * HEVC NAL unit types 32 (VPS) and 33 (SPS), compared with the types parsed in
     * nativeOnVideoStreamChanged.
     */
    private static final byte H265_VPS_TAG = 0x20;
    private static final byte H265_SPS_TAG = 0x21;
    /**
     * Divisor that turns PLAY_ONOUTPUTBRIGHT's integer into a float brightness.
     */
    private static final float BASE_ONOUTPUTBRIGHT = 1000000.0f;
    private static final float INIT_VALUE_FLOAT = 0;

    /**
     * Internal codes set above every PLAY_ value, so they cannot collide in EventHandler's switch.
     */
    protected static final int MAIN_HANDLER_CREATE_WEBRTC_CLIENT = 10001;
    protected static final int HANDLER_GET_WEBRTC_STATE = 10002;

    //gateway
    private static final int GATEWAY_STATE_REQUEST_SCREEN_RES_EVENT = 6;
    private static final int GATEWAY_STATE_ANSWER_RES_ACK = 8;
    private static final int GATEWAY_STATE_STARTED = 12;

    /**
     * Sub-states carried in arg1 of PLAY_ONP2P_NOTIFY.
     */
    private static final int WEBRTC_P2P_STATE_SHAKE_OFFER_RES = 4;
    private static final int WEBRTC_P2P_STATE_SHAKE_ON_CANDIDATE = 7;

    /**
     * Event codes posted through postEventFromNative; each value must match what native sends.
     */
    private static final int PLAY_ONCONNECTED = 200;
    private static final int PLAY_ONDISCONNECTED = 201;
    private static final int PLAY_ONRECONNECTING = 199;
    private static final int PLAY_ONSENSORINPUT = 203;
    private static final int PLAY_ONSCREENROTATION = 202;
    private static final int PLAY_ONCONTROLUSERCOUNT = 205;
    private static final int PLAY_ONCONTROLQUERYAUTH_REQ = 206;
    private static final int PLAY_ONCONTROLAUTHCHANGE = 207;
    private static final int PLAY_ONCONTROLTIME = 208;
    private static final int PLAY_ONCOPYTOREMOTE_RES = 209;
    private static final int PLAY_ONCONTROLVIDEO_RES = 210;
    private static final int PLAY_ONSCREEN_SHARED_RES = 211;
    private static final int PLAY_ONINFO = 204;
    private static final int PLAY_ONKEYBOARDTYPE = 247;
    private static final int PLAY_ONOUTPUTSTRING = 233;
    private static final int PLAY_ONOUTPUTBRIGHT = 234;
    private static final int PLAY_ONOUTPUTCLIPER = 235;
    private static final int PLAY_ONOUT_FILE_URL = 240;
    private static final int PLAY_ONOUT_GAME_VIDEOFILE_URL = 241;
    private static final int PLAY_ONSENSORINPUT_ON = 245;
    private static final int PLAY_ONSENSORINPUT_OFF = 246;
    private static final int PLAY_ONTRANSPARENTMSG_REQ = 231;
    private static final int PLAY_ONTRANSPARENTMSG_RES = 232;
    /**
     * Takes the same paths as PLAY_ONDISCONNECTED in both netCheckSetParams and EventHandler.
     */
    private static final int PLAY_KICKED_OUT = 2011;
    /**
     * Posted by nativeOnVideoStreamChanged itself, with width and height in arg1 and arg2.
     */
    private static final int PLAY_RESOLUTION_CHANGED = 999;

    private static final int PLAY_ONWSSHAKE_SUCCESSED = 252;
    private static final int PLAY_CLOUDAPP_STATE = 250;
    private static final int PLAY_ONSDKINFO_RES = 249;
    private static final int PLAY_CLOUD_NOTIFY = 248;
    private static final int PLAY_CLOUD_PHONE_EVENT = 251;
    private static final int PLAY_ONGATEWAY_NOTIFY = 253;
    private static final int PLAY_ONP2P_NOTIFY = 254;
    private static final int PLAY_TCP_CONNECTED = 255;
    private static final int PLAY_VIDEO_QUALITY_CHANGED = 256;
}
