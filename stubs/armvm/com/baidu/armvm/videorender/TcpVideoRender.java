// Stand-in for the cloud-phone SDK's TCP-stream video view (com.baidu.armvm.videorender.TcpVideoRender):
// a plain SurfaceView; no stream is decoded or drawn on it.
package com.baidu.armvm.videorender;

import android.content.Context;
import android.media.MediaFormat;
import android.view.SurfaceView;

public class TcpVideoRender extends SurfaceView implements ARender {
    public TcpVideoRender(Context context) {
        super(context);
    }

    /** Nothing is drawn, so there is nothing to turn. */
    public void setOrientation(int orientation) {
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) getHolder().setFixedSize(width, height);
    }

    @Override
    public void handlerFormat(MediaFormat format, String mimeType) {
    }
}
