/*
 * Fills eight view fields of an ExchangeCoinDialog from its layout and sends clicks on the
 * allin_txt and exchange_txt views to the dialog's clickView method. That method receives the
 * clicked view, so it can tell the two apart. The constructor must get the dialog's inflated
 * layout as source. unbind then nulls the same eight fields and removes both listeners, and may be
 * called only once.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;

public final class ExchangeCoinDialog_ViewBinding implements Unbinder {
  private ExchangeCoinDialog target;

  private View view7f0a00ae;

  private View view7f0a029b;

  public ExchangeCoinDialog_ViewBinding(final ExchangeCoinDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with an exception naming the quoted field if the id
    // is absent under source or the view has another type, so a layout that drops one of these ids
    // breaks binding here.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", BaseImageView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputView'", EditText.class);
    target.mRightTxt = Utils.findRequiredViewAsType(source, R.id.right_txt, "field 'mRightTxt'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mRightImg'", ImageView.class);
    target.mLeftImg = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'mLeftImg'", ImageView.class);
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    // These two views only carry click handling, so no field is set; the view is kept so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.allin_txt, "method 'clickView'");
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_txt, "method 'clickView'");
    view7f0a029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeCoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mHeadImg = null;
    target.mMoneyTxt = null;
    target.mInputView = null;
    target.mRightTxt = null;
    target.mRightImg = null;
    target.mLeftImg = null;
    target.mTxt1 = null;

    // Once the listeners are removed, a click on a view that outlives this binding no longer
    // reaches clickView.
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a029b.setOnClickListener(null);
    view7f0a029b = null;
  }
}
