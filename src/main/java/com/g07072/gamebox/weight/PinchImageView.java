/*
 * Zoom and pan change the view's own scale and translation properties, not an image matrix, so the
 * whole view grows and moves inside its parent. The scale detector sees every event first.
 * onTouchEvent then adds one-finger drags, using raw screen coordinates saved from the previous
 * event.
 */
package com.g07072.gamebox.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that two fingers zoom (1x to 4x) and one finger drags while zoomed; a tap still clicks.
 */
public class PinchImageView extends AppCompatImageView {
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The product is clamped to the range 1 to 4. For example, 3.5 times a factor of
                // 1.5 is 5.25, which is kept at 4.
                mScale = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(mScale);
                setScaleY(mScale);
                // Back at 1x, any drag offset is dropped so the image returns to its place.
                if (mScale == 1f) {
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && mScale > 1f && !mScaleDetector.isInProgress() && !Float.isNaN(mLastX)) {
            setTranslationX(getTranslationX() + event.getRawX() - mLastX);
            setTranslationY(getTranslationY() + event.getRawY() - mLastY);
        }
        // Set to NaN when a finger lifts, which makes the next move skip. This keeps the remaining
        // finger's first position from causing a jump.
        mLastX = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? Float.NaN : event.getRawX();
        mLastY = event.getRawY();
        // While zoomed, every event is consumed, so the click handling in super runs only at 1x.
        return mScale > 1f || super.onTouchEvent(event);
    }
}
