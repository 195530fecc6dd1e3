/*
 * Connects a YueKaPayView to the views of its inflated layout. The constructor looks up each
 * required view by resource id, stores it in the target's fields and attaches click listeners that
 * forward to target.viewClick. unbind undoes all of this. The eight clickable views are also kept
 * in private fields so that unbind can detach their listeners, including those that have no field
 * on the target. unbind may run only once after construction.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class YueKaPayView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind sets it to null and relies on that null
   * to reject a second call.
   */
  private YueKaPayView target;

  /**
   * These eight fields keep each view whose listener the constructor set. Four of them (zfb_rel,
   * wx_rel, yl_rel, btn) have no matching target field, so this is the only reference unbind has
   * to them.
   */
  private View part1View;

  private View part2View;

  private View part3View;

  private View ptbRelView;

  private View zfbRelView;

  private View wxRelView;

  private View ylRelView;

  private View btnView;

  /**
   * source is the root of the inflated layout. Utils.findRequiredView throws an
   * IllegalStateException naming the quoted field or method when an id is absent, so a layout
   * missing any of these ids fails here rather than later.
   */
  public YueKaPayView_ViewBinding(YueKaPayView target, View source) {
    this.target = target;

    View view;
    // An id that backs both a field and the click method is looked up once. castView then fails if
    // the view is not a RelativeLayout, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.part_1, "field 'mPart1' and method 'viewClick'");
    target.mPart1 = Utils.castView(view, R.id.part_1, "field 'mPart1'", RelativeLayout.class);
    part1View = view;
    // All eight listeners are DebouncingOnClickListener instances forwarding to the same
    // viewClick, which has to tell the views apart by id; rapid repeat taps are dropped before
    // reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_2, "field 'mPart2' and method 'viewClick'");
    target.mPart2 = Utils.castView(view, R.id.part_2, "field 'mPart2'", RelativeLayout.class);
    part2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_3, "field 'mPart3' and method 'viewClick'");
    target.mPart3 = Utils.castView(view, R.id.part_3, "field 'mPart3'", RelativeLayout.class);
    part3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Display-only views are found and cast in one call with no listener, so unbind only has to
    // null the target field.
    target.mJiKaMoney = Utils.findRequiredViewAsType(source, R.id.jika_money, "field 'mJiKaMoney'", TextView.class);
    target.mYueKaMoney = Utils.findRequiredViewAsType(source, R.id.money_month, "field 'mYueKaMoney'", TextView.class);
    target.mSevenMoney = Utils.findRequiredViewAsType(source, R.id.seven_money, "field 'mSevenMoney'", TextView.class);
    target.mNeedMoneyTxt = Utils.findRequiredViewAsType(source, R.id.need_money_txt, "field 'mNeedMoneyTxt'", TextView.class);
    target.mWxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'mWxSelectImg'", ImageView.class);
    target.mZfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'mZfbSelectImg'", ImageView.class);
    target.mPtbSelectImg = Utils.findRequiredViewAsType(source, R.id.ptb_select_img, "field 'mPtbSelectImg'", ImageView.class);
    target.mYlSelectImg = Utils.findRequiredViewAsType(source, R.id.yl_select_img, "field 'mYlSelectImg'", ImageView.class);
    target.mZfbTxt = Utils.findRequiredViewAsType(source, R.id.zfb_txt, "field 'mZfbTxt'", TextView.class);
    target.mWxTxt = Utils.findRequiredViewAsType(source, R.id.wx_txt, "field 'mWxTxt'", TextView.class);
    target.mPtbTxt = Utils.findRequiredViewAsType(source, R.id.ptb_txt, "field 'mPtbTxt'", TextView.class);
    target.mYlTxt = Utils.findRequiredViewAsType(source, R.id.yl_txt, "field 'mYlTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ptb_rel, "field 'mPtbRel' and method 'viewClick'");
    target.mPtbRel = Utils.castView(view, R.id.ptb_rel, "field 'mPtbRel'", RelativeLayout.class);
    ptbRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // line_4 is stored as a plain View without a cast, so any view type satisfies mPtbView.
    target.mPtbView = Utils.findRequiredView(source, R.id.line_4, "field 'mPtbView'");
    target.mPtbDanWeiTxt = Utils.findRequiredViewAsType(source, R.id.ptb_danwei_txt, "field 'mPtbDanWeiTxt'", TextView.class);
    target.mMoneyDanWeiTxt = Utils.findRequiredViewAsType(source, R.id.danwei_txt, "field 'mMoneyDanWeiTxt'", TextView.class);
    // Clickable-only id: nothing is written to the target, and the view survives only in the
    // private field.
    view = Utils.findRequiredView(source, R.id.zfb_rel, "method 'viewClick'");
    zfbRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rel, "method 'viewClick'");
    wxRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_rel, "method 'viewClick'");
    ylRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YueKaPayView target = this.target;
    // Makes unbind single-use: the second call finds target already null and throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPart1 = null;
    target.mPart2 = null;
    target.mPart3 = null;
    target.mJiKaMoney = null;
    target.mYueKaMoney = null;
    target.mSevenMoney = null;
    target.mNeedMoneyTxt = null;
    target.mWxSelectImg = null;
    target.mZfbSelectImg = null;
    target.mPtbSelectImg = null;
    target.mYlSelectImg = null;
    target.mZfbTxt = null;
    target.mWxTxt = null;
    target.mPtbTxt = null;
    target.mYlTxt = null;
    target.mPtbRel = null;
    target.mPtbView = null;
    target.mPtbDanWeiTxt = null;
    target.mMoneyDanWeiTxt = null;

    // Each listener is removed before its reference is dropped, so none of the eight views can
    // call viewClick on the unbound target afterwards.
    part1View.setOnClickListener(null);
    part1View = null;
    part2View.setOnClickListener(null);
    part2View = null;
    part3View.setOnClickListener(null);
    part3View = null;
    ptbRelView.setOnClickListener(null);
    ptbRelView = null;
    zfbRelView.setOnClickListener(null);
    zfbRelView = null;
    wxRelView.setOnClickListener(null);
    wxRelView = null;
    ylRelView.setOnClickListener(null);
    ylRelView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
