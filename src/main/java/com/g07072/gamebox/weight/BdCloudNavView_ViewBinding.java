/*
 * Binds BdCloudNavView's annotated fields to views in its inflated layout and releases them again
 * in unbind.
 */
package com.g07072.gamebox.weight;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class BdCloudNavView_ViewBinding implements Unbinder {
  private BdCloudNavView target;

  /**
   * Uses the view itself as the root to search.
   */
  public BdCloudNavView_ViewBinding(BdCloudNavView target) {
    this(target, target);
  }

  /**
   * Each lookup is required, and ButterKnife throws if the id is absent or the view has a
   * different type, so a layout missing any of these ids fails while binding.
   */
  public BdCloudNavView_ViewBinding(BdCloudNavView target, View source) {
    this.target = target;

    target.mExpandLin = Utils.findRequiredViewAsType(source, R.id.expand_lin, "field 'mExpandLin'", LinearLayout.class);
    target.mLin2 = Utils.findRequiredViewAsType(source, R.id.lin_2, "field 'mLin2'", LinearLayout.class);
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'mBottomLin'", LinearLayout.class);
    target.mInLin = Utils.findRequiredViewAsType(source, R.id.in_Lin, "field 'mInLin'", LinearLayout.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
    target.mDelayTxt = Utils.findRequiredViewAsType(source, R.id.deley_txt, "field 'mDelayTxt'", TextView.class);
    target.mPart1 = Utils.findRequiredViewAsType(source, R.id.part_1, "field 'mPart1'", LinearLayout.class);
    target.mPart2 = Utils.findRequiredViewAsType(source, R.id.part_2, "field 'mPart2'", LinearLayout.class);
    target.mPart3 = Utils.findRequiredViewAsType(source, R.id.part_3, "field 'mPart3'", LinearLayout.class);
    target.mPart4 = Utils.findRequiredViewAsType(source, R.id.part_4, "field 'mPart4'", LinearLayout.class);
    target.mClearTxt = Utils.findRequiredViewAsType(source, R.id.clear_txt, "field 'mClearTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    BdCloudNavView target = this.target;
    // A second unbind is rejected, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandLin = null;
    target.mLin2 = null;
    target.mBottomLin = null;
    target.mInLin = null;
    target.mNumTxt = null;
    target.mDelayTxt = null;
    target.mPart1 = null;
    target.mPart2 = null;
    target.mPart3 = null;
    target.mPart4 = null;
    target.mClearTxt = null;
    target.mNameTxt = null;
  }
}
