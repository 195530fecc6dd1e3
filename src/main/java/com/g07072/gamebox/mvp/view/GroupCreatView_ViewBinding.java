/*
 * Binds a GroupCreatView to its layout. It fetches the list, the send button, the group-name and
 * description edit boxes with their count labels, and the top bar into the target's fields. Clicks
 * on the send button are routed to the target's viewClick. Only the send button carries a
 * listener, so it alone is kept for unbind to detach.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public final class GroupCreatView_ViewBinding implements Unbinder {
  private GroupCreatView target;

  private View btnSendView;

  public GroupCreatView_ViewBinding(GroupCreatView target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    // btn_send is both a field and a click source, so it is found as a generic View and then cast.
    // A different widget type at that id fails in the cast.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'viewClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", EditText.class);
    target.mNumNameTxt = Utils.findRequiredViewAsType(source, R.id.num_name_txt, "field 'mNumNameTxt'", TextView.class);
    target.mDesEdit = Utils.findRequiredViewAsType(source, R.id.des_edit, "field 'mDesEdit'", EditText.class);
    target.mNumDesTxt = Utils.findRequiredViewAsType(source, R.id.num_des_txt, "field 'mNumDesTxt'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
  }

  @Override
  public void unbind() {
    GroupCreatView target = this.target;
    // A null target means unbind already ran, so throwing here keeps the call single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mBtnSend = null;
    target.mGroupName = null;
    target.mNumNameTxt = null;
    target.mDesEdit = null;
    target.mNumDesTxt = null;
    target.mTopView = null;

    // Detaching the listener releases the target reference held by the anonymous listener class.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
