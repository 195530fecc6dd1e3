/*
 * Generated ButterKnife binding for ShareGroupToGroupDialog. The constructor assigns seven typed
 * views from the inflated root to the dialog's fields, and wires sure_btn, cancle and center_cons
 * to viewClick through debouncing listeners. unbind reverses this: it clears the fields, detaches
 * the listeners and drops its own references.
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
import com.g07072.gamebox.weight.BaseImageView;

public class ShareGroupToGroupDialog_ViewBinding implements Unbinder {
  private ShareGroupToGroupDialog target;

  /**
   * These three views are clickable only, so they have no dialog field. They are stored here just
   * so unbind can detach their listeners.
   */
  private View sureBtnView;
  private View cancleView;
  private View centerConsView;

  public ShareGroupToGroupDialog_ViewBinding(ShareGroupToGroupDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the requested class.
    // For example, num_group must be a TextView and img a BaseImageView.
    target.mNumGroup = Utils.findRequiredViewAsType(source, R.id.num_group, "field 'mNumGroup'", TextView.class);
    target.mGroupImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mGroupImg'", BaseImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mNameCreator = Utils.findRequiredViewAsType(source, R.id.name_creator, "field 'mNameCreator'", TextView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", BaseImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mSayEdit = Utils.findRequiredViewAsType(source, R.id.say_edit, "field 'mSayEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
    sureBtnView = view;
    // A debounced listener ignores a fast repeat tap, so a double tap on sure_btn does not call
    // share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'viewClick'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_cons, "method 'viewClick'");
    centerConsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGroupToGroupDialog target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's fields keeps it from holding on to views after unbind.
    target.mNumGroup = null;
    target.mGroupImg = null;
    target.mNameTxt = null;
    target.mNameCreator = null;
    target.mGameImg = null;
    target.mDes = null;
    target.mSayEdit = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    centerConsView.setOnClickListener(null);
    centerConsView = null;
  }
}
