// Stand-in for the cloud-streaming SDK's camera/microphone capture (com.nortetec.base.av.HandlerAV).
// This host captures nothing for the cloud device, so every capture request is left to the listener.
package com.nortetec.base.av;

import android.view.TextureView;

import com.baidu.armvm.av.IAVcallback;

public class HandlerAV {
    /** The camera preview view; nothing is captured into it. */
    public static void setPreviewTextureView(TextureView view) {
    }

    /** The cloud device's brightness; the stand-in device never sets one. */
    public static void setCloudBright(float bright) {
    }

    /** Returns whether the SDK took the sensor request (type, on/off, param); it never does here. */
    public static boolean handlerOutput(int type, int onOff, String param, IAVcallback callback) {
        return false;
    }
}
