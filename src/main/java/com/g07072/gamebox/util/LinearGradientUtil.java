/*
 * Blends two colors channel by channel to give the color at a fraction of the way between them,
 * always fully opaque.
 */
package com.g07072.gamebox.util;

import android.graphics.Color;

public class LinearGradientUtil {

    private int mStartColor;
    private int mEndColor;

    public LinearGradientUtil(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public void setStartColor(int startColor){
        mStartColor=startColor;
    }

    public void setEndColor(int endColor){
        mEndColor=endColor;
    }

    public int getColor(float fraction) {
        int redStart = Color.red(mStartColor);
        int blueStart = Color.blue(mStartColor);
        int greenStart = Color.green(mStartColor);

        int redEnd = Color.red(mEndColor);
        int blueEnd = Color.blue(mEndColor);
        int greenEnd = Color.green(mEndColor);

        // Each channel moves linearly from start to end, and adding 0.5 before truncating rounds
        // the result. For example, red from 0 to 255 at fraction 0.5 gives 0 + 127.5 + 0.5 = 128.
        // Fractions outside 0 to 1 are not clamped, and the alpha of both end colors is ignored.
        int red = (int) (redStart + ((redEnd - redStart) * fraction + 0.5));
        int blue = (int) (blueStart + ((blueEnd - blueStart) * fraction + 0.5));
        int green = (int) (greenStart + ((greenEnd - greenStart) * fraction + 0.5));

        return Color.argb(255, red, green, blue);
    }
}
