/*
 * Wires a GroupBindSearchView to its inflated layout. The constructor looks up the search box, the
 * confirm text, the refresh layout and the list by id, and stores them in the target's fields. It
 * then routes clicks on four views (confirm, return, search and cancel) to the target's single
 * viewClick handler, which must tell them apart by the view it receives. The clicked views are
 * kept in this class's fields so that unbind can detach their listeners later. Construct once and
 * unbind once; a second unbind throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GroupBindSearchView_ViewBinding implements Unbinder {
  private GroupBindSearchView target;

  private View sureTxtView;

  private View topReturnView;

  private View searchTxtView;

  private View cancelTxtView;

  public GroupBindSearchView_ViewBinding(GroupBindSearchView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, if the id is absent from
    // source. A layout missing any of these ids therefore fails at construction rather than later.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // sure_txt is both a field and a click source, so it is fetched once as a plain View and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.sure_txt, "field 'mSureTxt' and method 'viewClick'");
    target.mSureTxt = Utils.castView(view, R.id.sure_txt, "field 'mSureTxt'", TextView.class);
    sureTxtView = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // dispatched, so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    // top_return has no field on the target; it is looked up only so a click handler can be
    // attached and later removed.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt, "method 'viewClick'");
    searchTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'viewClick'");
    cancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBindSearchView target = this.target;
    // Clearing target before anything else means a second call fails fast here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mSureTxt = null;
    target.mRefresh = null;
    target.mRecycle = null;

    // Removing each listener drops the anonymous listener's hold on the old target, even if these
    // View objects live on.
    sureTxtView.setOnClickListener(null);
    sureTxtView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
    searchTxtView.setOnClickListener(null);
    searchTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
  }
}
