/*
 * Binds VipYueKaView's ten annotated fields to views found by id in a source view, and sends
 * debounced clicks on the renewal row to viewClick. Each findRequired lookup throws if the id is
 * missing or the view is the wrong type, and the field named in its message shows which binding
 * failed. unbind nulls every field and removes the listener. It works only once, and a second call
 * throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class VipYueKaView_ViewBinding implements Unbinder {
  private VipYueKaView target;

  private View view2131363923;

  public VipYueKaView_ViewBinding(final VipYueKaView target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHeadImg'", SynthesizedImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTxt'", TextView.class);
    // mViewBlack is declared as plain View, so it is looked up without a typed cast.
    target.mViewBlack = Utils.findRequiredView(source, R.id.view_black, "field 'mViewBlack'");
    target.mFlagLin = Utils.findRequiredViewAsType(source, R.id.flag_title_lin, "field 'mFlagLin'", LinearLayout.class);
    target.mHeadOut = Utils.findRequiredViewAsType(source, R.id.head_out, "field 'mHeadOut'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", ImageView.class);
    // The renewal row has no field on the target; it is kept here only so that unbind can clear
    // its click listener.
    view = Utils.findRequiredView(source, R.id.xufei_lin, "method 'viewClick'");
    view2131363923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VipYueKaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mTimeTxt = null;
    target.mViewBlack = null;
    target.mFlagLin = null;
    target.mHeadOut = null;
    target.mViewPager = null;
    target.mImg1 = null;
    target.mImg2 = null;

    // The listener is detached as well as the reference dropped, so the row stops calling into the
    // released target.
    view2131363923.setOnClickListener(null);
    view2131363923 = null;
  }
}
