// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.MediaStreamTrack): a track of
// a stream that carries no media, so switching or disposing it changes nothing.
package com.baidu.armvm.mciwebrtc;

public class MediaStreamTrack {
    public void setEnabled(boolean enable) {
    }

    public void dispose() {
    }
}
