/*
 * Connects the list row holder of RedRecordAdapter to its avatar image and its name, time and
 * amount texts. The constructor finds each of the four views by id under the given root and fails
 * if one is missing. unbind nulls the four fields so the holder no longer refers to them.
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

public class RedRecordAdapter$ListHolder_ViewBinding implements Unbinder {
  private RedRecordAdapter.ListHolder target;

  @UiThread
  public RedRecordAdapter$ListHolder_ViewBinding(RedRecordAdapter.ListHolder target, View source) {
    this.target = target;

    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", SynthesizedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedRecordAdapter.ListHolder target = this.target;
    // Only one unbind per binding: target is cleared before the fields, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.name = null;
    target.time = null;
    target.money = null;
  }
}
