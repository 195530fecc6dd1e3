/*
 * Looks up the group info layout by ID in a source view and assigns it to GroupDetailView, then
 * clears that reference on unbind.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoLayout;

public class GroupDetailView_ViewBinding implements Unbinder {
  private GroupDetailView target;

  public GroupDetailView_ViewBinding(GroupDetailView target, View source) {
    this.target = target;

    target.mGroupInfoLayout = Utils.findRequiredViewAsType(source, R.id.group_info_layout, "field 'mGroupInfoLayout'", GroupInfoLayout.class);
  }

  @Override
  public void unbind() {
    GroupDetailView target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupInfoLayout = null;
  }
}
