/*
 * Connects SelectCityView's list, side bar, search box and delete image to views in the given
 * layout, and sends clicks on delete_img and top_return to viewClick. unbind nulls those four
 * fields and detaches both listeners.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.WaveSideBar;

public final class SelectCityView_ViewBinding implements Unbinder {
  private SelectCityView target;

  private View deleteImgView;
  private View topReturnView;

  public SelectCityView_ViewBinding(final SelectCityView target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycle'", RecyclerView.class);
    target.mWaveSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mWaveSideBar'", WaveSideBar.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // delete_img is fetched once, cast to ImageView for the field, and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'mDeleteImg' and method 'viewClick'");
    target.mDeleteImg = Utils.castView(view, R.id.delete_img, "field 'mDeleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // top_return takes clicks only and is not stored in any field.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    topReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCityView target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mWaveSideBar = null;
    target.mSearchEdit = null;
    target.mDeleteImg = null;

    // Removing the listeners drops their references to target.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    topReturnView.setOnClickListener(null);
    topReturnView = null;
  }
}
