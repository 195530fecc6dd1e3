// Stand-in for TUIKit's ShadeImageView: an ImageView with rounded corners.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShadeImageView extends ImageView {
    private final Path mClip = new Path();
    private int mRadius;

    public ShadeImageView(Context context) {
        super(context);
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in pixels; half the size or more gives a circle. */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius > 0) {
            mClip.reset();
            mClip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
            canvas.clipPath(mClip);
        }
        super.onDraw(canvas);
    }
}
