/*
 * Binds AddAddressView the same way: four text fields and a switch image are assigned to the
 * target, and clicks on the switch image, add_btn and view_3 all go to viewClick through
 * debouncing listeners. unbind clears the fields, detaches the three listeners and throws if it is
 * called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class AddAddressView_ViewBinding implements Unbinder {
  private AddAddressView target;

  private View switchImgView;

  private View addBtnView;

  private View view3View;

  public AddAddressView_ViewBinding(final AddAddressView target, View source) {
    this.target = target;

    View view;
    // mAddressTxt is looked up as a TextView, while the other three text fields are EditTexts.
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", EditText.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", EditText.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'mAddressTxt'", TextView.class);
    target.mDetailAddressTxt = Utils.findRequiredViewAsType(source, R.id.detail_txt, "field 'mDetailAddressTxt'", EditText.class);
    // The switch image is both a field and a click source; add_btn and view_3 are click-only.
    view = Utils.findRequiredView(source, R.id.switch_img, "field 'mSwitchImg' and method 'viewClick'");
    target.mSwitchImg = Utils.castView(view, R.id.switch_img, "field 'mSwitchImg'", ImageView.class);
    switchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'viewClick'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_3, "method 'viewClick'");
    view3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressView target = this.target;
    // The first unbind nulls target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTxt = null;
    target.mPhoneTxt = null;
    target.mAddressTxt = null;
    target.mDetailAddressTxt = null;
    target.mSwitchImg = null;

    // The listeners are detached before the references are dropped, so the views stop holding the
    // target.
    switchImgView.setOnClickListener(null);
    switchImgView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    view3View.setOnClickListener(null);
    view3View = null;
  }
}
