/*
 * Connects a GiftDetailView to the views in its root layout: the constructor finds each required
 * view by id, casts it into the matching target field, and sends clicks on the button to
 * target.viewClick. unbind reverses all of this and can run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class GiftDetailView_ViewBinding implements Unbinder {
  private GiftDetailView target;

  /**
   * Kept apart from target.mBtn so unbind can still detach the click listener after the target's
   * fields are nulled.
   */
  private View btnView;

  public GiftDetailView_ViewBinding(final GiftDetailView target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mTxt1_1 = Utils.findRequiredViewAsType(source, R.id.txt_1_1, "field 'mTxt1_1'", TextView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mTxt2_2 = Utils.findRequiredViewAsType(source, R.id.txt_2_2, "field 'mTxt2_2'", TextView.class);
    // The button is found once as a plain View, so the same instance is both cast into mBtn and
    // given the listener. The description string is put into the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'viewClick'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
    btnView = view;
    // The debouncing listener ignores further clicks on any debounced view until the current click
    // has been handled, so a double tap does not run viewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mVipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'mVipImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    GiftDetailView target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTxtNum = null;
    target.mTxtTime = null;
    target.mTxt1 = null;
    target.mTxt1_1 = null;
    target.mTxt2 = null;
    target.mTxt2_2 = null;
    target.mBtn = null;
    target.mVipImg = null;

    // Removing the listener drops the anonymous listener's reference to target from the button.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
