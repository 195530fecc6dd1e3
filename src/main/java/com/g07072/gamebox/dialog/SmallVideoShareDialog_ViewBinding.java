/*
 * Binds SmallVideoShareDialog's top image, game image and the text view it calls mGameNameTxt, and
 * routes the sure, cancle and center_cons views to viewClick. unbind clears the three fields and
 * the three listeners.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

public final class SmallVideoShareDialog_ViewBinding implements Unbinder {
  private SmallVideoShareDialog target;

  private View viewSureBtn;

  private View viewCancle;

  private View viewCenterCons;

  @UiThread
  public SmallVideoShareDialog_ViewBinding(final SmallVideoShareDialog target, View source) {
    this.target = target;

    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", ShadeImageView.class);
    // mGameNameTxt is bound to the view with id des, so the layout must use that id for the field.
    target.mGameNameTxt = Utils.findRequiredViewAsType(source, R.id.des, "field 'mGameNameTxt'", TextView.class);
    viewSureBtn = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
    // The debounced listener drops rapid repeat taps, so one tap yields one viewClick call.
    viewSureBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    viewCancle = Utils.findRequiredView(source, R.id.cancle, "method 'viewClick'");
    viewCancle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    viewCenterCons = Utils.findRequiredView(source, R.id.center_cons, "method 'viewClick'");
    viewCenterCons.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoShareDialog target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTop = null;
    target.mGameImg = null;
    target.mGameNameTxt = null;

    // Each of the three click views loses its listener and its reference, matching the three set
    // in the constructor.
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewCenterCons.setOnClickListener(null);
    viewCenterCons = null;
  }
}
