/*
 * Wires a ShopPayView to its layout. The constructor looks up each required child view in source
 * and stores it in the target's fields. It also attaches a debouncing click listener to five
 * views, and every one of those listeners forwards to target.viewClick. The five clickable views
 * are kept in this object's own fields so that unbind can detach their listeners later. unbind is
 * meant to run once after construction: it clears the target's view fields and the listeners, and
 * a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;

public final class ShopPayView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind recognises that the
   * bindings were already cleared.
   */
  private ShopPayView target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. For main_step_txt and
   * see_order_txt these fields are the only references, since the target has no field for either
   * view.
   */
  private View view7f0a0816;

  private View view7f0a009b;

  private View view7f0a05bf;

  private View view7f0a051d;

  private View view7f0a0789;

  public ShopPayView_ViewBinding(final ShopPayView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent from source or the view has
    // the wrong type, so the layout must contain every id used below.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", BaseImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mDesTxt = Utils.findRequiredViewAsType(source, R.id.des_txt, "field 'mDesTxt'", TextView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
    target.mTxt12Txt = Utils.findRequiredViewAsType(source, R.id.txt_1_2, "field 'mTxt12Txt'", TextView.class);
    target.mTxt22Txt = Utils.findRequiredViewAsType(source, R.id.txt_2_2, "field 'mTxt22Txt'", TextView.class);
    target.mTxt31Txt = Utils.findRequiredViewAsType(source, R.id.txt_3_1, "field 'mTxt31Txt'", TextView.class);
    // This uses findRequiredView followed by castView rather than one call because the same view
    // both fills a field and gets a click listener. The description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.step_address, "field 'mStepAddress' and method 'viewClick'");
    target.mStepAddress = Utils.castView(view, R.id.step_address, "field 'mStepAddress'", RelativeLayout.class);
    view7f0a0816 = view;
    // Every listener calls the same viewClick and passes the clicked view, which is its only clue
    // to which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rel, "field 'mAddressRel' and method 'viewClick'");
    target.mAddressRel = Utils.castView(view, R.id.address_rel, "field 'mAddressRel'", RelativeLayout.class);
    view7f0a009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTheNameTxt = Utils.findRequiredViewAsType(source, R.id.the_name_txt, "field 'mTheNameTxt'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mAddressTxt'", TextView.class);
    target.mPaySuccessPart = Utils.findRequiredViewAsType(source, R.id.pay_success_part, "field 'mPaySuccessPart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'viewClick'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", TextView.class);
    view7f0a05bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mAddressPart = Utils.findRequiredViewAsType(source, R.id.adress_fram, "field 'mAddressPart'", FrameLayout.class);
    // This view is bound for its click only; no target field receives it.
    view = Utils.findRequiredView(source, R.id.main_step_txt, "method 'viewClick'");
    view7f0a051d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_order_txt, "method 'viewClick'");
    view7f0a0789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopPayView target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mNameTxt = null;
    target.mDesTxt = null;
    target.mMoneyTxt = null;
    target.mNumTxt = null;
    target.mTxt12Txt = null;
    target.mTxt22Txt = null;
    target.mTxt31Txt = null;
    target.mStepAddress = null;
    target.mAddressRel = null;
    target.mTheNameTxt = null;
    target.mAddressTxt = null;
    target.mPaySuccessPart = null;
    target.mNextBtn = null;
    target.mAddressPart = null;

    // Removing the listeners drops the anonymous listener objects, which capture target, so the
    // view tree no longer keeps the target reachable through them.
    view7f0a0816.setOnClickListener(null);
    view7f0a0816 = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
    view7f0a05bf.setOnClickListener(null);
    view7f0a05bf = null;
    view7f0a051d.setOnClickListener(null);
    view7f0a051d = null;
    view7f0a0789.setOnClickListener(null);
    view7f0a0789 = null;
  }
}
