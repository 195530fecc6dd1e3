/*
 * Binds PtbPayView's annotated fields to views found in the given layout, and wires the confirm
 * button and the three pay-way rows to viewClick. Each click goes through a
 * DebouncingOnClickListener, which filters out rapid repeat clicks. unbind reverses every binding
 * and may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public class PtbPayView_ViewBinding implements Unbinder {
  private PtbPayView target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View viewSureBtn;

  private View viewZfbRel;

  private View viewWxRel;

  private View viewYlRel;

  public PtbPayView_ViewBinding(PtbPayView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type. The description string names the field in that error.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mZfbTxt = Utils.findRequiredViewAsType(source, R.id.zfb_txt, "field 'mZfbTxt'", TextView.class);
    target.mWxTxt = Utils.findRequiredViewAsType(source, R.id.wx_txt, "field 'mWxTxt'", TextView.class);
    target.mYlTxt = Utils.findRequiredViewAsType(source, R.id.yl_txt, "field 'mYlTxt'", TextView.class);
    target.mWxSelectImg = Utils.findRequiredViewAsType(source, R.id.wx_select_img, "field 'mWxSelectImg'", ImageView.class);
    target.mZfbSelectImg = Utils.findRequiredViewAsType(source, R.id.zfb_select_img, "field 'mZfbSelectImg'", ImageView.class);
    target.mYlSelectImg = Utils.findRequiredViewAsType(source, R.id.yl_select_img, "field 'mYlSelectImg'", ImageView.class);
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.money_input, "field 'mMoneyEdit'", EditText.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    // The local view is reused for each of the four click targets in turn.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'viewClick'");
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_rel, "method 'viewClick'");
    viewZfbRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rel, "method 'viewClick'");
    viewWxRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_rel, "method 'viewClick'");
    viewYlRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PtbPayView target = this.target;
    // The first call nulls target, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are cleared so the view object no longer points into the released layout.
    target.mRecycle = null;
    target.mZfbTxt = null;
    target.mWxTxt = null;
    target.mYlTxt = null;
    target.mWxSelectImg = null;
    target.mZfbSelectImg = null;
    target.mYlSelectImg = null;
    target.mMoneyEdit = null;
    target.mTopView = null;

    // Removing the listeners stops the views from holding target through the anonymous listener
    // classes.
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewZfbRel.setOnClickListener(null);
    viewZfbRel = null;
    viewWxRel.setOnClickListener(null);
    viewWxRel = null;
    viewYlRel.setOnClickListener(null);
    viewYlRel = null;
  }
}
