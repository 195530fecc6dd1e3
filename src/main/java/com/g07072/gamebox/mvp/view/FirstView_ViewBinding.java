/*
 * Connects a FirstView to the child views of a source view and sends taps on five parts to its
 * viewClick method, then undoes all of it in unbind. The constructor looks up each required child
 * by id, casts it to the expected widget type and stores it in a field of the target. For the five
 * tappable parts (part_1 to part_5), it also keeps the view in a private field so unbind can later
 * remove the click listener. The only shared state is the target reference, and unbind may run
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.CountTextView;
import com.g07072.gamebox.weight.MyViewPager;

public class FirstView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is what marks the bindings as cleared.
   */
  private FirstView target;

  /**
   * Holds the part_1 view so unbind can remove its listener; the four fields below hold part_3,
   * part_2, part_4 and part_5 in that order.
   */
  private View view2131363360;

  private View view2131363368;

  private View view2131363364;

  private View view2131363371;

  private View view2131363374;

  public FirstView_ViewBinding(FirstView target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts the result; the quoted text names the field
    // in the exception thrown when the view is absent or of the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImg1'", ImageView.class);
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", ImageView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'mImg4'", ImageView.class);
    target.mTxt4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'mTxt4'", TextView.class);
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'mImg5'", ImageView.class);
    target.mTxt5 = Utils.findRequiredViewAsType(source, R.id.txt_5, "field 'mTxt5'", TextView.class);
    // part_1 is both a field and a click target, so it is found as a plain View first; the cast
    // copy goes to mLin1 and the uncast one gets the listener.
    view = Utils.findRequiredView(source, R.id.part_1, "field 'mLin1' and method 'viewClick'");
    target.mLin1 = Utils.castView(view, R.id.part_1, "field 'mLin1'", LinearLayout.class);
    view2131363360 = view;
    // Every listener passes the tapped view to the same viewClick, so that method must tell the
    // parts apart by id; the debouncing listener also drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_3, "field 'mPart3' and method 'viewClick'");
    // Stored without a cast, unlike mLin1.
    target.mPart3 = view;
    view2131363368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'mImg3'", ImageView.class);
    target.mFramBottom = Utils.findRequiredViewAsType(source, R.id.fram_bottom, "field 'mFramBottom'", FrameLayout.class);
    target.mMsgMineCountTxt = Utils.findRequiredViewAsType(source, R.id.msg_mine_unread, "field 'mMsgMineCountTxt'", CountTextView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    // part_2, part_4 and part_5 are bound only for clicks, so the target has no field for them.
    view = Utils.findRequiredView(source, R.id.part_2, "method 'viewClick'");
    view2131363364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_4, "method 'viewClick'");
    view2131363371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_5, "method 'viewClick'");
    view2131363374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the target from holding on to the view hierarchy after
    // unbinding.
    target.mViewPager = null;
    target.mImg1 = null;
    target.mTxt1 = null;
    target.mImg2 = null;
    target.mTxt2 = null;
    target.mImg4 = null;
    target.mTxt4 = null;
    target.mImg5 = null;
    target.mTxt5 = null;
    target.mLin1 = null;
    target.mPart3 = null;
    target.mImg3 = null;
    target.mFramBottom = null;
    target.mMsgMineCountTxt = null;
    target.mBackImg = null;

    // The anonymous listeners capture target, so detaching them is what breaks the views' link
    // back to it.
    view2131363360.setOnClickListener(null);
    view2131363360 = null;
    view2131363368.setOnClickListener(null);
    view2131363368 = null;
    view2131363364.setOnClickListener(null);
    view2131363364 = null;
    view2131363371.setOnClickListener(null);
    view2131363371 = null;
    view2131363374.setOnClickListener(null);
    view2131363374 = null;
  }
}
