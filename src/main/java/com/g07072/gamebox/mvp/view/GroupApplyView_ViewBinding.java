/*
 * Wires a GroupApplyView to its layout. It fills the list, the two title texts, the return image
 * and the bottom bar fields, and gives five views a debounced listener that calls
 * target.viewClick. Three of those views also have target fields; the cancel and confirm areas do
 * not. unbind nulls the fields, detaches every listener, and fails if repeated.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class GroupApplyView_ViewBinding implements Unbinder {
  private GroupApplyView target;

  /**
   * One reference per clickable view, kept apart from the target's fields so unbind can remove
   * listeners even from views that have no field.
   */
  private View topRightView;

  private View leftTitleView;

  private View topReturnView;

  private View cancelLinView;

  private View sureLinView;

  public GroupApplyView_ViewBinding(final GroupApplyView target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    // The same found View is cast into mRightTxt and given the listener. If it is not a TextView,
    // castView throws with a description that names the field.
    view = Utils.findRequiredView(source, R.id.top_right, "field 'mRightTxt' and method 'viewClick'");
    target.mRightTxt = Utils.castView(view, R.id.top_right, "field 'mRightTxt'", TextView.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_title, "field 'mLeftTxt' and method 'viewClick'");
    target.mLeftTxt = Utils.castView(view, R.id.left_title, "field 'mLeftTxt'", TextView.class);
    leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_return, "field 'mTopImg' and method 'viewClick'");
    target.mTopImg = Utils.castView(view, R.id.top_return, "field 'mTopImg'", ImageView.class);
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mBottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'mBottomLin'", LinearLayout.class);
    // Cancel and confirm are looked up only for their clicks, so target.viewClick sees them only
    // through their ids.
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
    GroupApplyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any second call hit the exception above.
    this.target = null;

    target.mRecycle = null;
    target.mRightTxt = null;
    target.mLeftTxt = null;
    target.mTopImg = null;
    target.mBottomLin = null;

    topRightView.setOnClickListener(null);
    topRightView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
    cancelLinView.setOnClickListener(null);
    cancelLinView = null;
    sureLinView.setOnClickListener(null);
    sureLinView = null;
  }
}
