/*
 * Assigns the header view of the inflated layout to GameMsgView.mTopView and clears it again on
 * unbind. A missing id makes construction throw, and a second unbind throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public class GameMsgView_ViewBinding implements Unbinder {
  private GameMsgView target;

  public GameMsgView_ViewBinding(GameMsgView target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    GameMsgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
  }
}
