/*
 * Binds RemainMoneyView's three description texts and its top bar from source, and routes clicks
 * on the next button to the target's viewClick. The button's View is kept only here, with no field
 * on the target. That way unbind can remove its listener after it nulls the four target fields.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public final class RemainMoneyView_ViewBinding implements Unbinder {
  private RemainMoneyView target;

  private View mNextBtnView;

  public RemainMoneyView_ViewBinding(RemainMoneyView target, View source) {
    this.target = target;

    View view;
    target.mDesTxt1 = Utils.findRequiredViewAsType(source, R.id.des_txt_1, "field 'mDesTxt1'", TextView.class);
    target.mDesTxt2 = Utils.findRequiredViewAsType(source, R.id.des_txt_2, "field 'mDesTxt2'", TextView.class);
    target.mDesTxt3 = Utils.findRequiredViewAsType(source, R.id.des_txt_3, "field 'mDesTxt3'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'viewClick'");
    mNextBtnView = view;
    // The debouncing listener ignores a second tap that lands before the first click's reset runs,
    // so viewClick fires once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemainMoneyView target = this.target;
    // A repeat unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesTxt1 = null;
    target.mDesTxt2 = null;
    target.mDesTxt3 = null;
    target.mTopView = null;

    // Without this, the button would still call viewClick on a target whose fields are null.
    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
  }
}
