// Stand-in for the cloud-phone SDK's WebRTC video view (com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender):
// a plain SurfaceView; nothing is drawn on it.
package com.baidu.armvm.videorender.webrtc.widget;

import android.content.Context;
import android.view.SurfaceView;

public class WebRtcViewRender extends SurfaceView {
    public WebRtcViewRender(Context context) {
        super(context);
    }
}
