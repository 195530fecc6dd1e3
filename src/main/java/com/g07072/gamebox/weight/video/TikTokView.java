/*
 * A control component that the video library attaches to a controller. attach supplies the
 * ControlWrapper used for the tap toggle, and onPlayStateChanged shows or hides the cover. The
 * other callbacks are empty, so visibility, progress, lock and player-state changes have no effect
 * here.
 */
package com.g07072.gamebox.weight.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.g07072.gamebox.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The overlay of one page of the video feed: its child iv_thumb (the cover) shows until the video
 * plays, and a tap pauses or resumes the video.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(v -> {
            // Taps made before attach do nothing.
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Looked up on every state change, so the inflated layout must contain iv_thumb.
        View thumb = findViewById(R.id.iv_thumb);
        // Other states, such as preparing or paused, leave the cover as it is. Once hidden by
        // playing, it comes back only when the state returns to idle.
        if (playState == VideoView.STATE_IDLE) {
            thumb.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
