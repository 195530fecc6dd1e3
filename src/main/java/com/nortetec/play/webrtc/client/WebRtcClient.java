/*
 * Wraps a WebRTC peer connection that receives remote audio and video, draws the video onto a
 * SurfaceViewRenderer and reports signaling events to a listener. The static init must run once
 * with the application context before onCreate. onCreate builds the shared EGL context, the
 * factory, a texture helper and the peer connection, and setSurface must come after it because it
 * initializes the renderer with that EGL context. A remote offer passed to createAnswer is
 * applied, answered, rewritten, set as the local description and sent as "answerSdp". Local ICE
 * candidates leave through the observer and remote ones arrive through addIceCandidate. stop
 * closes the connection, and onDestroy then releases the tracks, renderer, factory and EGL.
 */
package com.nortetec.play.webrtc.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.mciwebrtc.AudioTrack;
import com.baidu.armvm.mciwebrtc.BuiltinAudioDecoderFactoryFactory;
import com.baidu.armvm.mciwebrtc.BuiltinAudioEncoderFactoryFactory;
import com.baidu.armvm.mciwebrtc.Camera1Enumerator;
import com.baidu.armvm.mciwebrtc.Camera2Enumerator;
import com.baidu.armvm.mciwebrtc.CameraEnumerator;
import com.baidu.armvm.mciwebrtc.CameraVideoCapturer;
import com.baidu.armvm.mciwebrtc.DataChannel;
import com.baidu.armvm.mciwebrtc.DefaultVideoDecoderFactory;
import com.baidu.armvm.mciwebrtc.DefaultVideoEncoderFactory;
import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.IceCandidate;
import com.baidu.armvm.mciwebrtc.MciHandlerException;
import com.baidu.armvm.mciwebrtc.MediaConstraints;
import com.baidu.armvm.mciwebrtc.MediaStream;
import com.baidu.armvm.mciwebrtc.PeerConnection;
import com.baidu.armvm.mciwebrtc.PeerConnectionFactory;
import com.baidu.armvm.mciwebrtc.RTCStats;
import com.baidu.armvm.mciwebrtc.RTCStatsCollectorCallback;
import com.baidu.armvm.mciwebrtc.RTCStatsReport;
import com.baidu.armvm.mciwebrtc.RendererCommon;
import com.baidu.armvm.mciwebrtc.RtpReceiver;
import com.baidu.armvm.mciwebrtc.SdpObserver;
import com.baidu.armvm.mciwebrtc.SessionDescription;
import com.baidu.armvm.mciwebrtc.SurfaceTextureHelper;
import com.baidu.armvm.mciwebrtc.VideoCapturer;
import com.baidu.armvm.mciwebrtc.VideoDecoder;
import com.baidu.armvm.mciwebrtc.VideoTrack;
import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;
import com.baidu.armvm.videorender.webrtc.drawer.WebRtcGlRectDrawer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;

public class WebRtcClient {

    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";
    private static final String TAG = "WebRtcClient";
    /**
     * Stored by onCreate and read only by createVideoCapturer to pick the Camera2 or Camera1
     * enumerator.
     */
    private Context context;
    /**
     * Created in onCreate and set to null by stop; createOffer and createAnswer use it without a
     * null check, so they must be called between onCreate and stop.
     */
    PeerConnection peerConnection;
    PeerConnectionFactory peerConnectionFactory;
    /**
     * Cleared in onCreate and set in stop before the connection is closed, so ICE state changes
     * arriving after stop(), such as CLOSED, are not reported to the listener.
     */
    private boolean isStoped;
    /**
     * Static, so each constructor call replaces the listener for every instance, and onDestroy on
     * any instance clears it for all of them.
     */
    private static IWebRtc iWebRtc;
    public static int sTestErrorCode = -1;
    /**
     * Latest remote tracks taken from onAddStream; kept so the enable flags can be applied later
     * and so onDestroy can dispose them.
     */
    private VideoTrack mVideoTrack;
    private AudioTrack mAudioTrack;

