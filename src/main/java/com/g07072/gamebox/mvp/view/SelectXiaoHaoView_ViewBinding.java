/*
 * Assigns SelectXiaoHaoView's three bound fields from views found by id under source, and attaches
 * a click listener to btn that calls target.viewClick. unbind nulls the fields, removes that
 * listener and drops the stored button. A missing or mistyped view makes the constructor throw.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class SelectXiaoHaoView_ViewBinding implements Unbinder {
  private SelectXiaoHaoView target;

  /**
   * The button is kept so that unbind can remove the listener that holds a reference to the
   * target.
   */
  private View btnView;

  public SelectXiaoHaoView_ViewBinding(final SelectXiaoHaoView target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'mGameImg'", SynthesizedImageView.class);
    target.mGameTxt = Utils.findRequiredViewAsType(source, R.id.text_game, "field 'mGameTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
    btnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to viewClick, in
    // addition to the isFastClick check inside viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectXiaoHaoView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mGameImg = null;
    target.mGameTxt = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
