// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.PeerConnection): there is no remote peer on this host, so every offer/answer step reports failure to its observer.
package com.baidu.armvm.mciwebrtc;

import java.util.List;

public class PeerConnection {
    static final String NO_PEER = "no WebRTC peer on this host";

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public boolean enableCpuOveruseDetection;
        public boolean suspendBelowMinBitrate;
        public boolean audioJitterBufferFastAccelerate;
        public int audioJitterBufferMaxPackets;
        public SdpSemantics sdpSemantics = SdpSemantics.PLAN_B;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private boolean closed;

    PeerConnection() {
    }

    /**
     * The failure reaches the observer before this call returns, on the caller's thread; WebRTC
     * calls its observers later from its own thread.
     */
    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateFailure(closed ? "closed" : NO_PEER);
    }

    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateFailure(closed ? "closed" : NO_PEER);
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        observer.onSetFailure(closed ? "closed" : NO_PEER);
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        observer.onSetFailure(closed ? "closed" : NO_PEER);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return false;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return false;
    }

    /**
     * The report is empty and arrives before getStats returns, where WebRTC delivers it later from
     * its own thread.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        callback.onStatsDelivered(new RTCStatsReport());
    }

    public void close() {
        closed = true;
    }
}
