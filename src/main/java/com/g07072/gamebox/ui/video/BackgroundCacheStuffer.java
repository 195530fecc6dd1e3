/*
 * Supplies the background step of the danmaku cache renderer: one rounded rectangle sized to each
 * item's measured paint box, drawn with a single shared paint.
 */
package com.g07072.gamebox.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * Draws a translucent dark rounded band behind each danmaku so its text reads on any video.
 */
public class BackgroundCacheStuffer extends BaseCacheStuffer {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public BackgroundCacheStuffer(Context context) {
        // Alpha 0x66 is 102 of 255, which makes the black about 40% opaque.
        mPaint.setColor(Color.argb(0x66, 0, 0, 0));
        // Converts 12 dp to pixels: at density 3.0 the corner radius is 36 px.
        mRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        // The box spans paintWidth by paintHeight from the given corner, so it covers exactly the
        // area measured for the text.
        canvas.drawRoundRect(new RectF(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight),
                mRadius, mRadius, mPaint);
    }
}
