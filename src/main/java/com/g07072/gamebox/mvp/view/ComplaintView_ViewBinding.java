/*
 * Connects a ComplaintView to its top-right text, type text, five edit fields and list, and
 * forwards clicks from three views to target.viewClick. The top_right view is both the mTopTxt
 * field and a click source. top_return and type_rel are click-only and are kept here for unbind.
 * Once unbind has run, the target's fields are null and the binder refuses a second call.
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

public final class ComplaintView_ViewBinding implements Unbinder {
  private ComplaintView target;

  private View mTopRightView;
  private View mTopReturnView;
  private View mTypeRelView;

  public ComplaintView_ViewBinding(ComplaintView target, View source) {
    this.target = target;

    View view;
    // The view is fetched once by id and cast separately, so the same instance backs the field and
    // receives the listener; a non-TextView at top_right fails the cast.
    view = Utils.findRequiredView(source, R.id.top_right, "field 'mTopTxt' and method 'viewClick'");
    target.mTopTxt = Utils.castView(view, R.id.top_right, "field 'mTopTxt'", TextView.class);
    mTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'mTypeTxt'", TextView.class);
    // Each EditText lookup throws if its id is missing or holds another widget type, so all five
    // inputs must exist in the layout.
    target.mObjEdit = Utils.findRequiredViewAsType(source, R.id.obj_edit, "field 'mObjEdit'", EditText.class);
    target.mPhoneObjEdit = Utils.findRequiredViewAsType(source, R.id.phone_obj_edit, "field 'mPhoneObjEdit'", EditText.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mPhoneNameEdit = Utils.findRequiredViewAsType(source, R.id.phone_name_edit, "field 'mPhoneNameEdit'", EditText.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentEdit'", EditText.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    // Click-only bindings: the target has no field for these, so mTopReturnView and mTypeRelView
    // are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    mTopReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_rel, "method 'viewClick'");
    mTypeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTxt = null;
    target.mTypeTxt = null;
    target.mObjEdit = null;
    target.mPhoneObjEdit = null;
    target.mNameEdit = null;
    target.mPhoneNameEdit = null;
    target.mContentEdit = null;
    target.mRecycle = null;

    // Detaching the listeners releases the target held by each anonymous listener; the views are
    // then dropped from the binder.
    mTopRightView.setOnClickListener(null);
    mTopRightView = null;
    mTopReturnView.setOnClickListener(null);
    mTopReturnView = null;
    mTypeRelView.setOnClickListener(null);
    mTypeRelView = null;
  }
}
