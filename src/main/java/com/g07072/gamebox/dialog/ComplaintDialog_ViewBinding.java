/*
 * Binds ComplaintDialog's mRecyclerView to the view with id recycle under the given root, throwing
 * if that view is missing or is not a RecyclerView. unbind clears the field once and throws
 * IllegalStateException on a second call.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class ComplaintDialog_ViewBinding implements Unbinder {
  private ComplaintDialog target;

  public ComplaintDialog_ViewBinding(final ComplaintDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComplaintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
