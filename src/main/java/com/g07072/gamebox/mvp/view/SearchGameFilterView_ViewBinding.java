/*
 * Connects a SearchGameFilterView to its layout. The constructor fills the view's refresh, recycle
 * and name_edit fields with required, type-checked views. It routes clicks on top_return and
 * search_txt to viewClick through debouncing listeners, and holds those two views only so unbind
 * can detach them. unbind nulls the target's fields and its own, and throws if called again.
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

public class SearchGameFilterView_ViewBinding implements Unbinder {
  private SearchGameFilterView target;

  private View topReturnView;

  private View searchTxtView;

  public SearchGameFilterView_ViewBinding(final SearchGameFilterView target, View source) {
    this.target = target;

    // A layout missing any of these ids, or holding a view of another type, fails here, with the
    // quoted field name in the message.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt, "method 'viewClick'");
    searchTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGameFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycle = null;
    target.mNameEdit = null;

    topReturnView.setOnClickListener(null);
    topReturnView = null;
    searchTxtView.setOnClickListener(null);
    searchTxtView = null;
  }
}
