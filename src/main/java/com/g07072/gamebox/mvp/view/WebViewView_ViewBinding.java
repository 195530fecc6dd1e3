/*
 * Binds WebViewView's WebView, top bar and progress bar fields to views found by id in a source
 * view. unbind nulls all three and throws IllegalStateException on a second call. No click
 * listeners are bound, so there is nothing to detach.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public class WebViewView_ViewBinding implements Unbinder {
  private WebViewView target;

  public WebViewView_ViewBinding(WebViewView target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopView'", TopView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTopView = null;
    target.mProgressBar = null;
  }
}
