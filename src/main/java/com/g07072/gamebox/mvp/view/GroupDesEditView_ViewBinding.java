/*
 * Binds a GroupDesEditView to its layout. The description edit box and its count label go into the
 * target's fields. Taps on the top-right view and on the return view both reach the same
 * viewClick. unbind nulls the fields, detaches both listeners, and throws if it is called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class GroupDesEditView_ViewBinding implements Unbinder {
  private GroupDesEditView target;

  private View topRightView;

  private View topReturnView;

  public GroupDesEditView_ViewBinding(GroupDesEditView target, View source) {
    this.target = target;

    View view;
    target.mDesEdit = Utils.findRequiredViewAsType(source, R.id.des_edit, "field 'mDesEdit'", EditText.class);
    // The label is bound from id num_des_txt even though the field is named mNumTxt; the id, not
    // the name, decides which view is bound.
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_des_txt, "field 'mNumTxt'", TextView.class);
    // top_right and top_return get no target fields; the saved View references exist only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.top_right, "method 'viewClick'");
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GroupDesEditView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesEdit = null;
    target.mNumTxt = null;

    topRightView.setOnClickListener(null);
    topRightView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
