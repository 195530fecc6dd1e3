// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.Camera2Enumerator): reports Camera2 as unsupported, so callers take Camera1Enumerator.
package com.baidu.armvm.mciwebrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(true);
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
