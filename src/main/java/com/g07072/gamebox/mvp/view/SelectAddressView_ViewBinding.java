/*
 * Connects ten SelectAddressView view fields and three click sources to views in the given layout.
 * delete_img, cancle_txt and left_city_lin all send clicks to the same viewClick method, so all
 * three arrive at one handler. The first two are also stored in fields, while left_city_lin is
 * used only for clicks. unbind reverses all of this: it nulls every field, detaches the three
 * listeners and drops the kept views.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SelectAddressView_ViewBinding implements Unbinder {
  private SelectAddressView target;

  /**
   * Views whose listeners unbind has to remove.
   */
  private View deleteImgView;
  private View cancelTxtView;
  private View leftCityLinView;

  public SelectAddressView_ViewBinding(final SelectAddressView target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mFullRecycle = Utils.findRequiredViewAsType(source, R.id.full_recycle, "field 'mFullRecycle'", RecyclerView.class);
    target.mBottomRecycle = Utils.findRequiredViewAsType(source, R.id.bottom_recycle, "field 'mBottomRecycle'", RecyclerView.class);
    target.mFullRefresh = Utils.findRequiredViewAsType(source, R.id.full_refresh, "field 'mFullRefresh'", SmartRefreshLayout.class);
    target.mBottomRefresh = Utils.findRequiredViewAsType(source, R.id.bottom_refresh, "field 'mBottomRefresh'", SmartRefreshLayout.class);
    // delete_img is both a field and a click source, so it is looked up once, cast to ImageView
    // for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'mDeleteImg' and method 'viewClick'");
    target.mDeleteImg = Utils.castView(view, R.id.delete_img, "field 'mDeleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // cancle_txt is handled the same way and cast to TextView.
    view = Utils.findRequiredView(source, R.id.cancle_txt, "field 'mCancelTxt' and method 'viewClick'");
    target.mCancelTxt = Utils.castView(view, R.id.cancle_txt, "field 'mCancelTxt'", TextView.class);
    cancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mCityNameTxt = Utils.findRequiredViewAsType(source, R.id.city_name_txt, "field 'mCityNameTxt'", TextView.class);
    target.mNestFull = Utils.findRequiredViewAsType(source, R.id.nes_full, "field 'mNestFull'", NestedScrollView.class);
    // left_city_lin only takes clicks; no field of the target holds it.
    view = Utils.findRequiredView(source, R.id.left_city_lin, "method 'viewClick'");
    leftCityLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressView target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mFullRecycle = null;
    target.mBottomRecycle = null;
    target.mFullRefresh = null;
    target.mBottomRefresh = null;
    target.mDeleteImg = null;
    target.mSearchEdit = null;
    target.mCancelTxt = null;
    target.mCityNameTxt = null;
    target.mNestFull = null;

    // Removing the listeners means the views no longer reference target after unbind.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
    leftCityLinView.setOnClickListener(null);
    leftCityLinView = null;
  }
}
