/*
 * Butter Knife binding for RedRecordView. The constructor looks up the required views and assigns
 * them to the target's fields. On the return and detail images it also installs click listeners
 * that forward to viewClick, and it keeps those two views so unbind can detach the listeners.
 * unbind clears the target's fields and the listeners, and throws if it is called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedRecordView_ViewBinding implements Unbinder {
  private RedRecordView target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View mReturnImgView;

  private View mPtbDetailView;

  public RedRecordView_ViewBinding(RedRecordView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.return_img, "field 'mReturnImg' and method 'viewClick'");
    target.mReturnImg = Utils.castView(view, R.id.return_img, "field 'mReturnImg'", ImageView.class);
    mReturnImgView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive too quickly after one another,
    // then forwards the click to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptb_detail, "field 'mPtbDetailImg' and method 'viewClick'");
    target.mPtbDetailImg = Utils.castView(view, R.id.ptb_detail, "field 'mPtbDetailImg'", ImageView.class);
    mPtbDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RedRecordView target = this.target;
    // Fails on a second call, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.mReturnImg = null;
    target.mPtbDetailImg = null;

    // The anonymous listeners capture the target, so clearing them releases the view after unbind.
    mReturnImgView.setOnClickListener(null);
    mReturnImgView = null;
    mPtbDetailView.setOnClickListener(null);
    mPtbDetailView = null;
  }
}
