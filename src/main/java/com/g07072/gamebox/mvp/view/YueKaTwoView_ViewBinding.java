/*
 * Binds YueKaTwoView's description text and djq_lin row from its layout and routes clicks on that
 * row to viewClick; unbind reverses both.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class YueKaTwoView_ViewBinding implements Unbinder {
  private YueKaTwoView target;

  private View djqLinView;

  public YueKaTwoView_ViewBinding(YueKaTwoView target, View source) {
    this.target = target;

    target.mLhDesTxt = Utils.findRequiredViewAsType(source, R.id.lianghao_des, "field 'mLhDesTxt'", TextView.class);
    // djq_lin is found once and serves as both mBtbLin, cast to LinearLayout, and the click
    // source, whose listener is debounced.
    View view = Utils.findRequiredView(source, R.id.djq_lin, "field 'mBtbLin' and method 'viewClick'");
    target.mBtbLin = Utils.castView(view, R.id.djq_lin, "field 'mBtbLin'", LinearLayout.class);
    djqLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YueKaTwoView target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLhDesTxt = null;
    target.mBtbLin = null;

    djqLinView.setOnClickListener(null);
    djqLinView = null;
  }
}
