/*
 * Attaches a PayResultView to its layout. It fills the web view, top-right text and notice text
 * fields, and routes clicks on the top-right text, the confirm text and the back button to the
 * target's viewClick through debounced listeners. unbind clears the fields and removes all three
 * listeners.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class PayResultView_ViewBinding implements Unbinder {
  private PayResultView target;

  /**
   * The clickable views are kept here as well as on the target because the confirm and back views
   * have no target field, and unbind still needs them to remove their listeners.
   */
  private View topRightView;

  private View sureTxtView;

  private View topReturnView;

  public PayResultView_ViewBinding(PayResultView target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    View view;
    // The top-right view is both a field and a click source, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.top_right, "field 'mTopRight' and method 'viewClick'");
    target.mTopRight = Utils.castView(view, R.id.top_right, "field 'mTopRight'", TextView.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mNoticeTxt = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNoticeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_txt, "method 'viewClick'");
    sureTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTopRight = null;
    target.mNoticeTxt = null;

    topRightView.setOnClickListener(null);
    topRightView = null;
    sureTxtView.setOnClickListener(null);
    sureTxtView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
