/*
 * Connects the list row holder of RedMineDeatailAdapter to the five text views inside its row, and
 * later releases them. The constructor looks up each view by id under the given root, stores it in
 * the holder's fields and fails at once if a required view is missing; unbind then nulls the same
 * fields so the holder no longer refers to the row's views.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class RedMineDeatailAdapter$ListHolder_ViewBinding implements Unbinder {
  private RedMineDeatailAdapter.ListHolder target;

  @UiThread
  public RedMineDeatailAdapter$ListHolder_ViewBinding(RedMineDeatailAdapter.ListHolder target,
      View source) {
    this.target = target;

    target.red_type = Utils.findRequiredViewAsType(source, R.id.red_type, "field 'red_type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.txt_pin = Utils.findRequiredViewAsType(source, R.id.txt_pin, "field 'txt_pin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedMineDeatailAdapter.ListHolder target = this.target;
    // Clearing this.target first makes unbind single-use: a second call sees null and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red_type = null;
    target.time = null;
    target.money = null;
    target.des = null;
    target.txt_pin = null;
  }
}
