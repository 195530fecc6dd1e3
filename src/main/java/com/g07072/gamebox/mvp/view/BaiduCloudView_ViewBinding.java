/*
 * Binds BaiduCloudView's outer layout, image, SDK display view, cloud navigation view and WebView
 * to views in the given root by id, and unbind clears all five fields. No click listeners are
 * attached here, so unbind only drops references.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.armvm.api.SdkView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BdCloudNavView;

public final class BaiduCloudView_ViewBinding implements Unbinder {
  private BaiduCloudView target;

  public BaiduCloudView_ViewBinding(BaiduCloudView target, View source) {
    this.target = target;

    target.mAllLin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'mAllLin'", LinearLayout.class);
    target.mImag = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImag'", ImageView.class);
    // SdkView comes from the Baidu armvm library; the layout must hold a view of that type at this
    // id, or the typed lookup throws.
    target.mSdkView = Utils.findRequiredViewAsType(source, R.id.sdk_view, "field 'mSdkView'", SdkView.class);
    target.mCloudView = Utils.findRequiredViewAsType(source, R.id.cloud_view, "field 'mCloudView'", BdCloudNavView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaiduCloudView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllLin = null;
    target.mImag = null;
    target.mSdkView = null;
    target.mCloudView = null;
    target.mWebView = null;
  }
}
