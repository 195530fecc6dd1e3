/*
 * Wires AccountManagerView's two click areas: the constructor finds each required view in source,
 * keeps a reference and attaches a debouncing listener that forwards to viewClick, and unbind
 * detaches both listeners and drops the references.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class AccountManagerView_ViewBinding implements Unbinder {
  private AccountManagerView target;

  private View recycleAccountView;
  private View recordAccountView;

  public AccountManagerView_ViewBinding(AccountManagerView target, View source) {
    this.target = target;

    View view;
    // Fails if source lacks this id; the quoted text names the binding that needed it in that
    // error.
    view = Utils.findRequiredView(source, R.id.recycle_account_cons, "method 'viewClick'");
    recycleAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_account_cons, "method 'viewClick'");
    recordAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    recycleAccountView.setOnClickListener(null);
    recycleAccountView = null;
    recordAccountView.setOnClickListener(null);
    recordAccountView = null;
  }
}
