/*
 * Binds YueKaView's top bar, price texts, time text and five images from its layout, and attaches
 * a listener on btn that calls viewClick. unbind nulls those fields and detaches the listener, and
 * it can run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public class YueKaView_ViewBinding implements Unbinder {
  private YueKaView target;

  /**
   * btn has no target field, so this reference is the only way unbind can reach it to remove its
   * listener.
   */
  private View btnView;

  public YueKaView_ViewBinding(YueKaView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not the requested class,
    // naming the field in the message, so layout mismatches surface at bind time.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mJiKaMoney = Utils.findRequiredViewAsType(source, R.id.jika_money, "field 'mJiKaMoney'", TextView.class);
    target.mYueKaMoney = Utils.findRequiredViewAsType(source, R.id.yueka_money, "field 'mYueKaMoney'", TextView.class);
    target.mOrigMoneyJiKa = Utils.findRequiredViewAsType(source, R.id.orig_money_left, "field 'mOrigMoneyJiKa'", TextView.class);
    target.mOrigMoneyYueKa = Utils.findRequiredViewAsType(source, R.id.orig_money_right, "field 'mOrigMoneyYueKa'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTxt'", TextView.class);
    target.mBubleImg = Utils.findRequiredViewAsType(source, R.id.buble_img, "field 'mBubleImg'", ImageView.class);
    target.mGiftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'mGiftImg'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mDjqImg = Utils.findRequiredViewAsType(source, R.id.djq_img, "field 'mDjqImg'", ImageView.class);
    target.mYuYinImg = Utils.findRequiredViewAsType(source, R.id.yuyin_img, "field 'mYuYinImg'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    btnView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the pending one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YueKaView target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mJiKaMoney = null;
    target.mYueKaMoney = null;
    target.mOrigMoneyJiKa = null;
    target.mOrigMoneyYueKa = null;
    target.mTimeTxt = null;
    target.mBubleImg = null;
    target.mGiftImg = null;
    target.mHeadImg = null;
    target.mDjqImg = null;
    target.mYuYinImg = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