    /**
     * Set by setSurface; onAddStream attaches the remote video track to it as a sink.
     */
    private SurfaceViewRenderer surfaceViewRendererRemote;

    /**
     * Shared GL context from rootEglBase; the encoder and decoder factories, the texture helper
     * and the renderer all use it, so decoded frames can be drawn without crossing GL contexts.
     */
    EglBase.Context eglBaseContext;
    private EglBase rootEglBase;
    private SurfaceTextureHelper surfaceTextureHelper;

    /**
     * Writes the static listener field, not a per-instance one.
     */
    public WebRtcClient(IWebRtc iWebRtc) {
        this.iWebRtc = iWebRtc;
    }

    /**
     * Both values are passed straight to setEnabled, so true means the track plays; the default of
     * true lets tracks arriving before any call start enabled.
     */
    private boolean mPauseAudio = true;
    private boolean mPauseVideo = true;

    private VideoDecoder.ClientCallback clientCallback;

    /**
     * Must run once before onCreate, because creating the factory needs the native library to be
     * initialized first.
     */
    public static void init(Context applicationContext){
        PeerConnectionFactory.InitializationOptions options = PeerConnectionFactory.InitializationOptions.builder(applicationContext).createInitializationOptions();
        PeerConnectionFactory.initialize(options);
    }

    /**
     * Both arguments are used as enabled flags. Each one is stored first so a track arriving later
     * in onAddStream picks it up, then applied to the current track if there is one;
     * setPauseAv(false, true) mutes audio and keeps video playing.
     */
    public void setPauseAv(boolean audio, boolean video){
        setPauseAudio(audio);
        mPauseVideo = video;
        if (mVideoTrack != null){mVideoTrack.setEnabled(video);}
    }
    public void setPauseAudio(boolean audio){
        mPauseAudio = audio;
        if (mAudioTrack != null){mAudioTrack.setEnabled(audio);}
    }

