/*
 * Attaches PhotoOperaDialog.viewClick to the three option views when ButterKnife.bind runs,
 * without assigning any field of the dialog. Each view is kept so that unbind can detach its
 * listener, and unbind may run only once.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class PhotoOperaDialog_ViewBinding implements Unbinder {
  private PhotoOperaDialog target;

  private View cameraView;

  private View photoView;

  private View cancleView;

  @UiThread
  public PhotoOperaDialog_ViewBinding(final PhotoOperaDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming viewClick in the message.
    view = Utils.findRequiredView(source, R.id.camera_txt, "method 'viewClick'");
    cameraView = view;
    // The debouncing listener forwards the tapped view, whose id viewClick uses to choose the
    // option.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_txt, "method 'viewClick'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_txt, "method 'viewClick'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoOperaDialog target = this.target;
    // target is cleared first, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching releases the listeners that capture the dialog.
    cameraView.setOnClickListener(null);
    cameraView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
