/*
 * Wires a LevelPkView to its inflated layout: the constructor looks up eleven views under the
 * source view by resource id and assigns them to the target's fields, and unbind sets those fields
 * back to null. Construction must come first. Unbind may run only once per instance, because it
 * nulls the stored target and a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;
import com.g07072.gamebox.weight.TopView;

public final class LevelPkView_ViewBinding implements Unbinder {
    private LevelPkView target;

    public LevelPkView_ViewBinding(LevelPkView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // is not of the requested class, so the layout must contain every one of these ids with a
        // matching type.
        target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImg1'", BaseImageView.class);
        target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", BaseImageView.class);
        target.mTxt11 = Utils.findRequiredViewAsType(source, R.id.txt_1_1, "field 'mTxt11'", TextView.class);
        target.mTxt12 = Utils.findRequiredViewAsType(source, R.id.txt_1_2, "field 'mTxt12'", TextView.class);
        target.mTxt13 = Utils.findRequiredViewAsType(source, R.id.txt_1_3, "field 'mTxt13'", TextView.class);
        target.mTxt21 = Utils.findRequiredViewAsType(source, R.id.txt_2_1, "field 'mTxt21'", TextView.class);
        target.mTxt22 = Utils.findRequiredViewAsType(source, R.id.txt_2_2, "field 'mTxt22'", TextView.class);
        target.mTxt23 = Utils.findRequiredViewAsType(source, R.id.txt_2_3, "field 'mTxt23'", TextView.class);
        target.mWinImg1 = Utils.findRequiredViewAsType(source, R.id.win_img_1, "field 'mWinImg1'", ImageView.class);
        target.mWinImg2 = Utils.findRequiredViewAsType(source, R.id.win_img_2, "field 'mWinImg2'", ImageView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    }

    @Override
    public void unbind() {
        LevelPkView target = this.target;
        // A second unbind hits this check because the first call already set target to null just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg1 = null;
        target.mImg2 = null;
        target.mTxt11 = null;
        target.mTxt12 = null;
        target.mTxt13 = null;
        target.mTxt21 = null;
        target.mTxt22 = null;
        target.mTxt23 = null;
        target.mWinImg1 = null;
        target.mWinImg2 = null;
        target.mTopView = null;
    }
}
