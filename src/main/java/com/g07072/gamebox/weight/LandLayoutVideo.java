/*
 * Adds nothing to StandardGSYVideoPlayer except the two constructors, so all its behaviour comes
 * from that class.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the old game page, which turns to landscape when made full screen.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
