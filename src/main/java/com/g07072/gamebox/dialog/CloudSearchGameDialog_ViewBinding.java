/*
 * Connects CloudSearchGameDialog's recycler, refresh layout, search text and edit field to views
 * under the given root, and routes taps on the search text and the delete icon to its viewClick.
 * The constructor throws if any required view is missing or has the wrong type. unbind clears the
 * four fields and detaches both listeners, and it throws IllegalStateException if called a second
 * time.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CloudSearchGameDialog_ViewBinding implements Unbinder {
  private CloudSearchGameDialog target;

  private View searchTxtView;
  private View deleteImgView;

  public CloudSearchGameDialog_ViewBinding(final CloudSearchGameDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
    // The search text is both a bound field and a click target, so one lookup fills mSearchTxt and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.search_txt, "field 'mSearchTxt' and method 'viewClick'");
    target.mSearchTxt = Utils.castView(view, R.id.search_txt, "field 'mSearchTxt'", TextView.class);
    searchTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit_txt, "field 'mEditView'", EditText.class);
    // The delete icon has only a click handler and no field, so unbind detaches its listener but
    // has no field to clear.
    view = Utils.findRequiredView(source, R.id.delete_img, "method 'viewClick'");
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSearchGameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mSearchTxt = null;
    target.mEditView = null;

    // The listeners are removed after the fields are cleared; they capture the dialog, so leaving
    // them attached would keep it reachable from the views.
    searchTxtView.setOnClickListener(null);
    searchTxtView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
  }
}
