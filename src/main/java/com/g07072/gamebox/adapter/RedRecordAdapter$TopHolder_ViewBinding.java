/*
 * Connects the header holder of RedRecordAdapter to its avatar, its name and greeting texts, and
 * its amount, currency and status texts. The constructor resolves all seven views by id beneath
 * the given root and raises an error if any is missing. unbind clears the seven fields again.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class RedRecordAdapter$TopHolder_ViewBinding implements Unbinder {
  private RedRecordAdapter.TopHolder target;

  @UiThread
  public RedRecordAdapter$TopHolder_ViewBinding(RedRecordAdapter.TopHolder target, View source) {
    this.target = target;

    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SynthesizedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.money_txt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'money_txt'", TextView.class);
    target.ptb_txt = Utils.findRequiredViewAsType(source, R.id.ptb_txt, "field 'ptb_txt'", TextView.class);
    target.txt_des_1 = Utils.findRequiredViewAsType(source, R.id.txt_des_1, "field 'txt_des_1'", TextView.class);
    // des_red_txt holds the claim-progress line, which the adapter shows or hides depending on
    // whether header data is present.
    target.des_red_txt = Utils.findRequiredViewAsType(source, R.id.des_red_txt, "field 'des_red_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedRecordAdapter.TopHolder target = this.target;
    // A repeated unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.name = null;
    target.des = null;
    target.money_txt = null;
    target.ptb_txt = null;
    target.txt_des_1 = null;
    target.des_red_txt = null;
  }
}
