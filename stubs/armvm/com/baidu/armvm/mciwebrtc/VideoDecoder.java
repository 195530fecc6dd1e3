// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.VideoDecoder): the decoder callback type.
package com.baidu.armvm.mciwebrtc;

public interface VideoDecoder {
    interface ClientCallback {
    }
}
