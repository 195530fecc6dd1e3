/*
 * Connects a GroupBindGameView to its layout. The list and the refresh layout are filled by id,
 * the confirm text is both stored and made clickable, and the cancel text and back view only get
 * listeners. All three clicks go to target.viewClick, and unbind undoes everything once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GroupBindGameView_ViewBinding implements Unbinder {
  private GroupBindGameView target;

  private View sureTxtView;

  private View cancelTxtView;

  private View backViewView;

  public GroupBindGameView_ViewBinding(final GroupBindGameView target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    // The refresh layout is looked up under smartrefresh rather than refresh, so the layout must
    // use that id.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_txt, "field 'mSureTxt' and method 'viewClick'");
    target.mSureTxt = Utils.castView(view, R.id.sure_txt, "field 'mSureTxt'", TextView.class);
    sureTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The cancel and back views are held only by this binding, so unbind relies on cancelTxtView
    // and backViewView to detach their listeners.
    view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'viewClick'");
    cancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'viewClick'");
    backViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBindGameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefresh = null;
    target.mSureTxt = null;

    // The listeners still hold target after its fields are cleared, so removing them is what
    // releases it from these views.
    sureTxtView.setOnClickListener(null);
    sureTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
    backViewView.setOnClickListener(null);
    backViewView = null;
  }
}
