/*
 * Binds a ShopSearchView to its layout. The constructor fills three view fields from source and
 * routes clicks on search_txt and top_return through debouncing listeners to target.viewClick.
 * Those two views are kept here so that unbind, which may run only once, can detach their
 * listeners after clearing the fields.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ShopSearchView_ViewBinding implements Unbinder {
  private ShopSearchView target;

  private View view7f0a0784;

  private View view7f0a08be;

  public ShopSearchView_ViewBinding(final ShopSearchView target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // The two clickable views have no target field, so the references stored here are the only way
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.search_txt, "method 'viewClick'");
    view7f0a0784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    view7f0a08be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopSearchView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycleView = null;
    target.mSearchEdit = null;

    // Clearing these listeners releases the listener objects that capture the target.
    view7f0a0784.setOnClickListener(null);
    view7f0a0784 = null;
    view7f0a08be.setOnClickListener(null);
    view7f0a08be = null;
  }
}
