/*
 * Connects a LogOffView to its layout. The constructor looks up the two views it needs and stores
 * them in the target's fields. Clicks on the select image and the next button go to
 * target.viewClick through debouncing listeners. The clicked views are kept in fields so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class LogOffView_ViewBinding implements Unbinder {
  private LogOffView target;

  private View view95b;

  private View view695;

  public LogOffView_ViewBinding(LogOffView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with an exception when the id is absent from source, so the
    // layout must contain every id used here.
    target.mXieYiTxt = Utils.findRequiredViewAsType(source, R.id.txt_xieyi, "field 'mXieYiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_img, "field 'mSelectImg' and method 'viewClick'");
    target.mSelectImg = Utils.castView(view, R.id.select_img, "field 'mSelectImg'", ImageView.class);
    view95b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'viewClick'");
    view695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogOffView target = this.target;
    // Clearing target before the other fields makes a second unbind call fail at this check
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXieYiTxt = null;
    target.mSelectImg = null;

    view95b.setOnClickListener(null);
    view95b = null;
    view695.setOnClickListener(null);
    view695 = null;
  }
}
