/*
 * Connects a PtbRestoreView to views under a root view. The constructor looks up four views by id
 * and stores them in the target's fields. unbind clears those fields and drops the target, so each
 * binding can be undone once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PtbRestoreView_ViewBinding implements Unbinder {
  private PtbRestoreView target;

  @UiThread
  public PtbRestoreView_ViewBinding(PtbRestoreView target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source; if it is missing, the quoted
    // field name appears in the failure message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PtbRestoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
    target.mMoneyTxt = null;
    target.mGroup = null;
  }
}
