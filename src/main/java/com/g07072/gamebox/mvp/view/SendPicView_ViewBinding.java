/*
 * Connects the four SendPicView widget fields to their views by id and clears them again on
 * unbind.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class SendPicView_ViewBinding implements Unbinder {
  private SendPicView target;

  /**
   * Each lookup fails with an exception if its id is missing or the view has the wrong type, so
   * the layout must contain all four.
   */
  public SendPicView_ViewBinding(SendPicView target, View source) {
    this.target = target;

    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleEdit'", EditText.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    SendPicView target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to the layout's widgets.
    target.mNumTxt = null;
    target.mRecycle = null;
    target.mTitleEdit = null;
    target.mContentEdit = null;
  }
}
