// Stand-in for the cloud-streaming SDK's stream source base (com.nortetec.play.DataSource): the state and
// the operations the stream source (SWDataSource) fills in and the players call.
package com.nortetec.play;

import com.baidu.armvm.tracking.SdkTrackingData;
import com.baidu.armvm.videodecoder.TcpVideoDecoder;
import com.nortetec.base.SWPlayInfo;

public abstract class DataSource {
    protected final byte[] lock = new byte[0];
    protected int mId;
    protected boolean mUseWs;
    protected String mProtocolType;
    protected boolean isChangeVideoDecodeType;
    protected boolean isErrCodeReport;
    protected boolean started;
    public int videoWidth;
    public int videoHeight;
    public Format videoFormat;
    private TcpVideoDecoder.VideoFormat tcpVideoFormat;
    public final CommonStates commonStates = new CommonStates();
    public InternalListener internalListener;
    public final SdkTrackingData sdkTrackingData = new SdkTrackingData();
    public SdkTrackingData.BaseInfo baseInfo = sdkTrackingData.getBaseInfo();
    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener;
    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener;

    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource source);
    }

    public interface OnVideoStreamChangedListener {
        void onVideoStreamChanged(DataSource source, int width, int height, boolean isNewVideoStream);

        void onScreenRotation(DataSource source, int rotation);
    }

    /** Session events the SDK itself follows. */
    public interface InternalListener {
        void errCodeNotify(int errCode);

        void firstFrameNotify(String type, String msg);

        void videoDecodeTypeNotify(String mimeType);

        void noSupportVideoStream(String request);
    }

    /** Pause and reconnect state of the session; pauseState 1 means paused. */
    public static class PlayState {
        private int pauseState;

        public int getPauseState() { return pauseState; }
        public void setReConnectingState(int state) {}
    }

    /** Settings and error state shared by the source and its players; an error code is reported once. */
    public static class CommonStates {
        private final PlayState playState = new PlayState();
        private boolean reportErrCode;

        public PlayState getPlayState() { return playState; }
        public int getOnlineType() { return 0; }
        public boolean isEvaData() { return false; }
        public boolean isEnableControlEvent() { return true; }
        public boolean isNotScreenRotation() { return false; }
        public boolean isCheckCutYuv() { return true; }
        public boolean isHardDecodeError() { return false; }
        public boolean isReportErrCode() { return reportErrCode; }
        public void setErrCode(int code) { reportErrCode = true; }
        public void setReConnecttingTime(long time) {}
    }

    void setId(int id) {
        mId = id;
    }

    public void setOnAudioStreamChangedListener(OnAudioStreamChangedListener l) {
        mOnAudioStreamChangedListener = l;
    }

    public void setOnVideoStreamChangedListener(OnVideoStreamChangedListener l) {
        mOnVideoStreamChangedListener = l;
    }

    /** The audio format of a new audio stream; the stand-in plays no audio, so it is not kept. */
    protected void setAudioFormat(Format format) {
    }

    protected void setTcpVideoFormat(TcpVideoDecoder.VideoFormat format) {
        tcpVideoFormat = format;
        videoFormat = Format.createVideoFormat(format.mimeType, format.width, format.height);
    }

    public TcpVideoDecoder.VideoFormat getTcpVideoFormat() {
        return tcpVideoFormat;
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    protected void release() {
        mOnAudioStreamChangedListener = null;
        mOnVideoStreamChangedListener = null;
    }

    // WebRTC signalling hooks. This stand-in has no WebRTC transport (PlaySdkManager.isUseWebRtc() is false
    // unless asked for), so they are not acted on.
    protected void onCreateWebrtcClient(int state) {}
    protected void onReCreateWebrtcClient() {}
    protected void onWebrtcSdp(String sdp) {}
    protected void onWebrtcCandidate(String candidate) {}
    protected void onGetWebrtcState() {}
    protected void onGetWebrtcPlayInfo(String info) {}

    protected abstract long getRef();
    protected abstract int start();
    protected abstract void stop();
    protected abstract SWKeyEvent getKeyEventHandler();
    protected abstract void onReconnecting(int type, int times);
    protected abstract int recordVideo(String fileName);
    protected abstract void collectDecodeTime(int delayMs);
    protected abstract void collectVideoRenderer();
    protected abstract int popVideoFrame(DecoderInputBuffer buffer, int timeoutUs);
    protected abstract int getVideoFrameCount();
    protected abstract int popAudioFrame(DecoderInputBuffer buffer, int timeoutUs);
    protected abstract int getAudioFrameCount();
    public abstract int setVideoLevels(SWPlayInfo.VideoLevel[] videoLevels);
    public abstract int setVideoLevel(int videoLevel);
    public abstract int setVideoLevel(int encodeType, int width, int height, int gop, int resolutionLevel, int bitrate, int maxFps);
    public abstract int getVideoLevel();
    public abstract void requestTimeStamp(boolean request, boolean send);
    public abstract void setDiscardVideoFrameNum(int videoFrameNum);
    public abstract void setFixedResolution(boolean fixedResolution);
    public abstract void setReconnectable(boolean enable);
    public abstract int setSessionId(String sessionId);
    public abstract void sendWebrtcSdp(String sdp);
    public abstract void sendWebrtcCandidate(String candidate, int sdpMLineIndex, String sdpMid);
    public abstract void setGateWayControlInfo(String ip, int port);
    public abstract int requestReconnect();
    public abstract void handleDisconnect(int errCode, String info);
    public abstract int requestBack();
    public abstract int requestHome();
    public abstract int requestMenu();
    public abstract int sendAudio(int len, byte[] data);
    public abstract int sendVideo(int len, byte[] data);
    public abstract int sendKeyEvent(int action, int keyCode);
    public abstract int sendInputLocation(float accuracy, float bearing, float bearingAccuracy, float altitude, float altitudeAccuracy,
                                          float speed, float speedAccuracy, float longitude, String unitsType);
    public abstract int sendInputAccelerometer(float x, float y, float z);
    public abstract int sendInputAltimeter(float relativeAltitude, float pressure);
    public abstract int sendInputGyro(float x, float y, float z);
    public abstract int sendInputMagnetometer(float x, float y, float z);
    public abstract int sendInputGravity(float x, float y, float z);
    public abstract int sendInputCompass(float a, float b, float c);
    public abstract int sendInputStepDetector(float a);
    public abstract int sendInputStepCount(float a);
    public abstract int sendInputLight(float a);
    public abstract int sendInputPressure(float a);
    public abstract int sendInputProximity(float a);
    public abstract int sendInputTemperature(float a);
    public abstract int sendInputGameController(int buttonState, int increaseState, int decreaseState, int jsX, int jsY,
                                                int pX, int pY, int virtualBtn, int triggerState);
    public abstract void setNoOpsTimeOut(long foregroundSeconds, long backgroundSeconds);
    public abstract void resetTime(boolean isForeground);
    public abstract int reStart();
    public abstract void saveVideo(String fileName);
    public abstract int aAVTransReq(int type);
    public abstract int sendControlGrant(boolean type);
    public abstract int currentControlMode();
    public abstract int copyToRemote(byte[] data);
    public abstract int screenSharing(int status);
    public abstract void setExtraData(int flag, String data);
    public abstract int keepLive();
    public abstract int screenCast(int action);
    public abstract int sendTransparentMsgReq(int dataType, String msg, String extraMsg);
    public abstract int sendTransparentMsgReq(int dataType, byte[] msg, String extraMsg);
    public abstract int sendTransparentMsgRes(int dataType, int code, String extraMsg);
    public abstract int sendInputString(byte[] data);
    public abstract int sendKeyboardType(int enable);
}
