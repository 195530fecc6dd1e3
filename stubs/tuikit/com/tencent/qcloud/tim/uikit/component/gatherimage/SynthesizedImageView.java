// Stand-in for TUIKit's SynthesizedImageView: a rounded image with a default picture to fall back on.
package com.tencent.qcloud.tim.uikit.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class SynthesizedImageView extends ShadeImageView {
    private int mDefaultRes;

    public SynthesizedImageView(Context context) {
        super(context);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void defaultImage(int resId) {
        mDefaultRes = resId;
    }

    /** Shows the default picture (no image list is kept here). */
    public void load() {
        if (mDefaultRes != 0) setImageResource(mDefaultRes);
    }
}
