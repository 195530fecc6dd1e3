/*
 * Binds NickNameView to its layout. The name field and the confirm button are assigned to the
 * view, and the confirm button and top_return get debounced listeners that call viewClick. unbind
 * nulls both fields and removes both listeners, throwing if it is called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class NickNameView_ViewBinding implements Unbinder {
  private NickNameView target;

  private View mSureBtnView;

  private View mTopReturnView;

  public NickNameView_ViewBinding(final NickNameView target, View source) {
    this.target = target;

    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'mSureBtn' and method 'viewClick'");
    target.mSureBtn = Utils.castView(view, R.id.sure_btn, "field 'mSureBtn'", TextView.class);
    mSureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // top_return is bound only for clicks, so this reference is the only handle unbind has to
    // detach it.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    mTopReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameView target = this.target;
    // The target is nulled before clearing, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;
    target.mSureBtn = null;

    mSureBtnView.setOnClickListener(null);
    mSureBtnView = null;
    mTopReturnView.setOnClickListener(null);
    mTopReturnView = null;
  }
}
