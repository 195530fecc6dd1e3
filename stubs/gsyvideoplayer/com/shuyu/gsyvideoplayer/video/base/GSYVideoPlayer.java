// Stand-in for GSYVideoPlayer's GSYVideoPlayer: a plain view that holds URL and title and plays
// nothing (renderer). Window fullscreen moves the view over the activity's content and back.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYVideoPlayer extends FrameLayout {
    protected String mUrl = "";
    protected String mTitle = "";
    protected GSYSampleCallBack mVideoAllCallBack;
    private ViewGroup mHomeParent;
    private int mHomeIndex;
    private ViewGroup.LayoutParams mHomeParams;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void startPlayLogic() {
    }

    public void onVideoPause() {
    }

    public void onVideoResume(boolean seek) {
    }

    public void release() {
    }

    /** This player while it is in window fullscreen, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mHomeParent != null ? this : null;
    }

    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (mHomeParent == null && getParent() instanceof ViewGroup) {
            mHomeParent = (ViewGroup) getParent();
            mHomeIndex = mHomeParent.indexOfChild(this);
            mHomeParams = getLayoutParams();
            mHomeParent.removeView(this);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
            }
        }
        // Returns this same view, moved, and ignores the bar flags, where the real GSYVideoPlayer
        // builds a separate fullscreen player, returns that one, and can hide the action and
        // status bars.
        return this;
    }

    public void quitWindowFullscreen() {
        if (mHomeParent != null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            mHomeParent.addView(this, Math.min(mHomeIndex, mHomeParent.getChildCount()), mHomeParams);
            mHomeParent = null;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
            }
        }
    }

    /** Landscape enters window fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            quitWindowFullscreen();
        }
    }
}
