/*
 * Binds a VideoListView's recycler and danmu image fields to views found by id in a source view,
 * and sends debounced clicks on that image to viewClick; unbind later nulls both fields and
 * detaches the listener.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class VideoListView_ViewBinding implements Unbinder {
  private VideoListView target;

  private View view2131362153;

  public VideoListView_ViewBinding(final VideoListView target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The image is both a field and a click target, so its view is also kept in a field so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.danmu_img, "field 'mDanMuImg' and method 'viewClick'");
    target.mDanMuImg = Utils.castView(view, R.id.danmu_img, "field 'mDanMuImg'", ImageView.class);
    view2131362153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoListView target = this.target;
    // Only the first unbind succeeds, because target is cleared on the next line and any later
    // call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mDanMuImg = null;

    view2131362153.setOnClickListener(null);
    view2131362153 = null;
  }
}