    /**
     * The order matters: the EGL context comes first because the factory and the texture helper
     * read eglBaseContext, and the factory must exist before createPeerConnection uses it.
     */
    public void onCreate(Context context, VideoDecoder.ClientCallback clientCallback) {
        isStoped = false;
        this.context = context;

        rootEglBase = EglBase.create();
        eglBaseContext = rootEglBase.getEglBaseContext();
        peerConnectionFactory = createPeerConnectionFactory(clientCallback);
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBaseContext);
        peerConnection = createPeerConnection();
    }

    /**
     * Asynchronous: the report arrives later on the library's callback thread. Every stat entry is
     * logged, and only the first entry that looks like inbound video RTP is forwarded to the
     * listener as "RTCStats".
     */
    public void getStates(){
        if (peerConnection != null){
            peerConnection.getStats(new RTCStatsCollectorCallback() {
                @Override
                public void onStatsDelivered(RTCStatsReport report) {
                    try {
                        // 处理接收到的统计报告
                        Map<String, RTCStats> statsMap = report.getStatsMap();

                        for (RTCStats stats : statsMap.values()) {

                            // 输出统计
                            Log.d("webrtcStat", stats.toString());

                            // 检查是否是入站RTP统计，并且是来自视频
                            Map<String, Object> statsMembers = stats.getMembers();

                            // An entry needs all four members to count as an inbound RTP stream;
                            // entries such as transport or candidate pairs lack some of them and
                            // are only logged.
                            if (statsMembers.containsKey("ssrc") &&
                                    statsMembers.containsKey("packetsReceived") &&
                                    statsMembers.containsKey("codecId") &&
                                    statsMembers.containsKey("kind")
                            ){
                                if ("video".equals(statsMembers.get("kind"))){
                                    if (iWebRtc != null){
                                        iWebRtc.onWebRtcCallBack("RTCStats", stats.toString());
                                    }
                                    // Stops after the first video match, so at most one video
                                    // stream is reported per call even when several are received.
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions go to the global handler when one is registered and are
                        // dropped otherwise, so the callback never throws back into the library.
                        if (MciHandlerException.sWebrtcException != null) {
                            MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.getStates.onStatsDelivered");
                        }
                    }
                }
            });
        } else {
            SWLog.d(TAG,"call getStates() peerConnection is null");
        }
    }

    /**
     * Does nothing before onCreate, after stop, or for a null candidate, so late signaling
     * messages are ignored.
     */
    public void addIceCandidate(IceCandidate iceCandidate) {
        if (peerConnection == null || iceCandidate == null) return;
        SWLog.i(TAG, "addIceCandidate");
        peerConnection.addIceCandidate(iceCandidate);
    }

    /**
     * Must follow onCreate, since the renderer is initialized with eglBaseContext.
     */
    public void setSurface(SurfaceViewRenderer surfaceViewRenderer) {
        // An IllegalStateException from init is caught so the scaling and keep-screen-on setup
        // below still run.
        try {
            surfaceViewRenderer.init(eglBaseContext, null, EglBase.CONFIG_PLAIN, new WebRtcGlRectDrawer());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Aspect fill keeps the frame's proportions and crops it to fill the whole view.
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        surfaceViewRenderer.setKeepScreenOn(true);

        // Kept so onAddStream can attach the video track and onDestroy can release the renderer.
        this.surfaceViewRendererRemote = surfaceViewRenderer;
    }

    /**
     * Closes only the connection; the factory, EGL context and tracks stay alive until onDestroy.
     * After this, peerConnection is null, so addIceCandidate and getStates become no-ops.
     */
    public void stop() {
        isStoped = true;
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        if(peerConnection!=null){
            peerConnection.close();
            peerConnection=null;
        }
    }

    /**
     * Calls stop first so the connection is closed before the factory that created it is disposed.
     * Tracks and the renderer are released only when a renderer was set.
     */
    public void onDestroy() {
        stop();
        if (surfaceViewRendererRemote != null) {
            // 释放媒体资源
            if (mVideoTrack !=null){
                mVideoTrack.dispose();
                mVideoTrack.removeSink(surfaceViewRendererRemote);
                mVideoTrack = null;
            }
            if (mAudioTrack != null){
                mAudioTrack.dispose();
                mAudioTrack = null;
            }
            surfaceViewRendererRemote.release();
            surfaceViewRendererRemote = null;
        }
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        if (rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }

        // Clears the static listener, which also silences callbacks for any other instance.
        iWebRtc = null; // 释放监听对象
    }

    /**
     * Uses Camera2 when the device supports it and falls back to Camera1; the Camera1 enumerator
     * is created with texture capture turned on.
     */
    private VideoCapturer createVideoCapturer(boolean useCamera2) {
        if (Camera2Enumerator.isSupported(context)) {
            return createCameraCapturer(new Camera2Enumerator(context), useCamera2);
        } else {
            return createCameraCapturer(new Camera1Enumerator(true), useCamera2);
        }
    }

    /**
     * The flag selects the facing direction: true returns the first front-facing camera that gives
     * a capturer, false the first one that is not front-facing. Returns null when no camera
     * matches or every capturer creation returns null.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator, boolean useCamera2) {
        final String[] deviceNames = enumerator.getDeviceNames();
        if (useCamera2) {
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        } else {
            for (String deviceName : deviceNames) {
                if (!enumerator.isFrontFacing(deviceName)) {
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        }
        return null;
    }

    private PeerConnectionFactory createPeerConnectionFactory(VideoDecoder.ClientCallback clientCallback) {
        // Both codec factories share eglBaseContext, so hardware codecs use the same GL context as
        // the renderer.
        DefaultVideoEncoderFactory videoEncoderFactory = new DefaultVideoEncoderFactory(eglBaseContext, true, true);
        // The decoder factory receives the client callback passed to onCreate.
        DefaultVideoDecoderFactory videoDecoderFactory = new DefaultVideoDecoderFactory(eglBaseContext, clientCallback);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableEncryption = true;

        options.disableNetworkMonitor = true;
        options.networkIgnoreMask = 1;

        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                //设置视频编码
                .setVideoEncoderFactory(videoEncoderFactory)
                .setOptions(options)
                .setAudioEncoderFactoryFactory(new BuiltinAudioEncoderFactoryFactory())
                .setAudioDecoderFactoryFactory(new BuiltinAudioDecoderFactoryFactory())
                .setVideoDecoderFactory(videoDecoderFactory);

        builder.setOptions(null);
        return builder.createPeerConnectionFactory();
    }

    private PeerConnection createPeerConnection() {
        // The ICE server list is empty, so no STUN or TURN servers are used and gathering yields
        // only local candidates.
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // TCP candidates are only useful when connecting to a server that supports
        // ICE-TCP.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;

        // Lets the engine lower video quality when the CPU is overloaded.
        rtcConfig.enableCpuOveruseDetection = true;

        // Allows video to be suspended when the estimated bandwidth falls below the minimum
        // bitrate instead of sending degraded frames.
        rtcConfig.suspendBelowMinBitrate = true;

        // Fast accelerate together with a cap of 20 packets on the audio jitter buffer limits how
        // far audio playback can lag behind.
        rtcConfig.audioJitterBufferFastAccelerate = true;
        rtcConfig.audioJitterBufferMaxPackets = 20;

        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // WebRtc回调
        return peerConnectionFactory.createPeerConnection(rtcConfig, new PeerConnection.Observer() {

            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                SWLog.i(TAG, "onSignalingChange " + signalingState);
            }

            // Only FAILED, CLOSED and CONNECTED lead to a listener event; NEW, CHECKING, COMPLETED
            // and DISCONNECTED leave the string null, and TextUtils.isEmpty then skips the call.
            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                try {
                    SWLog.i(TAG, "onIceConnectionChange " + iceConnectionState + ", isStoped: " + isStoped);
                    if (!isStoped) {
                        String iceConnectState = null;
                        if ((PeerConnection.IceConnectionState.FAILED == iceConnectionState) ||
                                (PeerConnection.IceConnectionState.CLOSED == iceConnectionState)) {
                            iceConnectState = "iceConnectFailed";
                        } else if (PeerConnection.IceConnectionState.CONNECTED == iceConnectionState) {
                            iceConnectState = "iceConnectConnected";
                        }

                        if (!TextUtils.isEmpty(iceConnectState) && iWebRtc != null) {
                            iWebRtc.onWebRtcCallBack("iceConnectState", iceConnectState);
                        }
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onIceConnectionChange");
                    }
                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
                SWLog.i(TAG, "onIceConnectionReceivingChange " + b);
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
                SWLog.i(TAG, "onIceGatheringChange " + iceGatheringState);
            }

            // Each local candidate is sent twice: once as the string from WebRtcUtils.getCandidate
            // under "answerCandidate", and once as the raw object through onIceCandidate.
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                try {
                    SWLog.i(TAG, "onIceCandidate");
                    if (iWebRtc != null && iceCandidate != null) {
                        iWebRtc.onWebRtcCallBack("answerCandidate", WebRtcUtils.getCandidate(iceCandidate));
                        iWebRtc.onIceCandidate(iceCandidate);
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onIceCandidate");
                    }
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                try {
                    SWLog.i(TAG, "onIceCandidatesRemoved");
                    peerConnection.removeIceCandidates(iceCandidates);
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onIceCandidatesRemoved");
                    }
                }
            }

            // The previous video track is detached from the renderer before it is replaced, so
            // only one track feeds the view. Only the first video track and the first audio track
            // of the stream are used, and each is enabled according to the stored flags.
            @Override
            public void onAddStream(MediaStream mediaStream) {
                try {
                    SWLog.i(TAG, "onAddStream");
                    if (mVideoTrack != null){
                        mVideoTrack.removeSink(surfaceViewRendererRemote);
                    }
                    if (mediaStream.videoTracks.size() > 0){
                        mVideoTrack = mediaStream.videoTracks.get(0);
                        mVideoTrack.addSink(surfaceViewRendererRemote);
                        mVideoTrack.setEnabled(mPauseVideo);
                    }
                    if (mediaStream.audioTracks.size() > 0){
                        mAudioTrack = mediaStream.audioTracks.get(0);
                        mAudioTrack.setEnabled(mPauseAudio);
                    }

                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onAddStream");
                    }
                }

            }

            // Reads the first video track directly; a stream with no video track throws, and the
            // catch forwards that to the global handler.
            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                try {
                    SWLog.i(TAG, "onRemoveStream");
                    mediaStream.videoTracks.get(0).removeSink(surfaceViewRendererRemote);
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.createPeerConnection.onRemoveStream");
                    }
                }

            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
            }

            @Override
            public void onRenegotiationNeeded() {
                SWLog.i(TAG, "onRenegotiationNeeded");
            }

            @Override
            public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
                SWLog.i(TAG, "onAddTrack ");
            }
        });
    }

    /**
     * Receives either the offer SDP text or an error string; onCreateFailed serves both creation
     * and set failures.
     */
    public interface CreateOfferCallback {
        void onCreateOfferSuccess(String sdp);

        void onCreateFailed(String error);
    }

    interface CreateAnswerCallback {
        void onSetAnswerSuccess(SessionDescription sessionDescription);

        void onSetAnswerFailed(String error);
    }

    /**
     * Asks to receive neither audio nor video. The offer is only created and handed to the
     * callback, not set as the local description here, so normally only the create callbacks fire.
     */
    public void createOffer(CreateOfferCallback callback) {
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        peerConnection.createOffer(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                try {
                    SWLog.i(TAG, "createOffer onCreateSuccess " + sessionDescription.description);
                    if (callback != null && sessionDescription != null) {
                        callback.onCreateOfferSuccess(sessionDescription.description);
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.createOffer.onCreateSuccess");
                    }
                }
            }

            @Override
            public void onSetSuccess() {
                SWLog.i(TAG, "createOffer onSetSuccess");
            }

            @Override
            public void onCreateFailure(String s) {
                SWLog.i(TAG, "createOffer onCreateFailure " + s);
                try {
                    if (callback != null) {
                        callback.onCreateFailed(s);
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.createOffer.onCreateFailure");
                    }
                }
            }

            @Override
            public void onSetFailure(String s) {
                SWLog.i(TAG, "createOffer onSetFailure " + s);
                try {
                    if (callback != null) {
                        callback.onCreateFailed(s);
                    }
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.createOffer.onSetFailure");
                    }
                }
            }
        }, mediaConstraints);
    }

    /**
     * Runs three asynchronous steps in a chain: set the remote offer, create an answer in its
     * success callback, then set the rewritten answer as the local description. Only the last
     * success reaches the listener, as "answerSdp"; every failure is only logged.
     */
    public void createAnswer(String sdp) {
        peerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                SWLog.i(TAG, "createAnswer setRemoteDescription onCreateSuccess");
            }

            @Override
            public void onSetSuccess() {
                try {
                    SWLog.i(TAG, "createAnswer setRemoteDescription onSetSuccess");
                    // The answer asks to receive both audio and video, unlike the send-nothing
                    // offer from createOffer.
                    MediaConstraints mediaConstraints = new MediaConstraints();
                    mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                    mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                    peerConnection.createAnswer(new SdpObserver() {
                        @Override
                        public void onCreateSuccess(SessionDescription sessionDescription) {
                            try {
                                // String.replace changes every occurrence, so each line ending in
                                // "H264/90000\r\n" gets two extra attribute lines after it, and
                                // likewise for H265. For example, "a=rtpmap:100 H264/90000\r\n"
                                // becomes that line followed by "a=rtcp-fb:100 rrtr\r\n" and
                                // "a=video-content-type:0X01\r\n". The payload numbers in the
                                // inserted lines are fixed and do not follow the rtpmap line.
                                String sdp = sessionDescription.description.replace("H264/90000\r\n",
                                        "H264/90000\r\n" + "a=rtcp-fb:100 rrtr\r\n" + "a=video-content-type:0X01\r\n")
                                    .replace("H265/90000\r\n",
                                        "H265/90000\r\n" + "a=rtcp-fb:96 rrtr\r\n" + "a=video-content-type:0X01\r\n");
                                // Keeps the original answer type and carries the rewritten text.
                                SessionDescription sdpnew = new SessionDescription(sessionDescription.type, sdp);

                                // The rewritten SDP is set locally so the connection's state
                                // matches the text sent to the remote side.
                                peerConnection.setLocalDescription(new SdpObserver() {
                                    @Override
                                    public void onCreateSuccess(SessionDescription sessionDescription) {
                                        SWLog.i(TAG, "createAnswer setLocalDescription onCreateSuccess");
                                    }

                                    @Override
                                    public void onSetSuccess() {
                                        try {
                                            SWLog.i(TAG, "createAnswer setLocalDescription onSetSuccess");
                                            if (iWebRtc != null) {
                                                // Sent only after the local description is applied,
                                                // so the peer never receives an answer the
                                                // connection rejected.
                                                iWebRtc.onWebRtcCallBack("answerSdp", sdpnew.description);
                                            }
                                        } catch (Exception e) {
                                            if (MciHandlerException.sWebrtcException != null) {
                                                MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.setLocalDescription.onSetSuccess");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCreateFailure(String s) {
                                        SWLog.i(TAG, "createAnswer setLocalDescription onCreateFailure " + s);
                                    }

                                    @Override
                                    public void onSetFailure(String s) {
                                        SWLog.i(TAG, "createAnswer onSetFailure setLocalDescription onSetFailure " + s);
                                    }
                                }, sdpnew);
                            } catch (Exception e) {
                                if (MciHandlerException.sWebrtcException != null) {
                                    MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.createAnswer.onCreateSuccess");
                                }
                            }
                        }

                        @Override
                        public void onSetSuccess() {
                            SWLog.i(TAG, "createAnswer onSetSuccess");
                        }

                        @Override
                        public void onCreateFailure(String s) {
                            SWLog.i(TAG, "createAnswer onCreateFailure " + s);
                        }

                        @Override
                        public void onSetFailure(String s) {
                            SWLog.i(TAG, "createAnswer onSetFailure " + s);
                        }
                    }, mediaConstraints);
                } catch (Exception e) {
                    if (MciHandlerException.sWebrtcException != null) {
                        MciHandlerException.sWebrtcException.jniCallJavaException(e,"WebRtcClient.peerConnection.setRemoteDescription.onSetSuccess");
                    }
                }
            }

            @Override
            public void onCreateFailure(String s) {
                SWLog.i(TAG, "createAnswer setRemoteDescription onCreateFailure error: " + s);
            }

            @Override
            public void onSetFailure(String s) {
                SWLog.i(TAG, "createAnswer setRemoteDescription onSetFailure error: " + s);
            }
        }, new SessionDescription(SessionDescription.Type.OFFER, sdp));
    }

    class VideoItem {
        VideoTrack videoTrack;
        BigInteger userId;
        SurfaceViewRenderer surfaceViewRenderer;
        PeerConnection peerConnection;
        String display;
    }
}
