/*
 * Wires a BottomNoticeDialog to its inflated layout. The constructor looks up the title, content
 * and button views in source, stores them in the dialog's fields and routes button clicks to
 * viewClick. unbind reverses all of it.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class BottomNoticeDialog_ViewBinding implements Unbinder {
  private BottomNoticeDialog target;

  private View btnView;

  public BottomNoticeDialog_ViewBinding(BottomNoticeDialog target, View source) {
    this.target = target;

    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_notice, "field 'mTitleTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the layout
    // lacks R.id.btn. The same view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtnTxt' and method 'viewClick'");
    target.mBtnTxt = Utils.castView(view, R.id.btn, "field 'mBtnTxt'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomNoticeDialog target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mContentTxt = null;
    target.mBtnTxt = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
