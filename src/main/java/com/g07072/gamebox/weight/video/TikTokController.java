/*
 * A BaseVideoController with no layout of its own (layout id 0). It returns false from
 * showNetWarning, so no mobile-network warning is shown.
 */
package com.g07072.gamebox.weight.video;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The controller of the full-screen video feeds: no view of its own, only the components each page
 * adds (its TikTokView or SmallVideoView, an error view).
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
