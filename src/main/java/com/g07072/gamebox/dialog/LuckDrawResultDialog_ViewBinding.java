/*
 * Connects a LuckDrawResultDialog to its inflated view: it sets the title text, recycler and empty
 * image fields from their ids and routes clicks on btn to the dialog's viewClick through a
 * debouncing listener. unbind nulls those three fields, which makes refreshPosition return early,
 * then removes the listener. It throws on a second call because target is cleared first.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class LuckDrawResultDialog_ViewBinding implements Unbinder {
  private LuckDrawResultDialog target;

  private View btnView;

  public LuckDrawResultDialog_ViewBinding(final LuckDrawResultDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_luck, "field 'mEmptyImg'", ImageView.class);
    // Only btn is kept here, since it has no dialog field and unbind still needs it to drop the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mRecycle = null;
    target.mEmptyImg = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
