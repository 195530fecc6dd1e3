// Stand-in for the cloud-phone SDK's bundled WebRTC (com.baidu.armvm.mciwebrtc.MciHandlerException): the hook that callback exceptions are reported to; unset unless a caller sets it.
package com.baidu.armvm.mciwebrtc;

import android.util.Log;

public class MciHandlerException {
    public static MciHandlerException sWebrtcException;

    public void jniCallJavaException(Exception e, String where) {
        Log.e("MciHandlerException", where, e);
    }
}
