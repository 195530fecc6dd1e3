/*
 * Binds the frame and web view fields of TheWebView from the root view. On unbind it nulls them
 * and drops the target, so a second unbind throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class TheWebView_ViewBinding implements Unbinder {
  private TheWebView target;

  public TheWebView_ViewBinding(TheWebView target, View source) {
    this.target = target;

    // Both ids are required, and a missing view or a mismatched type fails the constructor.
    target.mFram = Utils.findRequiredViewAsType(source, R.id.fram, "field 'mFram'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    TheWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFram = null;
    target.mWebView = null;
  }
}
