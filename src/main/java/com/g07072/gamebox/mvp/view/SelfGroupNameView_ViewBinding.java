/*
 * Assigns SelfGroupNameView's topview and content fields from views found by id under source,
 * throwing if either is missing, and nulls both on unbind.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public class SelfGroupNameView_ViewBinding implements Unbinder {
  private SelfGroupNameView target;

  public SelfGroupNameView_ViewBinding(SelfGroupNameView target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTxt'", EditText.class);
  }

  @Override
  public void unbind() {
    SelfGroupNameView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mContentTxt = null;
  }
}
