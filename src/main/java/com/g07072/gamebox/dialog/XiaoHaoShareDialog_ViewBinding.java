/*
 * Connects XiaoHaoShareDialog to its inflated layout for ButterKnife. The constructor, invoked
 * through ButterKnife.bind, looks up six views, fills the four LinearLayout fields and routes
 * every click to viewClick. Each clickable view is also kept in a field so that unbind can detach
 * its listener. unbind may run only once; a second call throws.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class XiaoHaoShareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private XiaoHaoShareDialog target;

  private View view7f090417;

  private View view7f090418;

  private View view7f09043a;

  private View view7f090410;

  private View view7f09009a;

  private View view7f0902f6;

  @UiThread
  public XiaoHaoShareDialog_ViewBinding(XiaoHaoShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every id listed here must exist in
    // the layout; the string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.qq_lin, "field 'mLinQq' and method 'viewClick'");
    target.mLinQq = Utils.castView(view, R.id.qq_lin, "field 'mLinQq'", LinearLayout.class);
    view7f090417 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread has
    // finished handling the current one, so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqzone_lin, "field 'mLinQzone' and method 'viewClick'");
    target.mLinQzone = Utils.castView(view, R.id.qqzone_lin, "field 'mLinQzone'", LinearLayout.class);
    view7f090418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_lin, "field 'mWechatLin' and method 'viewClick'");
    target.mWechatLin = Utils.castView(view, R.id.wechat_lin, "field 'mWechatLin'", LinearLayout.class);
    view7f09043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_lin, "field 'mPyqLin' and method 'viewClick'");
    target.mPyqLin = Utils.castView(view, R.id.pyq_lin, "field 'mPyqLin'", LinearLayout.class);
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // chat_share and linkcopy_lin have no field in the dialog, so only their listener is attached
    // and the view stored.
    view = Utils.findRequiredView(source, R.id.chat_share, "method 'viewClick'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linkcopy_lin, "method 'viewClick'");
    view7f0902f6 = view;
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
    XiaoHaoShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the exception above.
    this.target = null;

    // Nulling the dialog's fields drops its references into the view tree.
    target.mLinQq = null;
    target.mLinQzone = null;
    target.mWechatLin = null;
    target.mPyqLin = null;

    // Each stored view loses its listener so it can no longer call back into the dialog.
    view7f090417.setOnClickListener(null);
    view7f090417 = null;
    view7f090418.setOnClickListener(null);
    view7f090418 = null;
    view7f09043a.setOnClickListener(null);
    view7f09043a = null;
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
