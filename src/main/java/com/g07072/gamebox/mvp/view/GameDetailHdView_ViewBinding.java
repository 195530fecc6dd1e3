/*
 * Looks up the article list of a GameDetailHdView by id, failing if it is missing, and clears it
 * on unbind, which throws if repeated.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class GameDetailHdView_ViewBinding implements Unbinder {
  private GameDetailHdView target;

  public GameDetailHdView_ViewBinding(GameDetailHdView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameDetailHdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
