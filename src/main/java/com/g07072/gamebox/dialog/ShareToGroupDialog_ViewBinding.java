/*
 * Connects ShareToGroupDialog's annotated fields to views found in a given root and routes three
 * clickable views to its viewClick method; unbind later reverses all of it.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class ShareToGroupDialog_ViewBinding implements Unbinder {
  private ShareToGroupDialog target;

  /**
   * The click views are held so unbind can detach their listeners; the dialog itself keeps no
   * reference to them.
   */
  private View viewSureBtn;

  private View viewCancle;

  private View viewCenterCons;

  public ShareToGroupDialog_ViewBinding(final ShareToGroupDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is of the wrong
    // type, so the layout must contain all of these ids.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SynthesizedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", SynthesizedImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mSayEdit = Utils.findRequiredViewAsType(source, R.id.say_edit, "field 'mSayEdit'", EditText.class);
    viewSureBtn = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from calling
    // viewClick twice.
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
    ShareToGroupDialog target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view fields so it holds no views after unbinding.
    target.mContent = null;
    target.mImg = null;
    target.mName = null;
    target.mMoney = null;
    target.mGameImg = null;
    target.mDes = null;
    target.mSayEdit = null;

    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewCenterCons.setOnClickListener(null);
    viewCenterCons = null;
  }
}
