// Stand-in for the cloud-streaming SDK's session manager (com.nortetec.play.PlaySdkManager), the part that
// drives the vendor's native stream. This stand-in is a device without a stream: given the connect answer
// it "connects", shows the SdkView's plain surface and reports connected and first frame; it decodes and
// draws nothing. Input sent to it is accepted while connected and goes nowhere.
package com.nortetec.play;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.armvm.api.SdkView;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.BuildConfig;

public abstract class PlaySdkManager {
    private static boolean sUseWebRtc;
    private static boolean sAutoCheckH265;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SWDataSourceListener listener;
    private SdkView sdkView;
    private SWPlayInfo playInfo;
    private SWPlayInfo.VideoLevel[] videoLevels;
    private int videoLevel;
    private int width = 720;
    private int height = 1280;
    private int orientation;
    private boolean started;
    private boolean stopped;
    private boolean paused;
    private boolean audioResume = true;

    public PlaySdkManager(Activity activity) {
        this(activity, false);
    }

    public PlaySdkManager(Context context, boolean useWebRtc) {
        sUseWebRtc = useWebRtc;
    }

    /**
     * Prepares the SDK for sessions and reports 0 to the listener; -1 when there is no application. The
     * native library (soPath, checkSoUrl) does not exist here. With autoCheckH265 the device's H.265 check runs.
     */
    public static void init(Application application, String soPath, int logLevel, boolean writeLogToFile, PlayInitListener listener,
                            String checkSoUrl, String key, String secret, boolean pushLog, String logPath) {
        if (application == null) {
            if (listener != null) listener.initCallBack(-1, "application is null.");
            return;
        }
        CommonUtils.sApplication = application;
        CommonUtils.setLogPath(writeLogToFile ? logPath : null);
        if (sAutoCheckH265) CheckH265.getH265SupportInfo();
        if (listener != null) listener.initCallBack(0, "init success.");
    }

    public static boolean isUseWebRtc() {
        return sUseWebRtc;
    }

    public static void setUseLocalSo(boolean useLocalSo) {
    }

    public static void setAutoCheckH265(boolean autoCheckH265) {
        sAutoCheckH265 = autoCheckH265;
    }

    public static void setUpLogSource(String logSource) {
        StatisticsHelper.setSrc(logSource);
    }

    public static void setSdkHandleNotSupportVideo(boolean handle) {
        Util.setSdkHandleNotSupportVideo(handle);
    }

    /** Takes a connect answer (JSON). Returns 0 when ready to play, its result code when it reports one, -1 when unreadable, -4 after stop. */
    public int setParams(String deviceInfo, boolean useSWDecode, String packageName, int apiLevel, int useSSL,
                         SdkView view, SWDataSourceListener l) {
        return setParams(SWPlayInfo.parse(deviceInfo), useSWDecode, packageName, apiLevel, useSSL, view, l);
    }

    public int setParams(SWPlayInfo info, boolean useSWDecode, String packageName, int apiLevel, int useSSL,
                         SdkView view, SWDataSourceListener l) {
        if (stopped) return -4;
        if (info == null) return -1;
        if (info.getResultCode() != 0) return info.getResultCode();
        playInfo = info;
        if (info.getWidth() > 0 && info.getHeight() > 0) setStreamConfig(info.getWidth(), info.getHeight(), info.getBitrate(), info.getMaxFPS());
        return attach(view, l);
    }

    /** The older entry: a stream address and token from the caller's own connect. */
    public int setParams(String videoUrl, String token, int sdkType, int appId, SdkView view, SWDataSourceListener l) {
        if (stopped) return -4;
        if (TextUtils.isEmpty(videoUrl)) return -1;
        return attach(view, l);
    }

    private int attach(SdkView view, SWDataSourceListener l) {
        if (view == null) return -1;
        sdkView = view;
        listener = l;
        view.setOrientation(orientation);
        return 0;
    }

    /** Connects: on the main thread the surface is shown and connected and first frame are reported. */
    public int start() {
        if (stopped) return -4;
        if (sdkView == null || listener == null) return -1;
        started = true;
        mainHandler.post(() -> {
            if (!started || listener == null) return;
            sdkView.setUsingSoftDecode(SdkView.TCP_RENDER_SET);
            listener.onConnected();
            Util.setIsFirstVideoReceive(true);
            listener.onRenderedFirstFrame(null, width, height);
        });
        return 0;
    }

