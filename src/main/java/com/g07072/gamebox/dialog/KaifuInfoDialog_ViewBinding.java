/*
 * Connects a KaifuInfoDialog to its inflated view: it sets the dialog's mRecyclerView from the
 * recycle id and routes clicks on icon_return_x to viewClick through a debouncing listener. unbind
 * clears that field and the listener, and throws on a second call because target is nulled on the
 * first.
 */
package com.g07072.gamebox.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class KaifuInfoDialog_ViewBinding implements Unbinder {
  private KaifuInfoDialog target;

  private View iconReturnView;

  public KaifuInfoDialog_ViewBinding(final KaifuInfoDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_return_x, "method 'viewClick'");
    iconReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KaifuInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    iconReturnView.setOnClickListener(null);
    iconReturnView = null;
  }
}
