/*
 * Each render view chooses its own scale type from the video's size and ignores scale types
 * requested from outside.
 */
package com.g07072.gamebox.weight.video;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Render views for the short-video feed: a portrait video fills the screen (centre crop), a
 * landscape one keeps its whole picture.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                // Calls super.setScaleType directly because the override below throws away every
                // call. A square video counts as landscape and gets the default scale.
                super.setScaleType(videoHeight > videoWidth
                        ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }

            // Left empty so that a scale type set by the player cannot replace the one chosen from
            // the video size.
            @Override
            public void setScaleType(int scaleType) {
            }
        };
    }
}
