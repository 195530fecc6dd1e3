// Stand-in for GSYVideoPlayer's GSYSampleCallBack: player events, objects = (title, player).
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's class has many more callbacks than the five kept here.
 */
public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
