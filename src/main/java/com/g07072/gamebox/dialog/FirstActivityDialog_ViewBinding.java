/*
 * Binds a FirstActivityDialog to its layout. image_bg becomes mBackImg and, like image_close,
 * forwards clicks to viewClick. unbind clears mBackImg, removes both listeners, and throws if
 * called a second time.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class FirstActivityDialog_ViewBinding implements Unbinder {
  private FirstActivityDialog target;

  private View view7f0a03da;

  private View view7f0a03dc;

  public FirstActivityDialog_ViewBinding(final FirstActivityDialog target, View source) {
    this.target = target;

    View view;
    // image_bg is looked up once and used both as the mBackImg field and as a click target, which
    // is why the lookup message names both.
    view = Utils.findRequiredView(source, R.id.image_bg, "field 'mBackImg' and method 'viewClick'");
    target.mBackImg = Utils.castView(view, R.id.image_bg, "field 'mBackImg'", ImageView.class);
    view7f0a03da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'viewClick'");
    view7f0a03dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstActivityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;

    // Both stored views lose their listeners, so later clicks no longer reach the dialog.
    view7f0a03da.setOnClickListener(null);
    view7f0a03da = null;
    view7f0a03dc.setOnClickListener(null);
    view7f0a03dc = null;
  }
}
