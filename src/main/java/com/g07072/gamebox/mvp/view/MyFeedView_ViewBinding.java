/*
 * Wires a MyFeedView to its layout by storing seven child views into the view's fields. Clicks on
 * the select-all row and the delete row are routed to the view's viewClick. Each clickable view is
 * also kept in a field of this binder so that unbind can remove its listener. After that, the
 * target and the binder drop every reference they hold.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyFeedView_ViewBinding implements Unbinder {
  private MyFeedView target;

  /**
   * Kept only so unbind can remove the select-all row's click listener.
   */
  private View view7f0a00ab;

  /**
   * Kept only so unbind can remove the delete row's click listener.
   */
  private View view7f0a020b;

  public MyFeedView_ViewBinding(final MyFeedView target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mBottomRel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'mBottomRel'", RelativeLayout.class);
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
    // One lookup serves both the field cast and the click listener. The description string names
    // both uses, so an error for a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.all_select_lin, "field 'mAllSelectLin' and method 'viewClick'");
    target.mAllSelectLin = Utils.castView(view, R.id.all_select_lin, "field 'mAllSelectLin'", LinearLayout.class);
    view7f0a00ab = view;
    // The debounced listener passes the clicked view to viewClick, which receives both rows and
    // must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_lin, "field 'mDeleteLin' and method 'viewClick'");
    target.mDeleteLin = Utils.castView(view, R.id.delete_lin, "field 'mDeleteLin'", LinearLayout.class);
    view7f0a020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFeedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mRecycle = null;
    target.mRefresh = null;
    target.mBottomRel = null;
    target.mImgSelect = null;
    target.mAllSelectLin = null;
    target.mDeleteLin = null;

    // Listeners are cleared so the views no longer hold a path back to the target.
    view7f0a00ab.setOnClickListener(null);
    view7f0a00ab = null;
    view7f0a020b.setOnClickListener(null);
    view7f0a020b = null;
  }
}
