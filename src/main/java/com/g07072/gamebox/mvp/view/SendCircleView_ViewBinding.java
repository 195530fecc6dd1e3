/*
 * Butter Knife binding for SendCircleView: the constructor resolves the pager, both tabs, the
 * underline and the send button by id into the target's fields. It attaches a
 * DebouncingOnClickListener to both tabs, the send button and the back button, each forwarding to
 * viewClick. unbind clears the fields and removes those listeners, and a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class SendCircleView_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private SendCircleView target;

  /**
   * This field and the three below keep the clicked views only so unbind can remove their
   * listeners.
   */
  private View view7f0a065a;

  private View view7f0a099d;

  private View view7f0a07a4;

  private View view7f0a08be;

  public SendCircleView_ViewBinding(SendCircleView target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    View view;
    // One lookup serves both the field and the click listener; the message names both for the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.pic_txt, "field 'mPicTxt' and method 'viewClick'");
    target.mPicTxt = Utils.castView(view, R.id.pic_txt, "field 'mPicTxt'", TextView.class);
    view7f0a065a = view;
    // The debouncing listener filters rapid repeated clicks before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_txt, "field 'mVideoTxt' and method 'viewClick'");
    target.mVideoTxt = Utils.castView(view, R.id.video_txt, "field 'mVideoTxt'", TextView.class);
    view7f0a099d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.send_circle, "field 'mSendBtn' and method 'viewClick'");
    target.mSendBtn = Utils.castView(view, R.id.send_circle, "field 'mSendBtn'", TextView.class);
    view7f0a07a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    // The back button gets only a listener, no field.
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    view7f0a08be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SendCircleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPicTxt = null;
    target.mVideoTxt = null;
    target.mLineView = null;
    target.mSendBtn = null;

    // Removing the listeners leaves the views holding no reference to the cleared target.
    view7f0a065a.setOnClickListener(null);
    view7f0a065a = null;
    view7f0a099d.setOnClickListener(null);
    view7f0a099d = null;
    view7f0a07a4.setOnClickListener(null);
    view7f0a07a4 = null;
    view7f0a08be.setOnClickListener(null);
    view7f0a08be = null;
  }
}
