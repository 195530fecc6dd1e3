/*
 * Binds TrobleView's mRecycler to the view with id recycle and nulls it again in unbind, which
 * runs once and throws IllegalStateException on a second call.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class TrobleView_ViewBinding implements Unbinder {
  private TrobleView target;

  public TrobleView_ViewBinding(TrobleView target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no recycle view or that view is not a
    // RecyclerView.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrobleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
