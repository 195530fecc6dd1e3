/*
 * Binds the head image and the two text fields of a GroupApplyDetailView, and sends clicks on the
 * cancel and confirm areas to the same target.viewClick, which tells them apart by view id. unbind
 * clears the fields and both listeners, and can run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;

public final class GroupApplyDetailView_ViewBinding implements Unbinder {
  private GroupApplyDetailView target;

  /**
   * The cancel and confirm views have no field in the target, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View cancelLinView;

  private View sureLinView;

  public GroupApplyDetailView_ViewBinding(final GroupApplyDetailView target, View source) {
    this.target = target;

    View view;
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadImg'", BaseImageView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_lin, "method 'viewClick'");
    cancelLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_lin, "method 'viewClick'");
    sureLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupApplyDetailView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mText1 = null;
    target.mText2 = null;

    cancelLinView.setOnClickListener(null);
    cancelLinView = null;
    sureLinView.setOnClickListener(null);
    sureLinView = null;
  }
}
