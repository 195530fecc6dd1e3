/*
 * Binds CloudNameEditDialog's delete icon and text field. Debounced taps on the delete icon, the
 * sure text and the cancel text all go to one clickView method, which receives the tapped view.
 * unbind reverses every assignment and listener and throws if run a second time.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class CloudNameEditDialog_ViewBinding implements Unbinder {
  private CloudNameEditDialog target;

  private View deleteImgView;

  private View sureTxtView;

  private View cancelTxtView;

  public CloudNameEditDialog_ViewBinding(CloudNameEditDialog target, View source) {
    this.target = target;

    View view;
    // The delete icon is both a field and a click source. The single lookup is cast to ImageView
    // for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'mDeleteImg' and method 'clickView'");
    target.mDeleteImg = Utils.castView(view, R.id.delete_img, "field 'mDeleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The edit field only gets a field assignment and has no click listener.
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'mEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_txt, "method 'clickView'");
    sureTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'clickView'");
    cancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudNameEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteImg = null;
    target.mEditView = null;

    // Each stored view loses its listener so it no longer calls into the detached dialog.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    sureTxtView.setOnClickListener(null);
    sureTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
  }
}
