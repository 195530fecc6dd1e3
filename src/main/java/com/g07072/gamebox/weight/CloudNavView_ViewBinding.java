/*
 * Connects CloudNavView's @BindView fields to their views in the ButterKnife manner: the
 * constructor looks up each id in the source view and casts it, and unbind sets the fields back to
 * null. Each annotated field has one line in each method, so adding or renaming a @BindView field
 * needs a matching line in both.
 */
package com.g07072.gamebox.weight;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class CloudNavView_ViewBinding implements Unbinder {
  private CloudNavView target;

  /**
   * Uses the target as its own source, so the lookups search the view's own children.
   */
  public CloudNavView_ViewBinding(CloudNavView target) {
    this(target, target);
  }

  public CloudNavView_ViewBinding(CloudNavView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the quoted field
    // name only appears in that error.
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_fram, "field 'mDeleteView'", FrameLayout.class);
    target.mExpandLin = Utils.findRequiredViewAsType(source, R.id.expand_lin, "field 'mExpandLin'", LinearLayout.class);
    target.mInLin = Utils.findRequiredViewAsType(source, R.id.in_Lin, "field 'mInLin'", LinearLayout.class);
    target.mNumImg = Utils.findRequiredViewAsType(source, R.id.num_img, "field 'mNumImg'", ImageView.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
    target.mDelayTxt = Utils.findRequiredViewAsType(source, R.id.deley_txt, "field 'mDelayTxt'", TextView.class);
    target.mRightLin = Utils.findRequiredViewAsType(source, R.id.right_lin, "field 'mRightLin'", LinearLayout.class);
    target.mPart1 = Utils.findRequiredViewAsType(source, R.id.part_1, "field 'mPart1'", LinearLayout.class);
    target.mPart2 = Utils.findRequiredViewAsType(source, R.id.part_2, "field 'mPart2'", LinearLayout.class);
    target.mPart3 = Utils.findRequiredViewAsType(source, R.id.part_3, "field 'mPart3'", LinearLayout.class);
    target.mPart4 = Utils.findRequiredViewAsType(source, R.id.part_4, "field 'mPart4'", LinearLayout.class);
    target.mClearTxt = Utils.findRequiredViewAsType(source, R.id.clear_txt, "field 'mClearTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudNavView target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteView = null;
    target.mExpandLin = null;
    target.mInLin = null;
    target.mNumImg = null;
    target.mNumTxt = null;
    target.mDelayTxt = null;
    target.mRightLin = null;
    target.mPart1 = null;
    target.mPart2 = null;
    target.mPart3 = null;
    target.mPart4 = null;
    target.mClearTxt = null;
  }
}
