/*
 * Fills LevelDetailView's image and two text fields from views under source, and sends clicks on
 * lin_coin_des to viewClick through a debouncing listener. The required-view helpers throw during
 * construction if an id is missing or a view has the wrong type. unbind nulls the fields and
 * detaches the listener, and it throws if called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class LevelDetailView_ViewBinding implements Unbinder {
  private LevelDetailView target;

  private View viewLinCoinDes;

  public LevelDetailView_ViewBinding(final LevelDetailView target, View source) {
    this.target = target;

    View view;
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mCoinTxt = Utils.findRequiredViewAsType(source, R.id.txt_coin, "field 'mCoinTxt'", TextView.class);
    target.mRuleTxt = Utils.findRequiredViewAsType(source, R.id.txt_rule, "field 'mRuleTxt'", TextView.class);
    // lin_coin_des is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.lin_coin_des, "method 'viewClick'");
    viewLinCoinDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LevelDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mCoinTxt = null;
    target.mRuleTxt = null;

    // Removing the listener stops the view from keeping the target reachable after unbind.
    viewLinCoinDes.setOnClickListener(null);
    viewLinCoinDes = null;
  }
}
