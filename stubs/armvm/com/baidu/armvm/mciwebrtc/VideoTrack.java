// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.VideoTrack): a remote video
// track; no frames arrive, so sinks get nothing.
package com.baidu.armvm.mciwebrtc;

public class VideoTrack extends MediaStreamTrack {
    public void addSink(Object sink) {
    }

    public void removeSink(Object sink) {
    }
}
