/*
 * Fills the container and cloud navigation fields of a GamePlayView from the inflated layout,
 * throwing if either id is missing or belongs to another view class. unbind nulls both fields and
 * throws IllegalStateException if it is called again after clearing.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.CloudNavView;

public final class GamePlayView_ViewBinding implements Unbinder {
  private GamePlayView target;

  public GamePlayView_ViewBinding(GamePlayView target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mCloudView = Utils.findRequiredViewAsType(source, R.id.cloud_view, "field 'mCloudView'", CloudNavView.class);
  }

  @Override
  public void unbind() {
    GamePlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mCloudView = null;
  }
}
