/*
 * Implements the Unbinder that ButterKnife.bind returns for UpDialog. The constructor finds the
 * num and text views in the given root and assigns them to the dialog's fields, throwing if either
 * is missing or is not a TextView. unbind clears those fields again.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class UpDialog_ViewBinding implements Unbinder {
  private UpDialog target;

  @UiThread
  public UpDialog_ViewBinding(UpDialog target, View source) {
    this.target = target;

    target.mProgressTxt = Utils.findRequiredViewAsType(source, R.id.num, "field 'mProgressTxt'", TextView.class);
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTitleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpDialog target = this.target;
    // unbind may run only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressTxt = null;
    target.mTitleTxt = null;
  }
}
