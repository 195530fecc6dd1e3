/*
 * Looks up the recycler view in the root view and stores it into MySelectGameView's mRecycle,
 * which initData uses. unbind clears it and throws on a repeat call, because the target reference
 * is dropped first.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class MySelectGameView_ViewBinding implements Unbinder {
  private MySelectGameView target;

  public MySelectGameView_ViewBinding(MySelectGameView target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MySelectGameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
  }
}
