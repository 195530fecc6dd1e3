// Stand-in for the cloud-phone SDK's WebRTC renderer view (com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer):
// a plain SurfaceView; no frames are drawn.
package com.baidu.armvm.videorender.webrtc.drawer;

import android.content.Context;
import android.view.SurfaceView;

import com.baidu.armvm.mciwebrtc.EglBase;
import com.baidu.armvm.mciwebrtc.RendererCommon;

public class SurfaceViewRenderer extends SurfaceView {
    private boolean initialized;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    /** Throws IllegalStateException when already initialized, as callers expect. */
    public void init(EglBase.Context sharedContext, Object rendererEvents, int[] configAttributes, WebRtcGlRectDrawer drawer) {
        if (initialized) throw new IllegalStateException("Already initialized");
        initialized = true;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void release() {
        initialized = false;
    }
}
