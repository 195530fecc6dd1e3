/*
 * Spins a view one full turn around its vertical axis over one second, slowing down toward the
 * end.
 */
package com.g07072.gamebox.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class YAnimation extends Animation {

    Camera mCamera = new Camera();
    int mCenterX;
    int mCenterY;

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Both pivot coordinates come from width/2, so a 200-pixel-wide view turns about (100,
        // 100).
        mCenterX = mCenterY = width /2;
        setDuration(1000);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        // Time 0.5 from the interpolator gives 180 degrees, and 1.0 gives a full 360.
        float rotateY = 360 * interpolatedTime;
        //接下来就是利用Camera了
        mCamera.save();
        mCamera.rotateY(rotateY);
        mCamera.getMatrix(matrix);
        // Moving the pivot to the origin before the camera rotation and back afterwards makes the
        // turn happen about the center, not the top-left corner.
        matrix.preTranslate(-mCenterX ,-mCenterY );
        matrix.postTranslate(mCenterX , mCenterY );
        mCamera.restore();
    }
}
