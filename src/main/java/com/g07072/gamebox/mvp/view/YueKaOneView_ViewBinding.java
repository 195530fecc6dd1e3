/*
 * Binds three text views and the djq_lin element of a YueKaOneView, and sends clicks on that
 * element to viewClick. The element is kept so that unbind can remove its listener, release it,
 * and refuse a second unbind.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class YueKaOneView_ViewBinding implements Unbinder {
  private YueKaOneView target;

  /**
   * Stored only so unbind can detach the click listener it adds.
   */
  private View djqLinView;

  public YueKaOneView_ViewBinding(YueKaOneView target, View source) {
    this.target = target;

    View view;
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'mDesTxt'", TextView.class);
    target.mDjqDesTxt = Utils.findRequiredViewAsType(source, R.id.djq_des, "field 'mDjqDesTxt'", TextView.class);
    target.mNumZhangTxt = Utils.findRequiredViewAsType(source, R.id.num_zhang, "field 'mNumZhangTxt'", TextView.class);
    // A missing djq_lin view makes binding throw, naming viewClick as the binding that needed it.
    view = Utils.findRequiredView(source, R.id.djq_lin, "method 'viewClick'");
    djqLinView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YueKaOneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesTxt = null;
    target.mDjqDesTxt = null;
    target.mNumZhangTxt = null;

    // Removing the listener stops the view from keeping a reference back to the unbound target.
    djqLinView.setOnClickListener(null);
    djqLinView = null;
  }
}
