/*
 * Hosts two full-size video renderers, a TCP one and a WebRTC one, plus a 1x1 TextureView handed
 * to HandlerAV for camera preview, and shows only one renderer at a time. setUsingSoftDecode
 * stores the display type and posts it to a main-looper Handler, which makes the chosen renderer
 * VISIBLE and the other GONE, so the switch itself runs on the UI thread. A runnable posted at
 * construction reads a renderer's measured size as the screen size, while setVideoSize and
 * setVideoOrientation store the stream's geometry. Each of these three paths calls
 * setViewPortrait, which resizes the visible renderer only when forced portrait is on and all five
 * values are known.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.av.HandlerAV;
import com.nortetec.play.Util;

//播放器显示控制类
public class SdkView extends FrameLayout {

    /**
     * Both renderers are created in initView and nulled by onDetachedFromWindow and removeAll, so
     * code that runs after those calls has to null-check them.
     */
    private TcpVideoRender mTcpVideoRender;
    private WebRtcViewRender mWebRtcViewRender;

    private TextureView cameraPreview; //Camera预览界面

    /**
     * Stays -1 until setUsingSoftDecode is called; getSwDisplay treats every value other than 2,
     * including -1, as TCP.
     */
    private int mDisplayType = -1;//1 tcp接入  2 webrtc

    public static final int TCP_RENDER_SET = 1;
    public static final int WEBRTC_RENDER_SET = 2;

    private SdkHandler mSdkHandler;

    /**
     * Runs on the main looper, so visibility changes made here happen on the UI thread whatever
     * thread called setUsingSoftDecode. msg.what carries the display type, a renderer is shown
     * only if it still exists, and any other value is ignored.
     */
    private class SdkHandler extends Handler {
        public SdkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TCP_RENDER_SET:
                    if (mTcpVideoRender != null) {
                        mTcpVideoRender.setVisibility(VISIBLE);
                        if (mWebRtcViewRender != null) {
                            mWebRtcViewRender.setVisibility(GONE);
                        }
                    }
                    break;
                case WEBRTC_RENDER_SET:
                    if (mWebRtcViewRender != null) {
                        mWebRtcViewRender.setVisibility(VISIBLE);
                        if (mTcpVideoRender != null) {
                            mTcpVideoRender.setVisibility(GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    public SdkView(Context context) {
        super(context);
        initView(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the child views and the renderer references; unlike removeAll, this keeps the
        // cameraPreview field.
        removeAllViews();
        mTcpVideoRender = null;
        mWebRtcViewRender = null;
    }

    @Override
    public void setVisibility(int visibility) {
        // Mirrors the visibility onto the renderer chosen by getSwDisplay, so hiding this view
        // also hides that renderer; the other renderer is left as it is.
        super.setVisibility(visibility);
        if (getSwDisplay() != null)
            getSwDisplay().setVisibility(visibility);
    }

    /**
     * Same teardown as detaching, but callable directly, and it also drops cameraPreview.
     * Afterwards getSwDisplay returns null and setViewPortrait finds no view to resize.
     */
    public void removeAll() {
        super.onDetachedFromWindow();
        removeAllViews();
        mTcpVideoRender = null;
        mWebRtcViewRender = null;
        cameraPreview = null;
    }

    /**
     * Stores the stream's pixel size and retries the layout; nothing changes until the orientation
     * and the screen size are also known.
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;

        setViewPortrait();
    }

    private int mVideoWidth = -1;
    private int mVideoHeight = -1;
    /**
     * In setViewPortrait, 0 selects the ratio-based branch, and 1 swaps the screen width and
     * height when the screen is taller than wide; any other value uses the plain screen size.
     */
    public void setVideoOrientation(int orientation) {
        mVideoOrientation = orientation;

        setViewPortrait();
    }
    private int mVideoOrientation = -1;

    /**
     * Measured size of the renderer area, filled by mScreenSizeRunnable; it stays -1 until a
     * renderer has been laid out.
     */
    private int mScreenWidth = -1;
    private int mScreenHeight = -1;

    // 强制竖屏
    private void setViewPortrait() {
        if (Util.getForcePortrait() == false)
            return;

        // All five values must be set (sizes positive, orientation at least 0), so the three
        // callers can arrive in any order and whichever completes the set triggers the resize.
        if (!(mVideoWidth > 0 && mVideoHeight > 0 && mVideoOrientation > -1 &&
                mScreenWidth > 0 && mScreenHeight > 0))
            return;

        SWLog.d(10, "videoWidth = " + mVideoWidth + ", videoHeight = " + mVideoHeight + ", videoOrientation = " + mVideoOrientation +
                ", mScreenWidth = " + mScreenWidth + ", mScreenHeight = " + mScreenHeight);

        // Starts from the TCP renderer, then prefers whichever renderer is currently VISIBLE.
        View view = getTcpView();
        if (mTcpVideoRender != null && mTcpVideoRender.getVisibility() == VISIBLE) {
            view = mTcpVideoRender;
        } else if (mWebRtcViewRender != null && mWebRtcViewRender.getVisibility() == VISIBLE) {
            view = mWebRtcViewRender;
        }
        if (view == null)
            return;
        // Aspect ratio of the stream, e.g. 1000x500 gives 2.0.
        float videoScale = mVideoWidth / ((float)mVideoHeight * 1.0f);
        int dstWidth;
        int dstHeight;
        // Screen taller than wide. Example: a 1080x1920 screen with 1000x500 video and orientation
        // 0 gives dstHeight 1080 and dstWidth 2160. With orientation 1 it gives 1920x1080, the
        // screen dimensions swapped.
        if (mScreenWidth < mScreenHeight) {
            if (mVideoOrientation == 0 && Util.getForcePortrait() == true) {
                // 强制竖屏,横屏显示时候，将视频高度上下撑满，两端空
                dstHeight = mScreenWidth;
                dstWidth = (int)(videoScale * (float)dstHeight);
            } else if (mVideoOrientation == 1) {
                dstHeight = mScreenWidth;
                dstWidth = mScreenHeight;
            } else {
                dstHeight = mScreenHeight;
                dstWidth = mScreenWidth;
            }
        } else {
            // Screen wider than tall: orientation 0 fills the screen height and derives the width
            // from the ratio, e.g. a 1920x1080 screen with 1000x500 video gives 2160x1080;
            // otherwise the renderer takes the full screen size.
            if (mVideoOrientation == 0 && Util.getForcePortrait() == true) {
                // 强制竖屏,横屏显示时候，将视频宽度上下撑满，两端空
                dstHeight = mScreenHeight;
                dstWidth = (int)(videoScale * (float)dstHeight);
            } else {
                dstWidth = mScreenWidth;
                dstHeight = mScreenHeight;
            }
        }

        SWLog.d(10, "dstWidth = " + dstWidth + "; dstHeight = " + dstHeight);
        // Edits the renderer's existing params in place, so the centred gravity set in initView is
        // kept and only the width and height change.
        ViewGroup.LayoutParams parames = view.getLayoutParams();
        parames.width = dstWidth;
        parames.height = dstHeight;
        view.setLayoutParams(parames);
    }

    /**
     * Posted to both renderers in initView, so it runs after their first layout pass, twice in
     * all. The TCP renderer's measured size is tried first, and the WebRTC renderer's is used only
     * if that size is not positive.
     */
    private Runnable mScreenSizeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mTcpVideoRender != null) {
                    mScreenWidth = mTcpVideoRender.getMeasuredWidth();
                    mScreenHeight = mTcpVideoRender.getMeasuredHeight();
                }

                if (mScreenWidth < 1 || mScreenHeight < 1) {
                    if (mWebRtcViewRender != null) {
                        mScreenWidth = mWebRtcViewRender.getMeasuredWidth();
                        mScreenHeight = mWebRtcViewRender.getMeasuredHeight();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            setViewPortrait();
        }
    };

    private void initView(Context context) {
        // The renderers get the application context, while cameraPreview gets the caller's
        // context.
        mWebRtcViewRender = new WebRtcViewRender(context.getApplicationContext());
        mTcpVideoRender = new TcpVideoRender(context.getApplicationContext());

        // Both renderers share this one MATCH_PARENT, centred params object.
        LayoutParams lp  = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        mWebRtcViewRender.setLayoutParams(lp);
        mTcpVideoRender.setLayoutParams(lp);

        // Add order stacks WebRTC above TCP, and the preview above both.
        addView(mTcpVideoRender);
        addView(mWebRtcViewRender);

        // 初始化Camera预览对象, 1*1的大小
        LayoutParams pre = new LayoutParams(1, 1);
        cameraPreview = new TextureView(context);
        cameraPreview.setLayoutParams(pre);
        addView(cameraPreview);
        HandlerAV.setPreviewTextureView(cameraPreview);

        // Both renderers start GONE, and nothing is shown until setUsingSoftDecode picks one.
        mTcpVideoRender.setVisibility(View.GONE);
        mWebRtcViewRender.setVisibility(View.GONE);

        mTcpVideoRender.post(mScreenSizeRunnable);
        mWebRtcViewRender.post(mScreenSizeRunnable);

        mSdkHandler = new SdkHandler(Looper.getMainLooper());
    }

    /***
     * @param displayType 1 tcp接入, 2 webrtc
     */
    public void setUsingSoftDecode(int displayType) {
        // Only 1 or 2 change visibility. The value is stored before the message is posted, so
        // getSwDisplay reflects it at once while the visibility change lands later on the main
        // thread.
        mDisplayType = displayType;
        if (mSdkHandler != null)
            mSdkHandler.sendEmptyMessage(mDisplayType);
    }

    /**
     * May return null after removeAll or a detach.
     */
    public View getSwDisplay() {
        if (mDisplayType != WEBRTC_RENDER_SET) {
            return mTcpVideoRender;
        } else {
            return mWebRtcViewRender;
        }
    }

    /**
     * Only the TCP renderer takes an orientation; with WebRTC selected the call does nothing.
     */
    public void setOrientation(int orientation) {
        if (getSwDisplay() instanceof TcpVideoRender) {
            ((TcpVideoRender) getSwDisplay()).setOrientation(orientation);
        }
    }

    public View getTcpView() {
        return mTcpVideoRender;
    }

}
