/*
 * Implements the Unbinder for UpImgDialog. The constructor finds the num view in the given root
 * and stores it in mNumTxt, throwing if the view is absent or is not a TextView. unbind clears
 * that field.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class UpImgDialog_ViewBinding implements Unbinder {
  private UpImgDialog target;

  @UiThread
  public UpImgDialog_ViewBinding(UpImgDialog target, View source) {
    this.target = target;

    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNumTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpImgDialog target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumTxt = null;
  }
}
