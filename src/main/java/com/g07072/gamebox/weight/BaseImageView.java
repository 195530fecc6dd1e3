/*
 * Keeps one clip Path built from the current size and the shape settings. onSizeChanged and reDraw
 * rebuild it, and onDraw clips the image drawing to it whenever it is not empty. The setters only
 * store values, so a change made after layout appears only once reDraw is called.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.g07072.gamebox.R;

/**
 * An ImageView clipped to a shape: a circle, an oval, a given path, or a rectangle with rounded
 * corners (all, top or bottom ones). The setters chain; reDraw applies them.
 */
public class BaseImageView extends ImageView {

    public enum CornerType {ALL, TOP, BOTTOM}

    private boolean mCircle;
    private boolean mOval;
    private float mRadius;
    private CornerType mCornerType = CornerType.ALL;
    private Path mOtherType;
    /**
     * Reused across rebuilds. An empty path means the image is drawn without clipping.
     */
    private final Path mClipPath = new Path();

    public BaseImageView(Context context) {
        this(context, null);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseImageView);
        mCircle = a.getBoolean(R.styleable.BaseImageView_biv_circle, false);
        // Defaults to 6 dp converted to pixels, for example 18 px at density 3.
        mRadius = a.getDimension(R.styleable.BaseImageView_biv_radius, 6 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    public BaseImageView setCircle(boolean circle) {
        mCircle = circle;
        return this;
    }

    public BaseImageView setOval(boolean oval) {
        mOval = oval;
        return this;
    }

    public BaseImageView setCornerType(CornerType cornerType) {
        mCornerType = cornerType;
        return this;
    }

    /**
     * A path in view coordinates to clip to instead of the other shapes; null for none.
     */
    public BaseImageView setOtherType(Path otherType) {
        mOtherType = otherType;
        return this;
    }

    public void reDraw() {
        buildClipPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildClipPath(w, h);
    }

    private void buildClipPath(int w, int h) {
        mClipPath.reset();
        // A zero or negative size leaves the path empty, so onDraw draws without clipping.
        if (w <= 0 || h <= 0) return;
        RectF rect = new RectF(0, 0, w, h);
        // Order of priority: the custom path, then circle, then oval, then rounded corners. With
        // mRadius at 0 and no other shape set, the path stays empty.
        if (mOtherType != null) {
            mClipPath.set(mOtherType);
        } else if (mCircle) {
            // The radius is half the shorter side. For example, 200x100 gives radius 50 centred at
            // (100, 50).
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else if (mOval) {
            mClipPath.addOval(rect, Path.Direction.CW);
        } else if (mRadius > 0) {
            // The radii array holds x,y pairs for top-left, top-right, bottom-right and
            // bottom-left. So TOP rounds only the first two corners and BOTTOM only the last two.
            float top = mCornerType == CornerType.BOTTOM ? 0 : mRadius;
            float bottom = mCornerType == CornerType.TOP ? 0 : mRadius;
            mClipPath.addRoundRect(rect, new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mClipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Saving and then restoring to the count keeps the clip from affecting later drawing on
        // the same canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
