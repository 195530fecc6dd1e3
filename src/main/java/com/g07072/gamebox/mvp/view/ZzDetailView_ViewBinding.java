/*
 * Connects ZzDetailView's fields to views found by ID in the inflated layout and sends
 * return-button clicks to viewClick. unbind undoes both.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class ZzDetailView_ViewBinding implements Unbinder {
  private ZzDetailView target;

  /**
   * Kept so that unbind can detach the click listener set below.
   */
  private View topReturnView;

  public ZzDetailView_ViewBinding(final ZzDetailView target, View source) {
    this.target = target;

    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", SynthesizedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mBeiZhu = Utils.findRequiredViewAsType(source, R.id.beizhu, "field 'mBeiZhu'", TextView.class);
    // The return button is looked up once and serves as both the mTopImg field and the click
    // source.
    View view = Utils.findRequiredView(source, R.id.top_return, "field 'mTopImg' and method 'viewClick'");
    target.mTopImg = Utils.castView(view, R.id.top_return, "field 'mTopImg'", ImageView.class);
    topReturnView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZzDetailView target = this.target;
    // target is nulled here, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.mUserName = null;
    target.mMoney = null;
    target.mTime = null;
    target.mBeiZhu = null;
    target.mTopImg = null;

    // Removing the listener drops its reference to target, which would otherwise outlive the
    // unbind.
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