    public void stop() {
        started = false;
        stopped = true;
        mainHandler.removeCallbacksAndMessages(null);
        Util.setIsFirstVideoReceive(false);
    }

    public void release() {
        listener = null;
        sdkView = null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Reports a reconnect of one try that succeeds at once. */
    public void reConnect() {
        if (!started) return;
        mainHandler.post(() -> {
            if (!started || listener == null) return;
            listener.onReconnecting(1);
            listener.onConnected();
        });
    }

    private int sendResult() {
        return started && !paused ? 0 : -1;
    }

    public void setSWDataSourceListener(SWDataSourceListener l) {
        listener = l;
    }

    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        this.width = width;
        this.height = height;
        LogBean.setWidth(width);
        LogBean.setHeight(height);
        LogBean.setBitrate(bitrate);
        LogBean.setFps(fps);
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
        videoLevels = levels;
    }

    /** Picks one of the levels (1-based); a level outside them is ignored. */
    public void setVideoLevel(int level) {
        if (videoLevels == null || level < 1 || level > videoLevels.length) return;
        videoLevel = level;
        LogBean.setCurrentVideoLevel(level);
        SWPlayInfo.VideoLevel l = videoLevels[level - 1];
        if (l != null) setStreamConfig(l.width, l.height, l.bitrate, l.maxFps);
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setNoVideoDataTimeout(long seconds) {
        Util.setNoVideoDataTimeout(seconds * 1000);
    }

    public void setForcePortrait(boolean forcePortrait) {
        CommonUtils.setForcePortrait(forcePortrait);
    }

    public void setH265StreamMode(int mode) {
        CommonUtils.setH265StreamMode(mode);
    }

    public void setProtocolMode(int mode) {
        CommonUtils.setProtocolMode(mode);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (sdkView != null) sdkView.setOrientation(orientation);
    }

    public void audioPauseOrResume(boolean resume) {
        audioResume = resume;
    }

    public boolean isAudioResume() {
        return audioResume;
    }

    public String getPadCode() {
        return playInfo == null ? null : playInfo.getPadCode();
    }

    public String getProtocolType() {
        return sUseWebRtc ? "webrtc" : "tcp";
    }

    public String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public int sendKeyEvent(int keyCode, int event) { return sendResult(); }
    public int sendSensorData(int type, float[] data) { return sendResult(); }
    public int sendSensorData(int type, float data) { return sendResult(); }
    public int sendLocationData(float longitude, float latitude, float altitude, float horizontalAccuracy, float verticalAccuracy,
                                float speed, float speedAccuracy, float bearing, String provider) { return sendResult(); }
    public int sendTransparentMsgReq(int type, String key, String value) { return sendResult(); }
    public int sendJoystickInput(int type, int id, int keyCode, int keyAction, int leftAxis, int rightAxis, int hatAxis) { return sendResult(); }
    public int sendAVData(int type, int frameType, byte[] data) { return sendResult(); }
    public int copyToRemote(byte[] data) { return sendResult(); }
    public int sendInputString(byte[] data) { return sendResult(); }
    public int sendKeyboardType(int type) { return sendResult(); }
    public void setExtraData(int type, String value) {}

    // Settings of the vendor's decoder, capture and link; the stand-in has none of them.
    public void setGameScreenRotate(boolean rotate) {}
    public void autoSwitchDecodeMode(boolean auto) {}
    public void switchToSoftDecode() {}
    public void setDefaultRotation(int rotation) {}
    public void setUseSdkCollectVideo(boolean use) {}
    public void setUseSdkCollectAudio(boolean use) {}
    public void setAVEncodeParams(AVEncodeParamsBean params) {}
    public void openCamera() {}
    public void openMic() {}
    public void setEvaData(boolean evaData) {}
    public void setForceUseEncodeType(int encodeType) {}
    public void setAutoControlVideoQuality(boolean auto) {}
    public void setBusinessType(int type) {}
    public void setInstanceType(int type) {}
    public void setOnlineType(int type) {}
    public void setFixedResolution(boolean fixed) {}
    public void setNoOpsTimeOut(long foregroundSeconds, long backgroundSeconds) {}
    public void setCheckYuvCut(boolean check) {}
    public void setControlEvent(boolean allow) {}
    public void setReconnectable(boolean reconnectable) {}
    public void setAutoTcp(boolean autoTcp) {}
    public void saveVideo(String path) {}
}
