/*
 * Binds SmallVideoCommentDialog's title, list, refresh layout, comment text and outer layout, and
 * sends clicks from four views (the comment text, close, smile and send area) to its single
 * viewClick method. unbind nulls the fields and removes all four listeners.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmallVideoCommentDialog_ViewBinding implements Unbinder {
  private SmallVideoCommentDialog target;

  private View viewCommentText;

  private View viewCloseImg;

  private View viewSmileImg;

  private View viewFramSend;

  @UiThread
  public SmallVideoCommentDialog_ViewBinding(final SmallVideoCommentDialog target, View source) {
    this.target = target;

    // One local variable is reused for each clickable lookup, and each result is also saved to its
    // own field so unbind can reach it later.
    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // The comment text is both a bound field and a click source, so it is found once, then cast to
    // TextView for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.comment_text, "field 'mCommentTxt' and method 'viewClick'");
    target.mCommentTxt = Utils.castView(view, R.id.comment_text, "field 'mCommentTxt'", TextView.class);
    viewCommentText = view;
    // Debounced, so rapid repeat taps do not call viewClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mAllRel = Utils.findRequiredViewAsType(source, R.id.all_rel, "field 'mAllRel'", RelativeLayout.class);
    // The close, smile and send views are click-only and have no field on the dialog.
    view = Utils.findRequiredView(source, R.id.close_img, "method 'viewClick'");
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smile_img, "method 'viewClick'");
    viewSmileImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fram_send, "method 'viewClick'");
    viewFramSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoCommentDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mCommentTxt = null;
    target.mAllRel = null;

    // Every view that received a listener has it removed here, one per saved click view.
    viewCommentText.setOnClickListener(null);
    viewCommentText = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewSmileImg.setOnClickListener(null);
    viewSmileImg = null;
    viewFramSend.setOnClickListener(null);
    viewFramSend = null;
  }
}
