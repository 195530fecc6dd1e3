/*
 * Binds the views of ZhuanZhangView. The constructor looks up each required view in the given
 * source, assigns the twelve fields, and routes clicks on six views to target.viewClick through
 * debouncing listeners. It keeps those six views so unbind can detach them. unbind clears the
 * field references and listeners, and can succeed only once.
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
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class ZhuanZhangView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ZhuanZhangView target;

  /**
   * Views that got click listeners, held only so unbind can remove them; btn and the three pay
   * rows have no field in the target.
   */
  private View mTopReturnClick;

  private View mInfoBtnClick;

  private View mBtnClick;

  private View mWxRelClick;

  private View mZfbRelClick;

  private View mYlRelClick;

  public ZhuanZhangView_ViewBinding(ZhuanZhangView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.top_return, "field 'mTopReturn' and method 'viewClick'");
    // castView checks that the found view has the expected type before it is assigned.
    target.mTopReturn = Utils.castView(view, R.id.top_return, "field 'mTopReturn'", ImageView.class);
    mTopReturnClick = view;
    // The debouncing listener drops rapid repeat clicks before calling viewClick, in addition to
    // any check inside viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Views without click handling are fetched and type-checked in one call.
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyEdit'", EditText.class);
    target.mHeadImgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mHeadImgView'", SynthesizedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_btn, "field 'mInfoBtn' and method 'viewClick'");
    target.mInfoBtn = Utils.castView(view, R.id.info_btn, "field 'mInfoBtn'", TextView.class);
    mInfoBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mWxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'mWxSelectImg'", ImageView.class);
    target.mZfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'mZfbSelectImg'", ImageView.class);
    target.mYlSelectImg = Utils.findRequiredViewAsType(source, R.id.yl_select_img, "field 'mYlSelectImg'", ImageView.class);
    target.mZfbTxt = Utils.findRequiredViewAsType(source, R.id.zfb_txt, "field 'mZfbTxt'", TextView.class);
    target.mWxTxt = Utils.findRequiredViewAsType(source, R.id.wx_txt, "field 'mWxTxt'", TextView.class);
    target.mYlTxt = Utils.findRequiredViewAsType(source, R.id.yl_txt, "field 'mYlTxt'", TextView.class);
    // btn has a click handler but no field, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    mBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rel, "method 'viewClick'");
    mWxRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_rel, "method 'viewClick'");
    mZfbRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_rel, "method 'viewClick'");
    mYlRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanZhangView target = this.target;
    // A second call fails with an exception instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call see the bindings as already gone.
    this.target = null;

    target.mTopReturn = null;
    target.mMoneyEdit = null;
    target.mHeadImgView = null;
    target.mUserName = null;
    target.mDes = null;
    target.mInfoBtn = null;
    target.mWxSelectImg = null;
    target.mZfbSelectImg = null;
    target.mYlSelectImg = null;
    target.mZfbTxt = null;
    target.mWxTxt = null;
    target.mYlTxt = null;

    // Detaching the listeners drops their reference to the target so it can be collected.
    mTopReturnClick.setOnClickListener(null);
    mTopReturnClick = null;
    mInfoBtnClick.setOnClickListener(null);
    mInfoBtnClick = null;
    mBtnClick.setOnClickListener(null);
    mBtnClick = null;
    mWxRelClick.setOnClickListener(null);
    mWxRelClick = null;
    mZfbRelClick.setOnClickListener(null);
    mZfbRelClick = null;
    mYlRelClick.setOnClickListener(null);
    mYlRelClick = null;
  }
}
