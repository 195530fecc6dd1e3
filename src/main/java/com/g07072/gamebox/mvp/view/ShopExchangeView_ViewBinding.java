/*
 * Fills ShopExchangeView's recycler, refresh layout, button label, user image, balance text and
 * title fields from the given root. Three further views, the bottom button, the back arrow and the
 * top-right image, have no fields and get only click listeners that all call the same viewClick,
 * so that method must tell them apart by id. unbind nulls the six fields, detaches all three
 * listeners and throws on a second call.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShopExchangeView_ViewBinding implements Unbinder {
  private ShopExchangeView target;

  /**
   * These three references exist only so unbind can detach the click listeners.
   */
  private View viewBtnBottom;

  private View viewTopReturn;

  private View viewTopRightImg;

  public ShopExchangeView_ViewBinding(final ShopExchangeView target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mBtnName = Utils.findRequiredViewAsType(source, R.id.btn_name, "field 'mBtnName'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", BaseImageView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    // The bottom button is bound for clicks only; mBtnName is the separate view holding its label.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "method 'viewClick'");
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    viewTopReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // All three clickable views share viewClick, so adding another one means adding a matching id
    // case there.
    view = Utils.findRequiredView(source, R.id.top_right_img, "method 'viewClick'");
    viewTopRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopExchangeView target = this.target;
    // Clearing the target first makes a repeated call fail here rather than touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
    target.mBtnName = null;
    target.mUserImg = null;
    target.mMoneyTxt = null;
    target.mTopTitle = null;

    // Listeners are removed so none of the views keeps a reference back to the target after
    // unbinding.
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewTopReturn.setOnClickListener(null);
    viewTopReturn = null;
    viewTopRightImg.setOnClickListener(null);
    viewTopRightImg = null;
  }
}
