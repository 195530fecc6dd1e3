/*
 * Connects the header holder of RedMineDeatailAdapter to its avatar image, its name and summary
 * texts, the year text and the clickable year container. The constructor resolves each of the nine
 * views by id beneath the given root and stops with an error if one is missing. unbind sets all
 * nine fields back to null.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class RedMineDeatailAdapter$TopHolder_ViewBinding implements Unbinder {
  private RedMineDeatailAdapter.TopHolder target;

  @UiThread
  public RedMineDeatailAdapter$TopHolder_ViewBinding(RedMineDeatailAdapter.TopHolder target,
      View source) {
    this.target = target;

    // The avatar is typed as SynthesizedImageView, so the layout entry for head_img must be that
    // class or a subclass for the lookup to succeed.
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SynthesizedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
    target.txt_2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt_2'", TextView.class);
    target.txt_3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt_3'", TextView.class);
    target.txt_4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt_4'", TextView.class);
    target.txt_5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'txt_5'", TextView.class);
    target.time_lin = Utils.findRequiredViewAsType(source, R.id.time_lin, "field 'time_lin'", LinearLayout.class);
    target.year_txt = Utils.findRequiredViewAsType(source, R.id.year_txt, "field 'year_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedMineDeatailAdapter.TopHolder target = this.target;
    // A binding can be released only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.name = null;
    target.txt_1 = null;
    target.txt_2 = null;
    target.txt_3 = null;
    target.txt_4 = null;
    target.txt_5 = null;
    target.time_lin = null;
    target.year_txt = null;
  }
}
