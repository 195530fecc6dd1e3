/*
 * Connects MaiFragment to its inflated layout: it finds the underline, the two tabs, the pager and
 * the title bar, writes them into the fragment's package-visible fields, and sends clicks on both
 * tabs and the trade button to viewClick through debouncing listeners. unbind undoes all of this
 * and may run once; a second call throws.
 */
package com.g07072.gamebox.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class MaiFragment_ViewBinding implements Unbinder {
  private MaiFragment target;

  private View txt1View;
  private View txt2View;
  private View tradeTxtView;

  public MaiFragment_ViewBinding(final MaiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the quoted text to name the field or
    // method in the error.
    target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.txt_1, "field 'mTxt1' and method 'viewClick'");
    target.mTxt1 = Utils.castView(view, R.id.txt_1, "field 'mTxt1'", TextView.class);
    // Kept only so unbind can detach the click listener from this view.
    txt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_2, "field 'mTxt2' and method 'viewClick'");
    target.mTxt2 = Utils.castView(view, R.id.txt_2, "field 'mTxt2'", TextView.class);
    txt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", ConstraintLayout.class);
    // The trade button has no field; it only needs a click listener, and this reference lets
    // unbind remove it.
    view = Utils.findRequiredView(source, R.id.trade_txt, "method 'viewClick'");
    tradeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails at the check above instead of clearing
    // fields again.
    this.target = null;

    target.mLineView = null;
    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mViewPager = null;
    target.mTopTitle = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    txt1View.setOnClickListener(null);
    txt1View = null;
    txt2View.setOnClickListener(null);
    txt2View = null;
    tradeTxtView.setOnClickListener(null);
    tradeTxtView = null;
  }
}
