/*
 * Fills ShopAddressView's refresh layout, recycler and top bar fields from the given root, and
 * sends clicks on the add button to viewClick. unbind nulls those fields, detaches the listener
 * and may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShopAddressView_ViewBinding implements Unbinder {
  private ShopAddressView target;

  /**
   * Kept only so unbind can remove the listener from the add button.
   */
  private View viewAddBtn;

  public ShopAddressView_ViewBinding(final ShopAddressView target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    // The add button is only looked up for its listener; it has no field in ShopAddressView.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'viewClick'");
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddressView target = this.target;
    // The target is cleared before the fields, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
    target.mTopView = null;

    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
