// Stand-in for GSYVideoPlayer's GSYVideoManager. Nothing is played (renderer), so there is no
// sound to mute and no playback to pause; leaving window fullscreen works.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /** Takes a player in window fullscreen back to its place; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).getFullWindowPlayer() != null) {
                ((GSYVideoPlayer) child).quitWindowFullscreen();
                return true;
            }
        }
        return false;
    }
}
