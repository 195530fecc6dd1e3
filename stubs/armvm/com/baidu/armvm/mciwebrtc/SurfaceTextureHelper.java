// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.SurfaceTextureHelper): a capture-thread helper with nothing to capture.
package com.baidu.armvm.mciwebrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
