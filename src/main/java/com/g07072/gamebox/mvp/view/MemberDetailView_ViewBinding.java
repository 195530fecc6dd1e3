/*
 * Wires a MemberDetailView to its layout. The constructor looks up each required view under source
 * and stores it in the target's fields. Clicks from four views go to target.viewClick through
 * debouncing listeners. Those four views are also kept here so unbind can detach their listeners
 * and clear every field it set; after that the binding cannot be used again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class MemberDetailView_ViewBinding implements Unbinder {
  /**
   * Bound view. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MemberDetailView target;

  /**
   * Kept only so unbind can remove this view's click listener. The three fields below serve the
   * same purpose.
   */
  private View view2131365027;

  private View view2131363751;

  private View view2131364226;

  private View view2131362283;

  /**
   * Each lookup throws an exception naming the field or method if the id is missing from source or
   * has the wrong type. The layout must therefore contain all eleven ids used here.
   */
  public MemberDetailView_ViewBinding(final MemberDetailView target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mHeadImg'", SynthesizedImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mUserIdTxt = Utils.findRequiredViewAsType(source, R.id.userid, "field 'mUserIdTxt'", TextView.class);
    target.mAddTimeView = Utils.findRequiredViewAsType(source, R.id.join_time, "field 'mAddTimeView'", LineControllerView.class);
    target.mJInYanTimeView = Utils.findRequiredViewAsType(source, R.id.jinyan_time, "field 'mJInYanTimeView'", LineControllerView.class);
    target.mActionTypeView = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'mActionTypeView'", LineControllerView.class);
    // This view is both a field and a click source, so it is looked up once, cast into the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.zhuanzhang, "field 'mZhuanZhangTxt' and method 'viewClick'");
    target.mZhuanZhangTxt = Utils.castView(view, R.id.zhuanzhang, "field 'mZhuanZhangTxt'", TextView.class);
    view2131365027 = view;
    // All four listeners call the same viewClick, which has to tell them apart by the clicked
    // view's id. The debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'mSendMsgTxt' and method 'viewClick'");
    target.mSendMsgTxt = Utils.castView(view, R.id.send_msg, "field 'mSendMsgTxt'", TextView.class);
    view2131363751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // user_part and copy_img only receive clicks; no field of the target holds them.
    view = Utils.findRequiredView(source, R.id.user_part, "method 'viewClick'");
    view2131364226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_img, "method 'viewClick'");
    view2131362283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    MemberDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mUserIdTxt = null;
    target.mAddTimeView = null;
    target.mJInYanTimeView = null;
    target.mActionTypeView = null;
    target.mZhuanZhangTxt = null;
    target.mSendMsgTxt = null;

    // Removing the listeners drops the anonymous classes' references to target, so the view tree
    // no longer holds it.
    view2131365027.setOnClickListener(null);
    view2131365027 = null;
    view2131363751.setOnClickListener(null);
    view2131363751 = null;
    view2131364226.setOnClickListener(null);
    view2131364226 = null;
    view2131362283.setOnClickListener(null);
    view2131362283 = null;
  }
}
