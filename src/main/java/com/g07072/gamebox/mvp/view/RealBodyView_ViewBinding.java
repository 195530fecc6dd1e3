/*
 * Binds a RealBodyView to its layout. The name and card EditTexts and the button are looked up
 * under source and stored on the target. Button clicks go to target.viewClick through a debounced
 * listener, and unbind undoes all of this once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class RealBodyView_ViewBinding implements Unbinder {
  private RealBodyView target;

  private View view2131296404;

  public RealBodyView_ViewBinding(final RealBodyView target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'mCardNo'", EditText.class);
    // The same view serves as both field and click source, so it is found once and then cast to
    // Button, which throws if it is another type.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mButton' and method 'viewClick'");
    target.mButton = Utils.castView(view, R.id.btn, "field 'mButton'", Button.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealBodyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.mName = null;
    target.mCardNo = null;
    target.mButton = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
