/*
 * Binds ShopQuestionDialog's mContainer frame and sends clicks on the sure button to its clickView
 * method; unbind nulls the field and removes the listener.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class ShopQuestionDialog_ViewBinding implements Unbinder {
  private ShopQuestionDialog target;

  private View viewSureBtn;

  /**
   * Marked for the UI thread, since it looks up views and attaches listeners.
   */
  @UiThread
  public ShopQuestionDialog_ViewBinding(final ShopQuestionDialog target, View source) {
    this.target = target;

    // Throws if fram_container is missing or is not a FrameLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fram_container, "field 'mContainer'", FrameLayout.class);
    viewSureBtn = Utils.findRequiredView(source, R.id.sure_btn, "method 'clickView'");
    viewSureBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopQuestionDialog target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;

    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
  }
}
