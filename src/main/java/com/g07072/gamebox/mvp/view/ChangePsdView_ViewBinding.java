/*
 * Wires a ChangePsdView to its layout. The constructor looks up the three password EditTexts and
 * the button under source and stores them on the target. It also routes button clicks to
 * target.viewClick, and unbind later reverses all of this.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ChangePsdView_ViewBinding implements Unbinder {
  private ChangePsdView target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View view2131296404;

  public ChangePsdView_ViewBinding(final ChangePsdView target, View source) {
    this.target = target;

    View view;
    target.mOldPsd = Utils.findRequiredViewAsType(source, R.id.old_psd, "field 'mOldPsd'", EditText.class);
    target.mNewPsd = Utils.findRequiredViewAsType(source, R.id.new_psd, "field 'mNewPsd'", EditText.class);
    target.mNewPsdAgin = Utils.findRequiredViewAsType(source, R.id.new_psd_agin, "field 'mNewPsdAgin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    view2131296404 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one already handled, so
    // a quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePsdView target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPsd = null;
    target.mNewPsd = null;
    target.mNewPsdAgin = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
