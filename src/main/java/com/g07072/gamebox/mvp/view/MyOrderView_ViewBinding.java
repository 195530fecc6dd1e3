/*
 * Binds a MyOrderView's three tab labels, its indicator line and its ViewPager2 from a root view.
 * Clicks on all three labels go to the same viewClick method. The binder keeps each label in its
 * own field so unbind can strip the listeners later. unbind also nulls the five target fields and
 * throws if it is called twice.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class MyOrderView_ViewBinding implements Unbinder {
  private MyOrderView target;

  /**
   * The three view fields below hold the part 1, part 2 and part 3 labels in that order. They are
   * used only to remove the labels' listeners in unbind.
   */
  private View view7f0a0620;

  private View view7f0a0624;

  private View view7f0a0628;

  public MyOrderView_ViewBinding(final MyOrderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.part_1, "field 'mPart1' and method 'viewClick'");
    target.mPart1 = Utils.castView(view, R.id.part_1, "field 'mPart1'", TextView.class);
    view7f0a0620 = view;
    // All three labels share viewClick, so the target must distinguish them by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_2, "field 'mPart2' and method 'viewClick'");
    target.mPart2 = Utils.castView(view, R.id.part_2, "field 'mPart2'", TextView.class);
    view7f0a0624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_3, "field 'mPart3' and method 'viewClick'");
    target.mPart3 = Utils.castView(view, R.id.part_3, "field 'mPart3'", TextView.class);
    view7f0a0628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The indicator line is bound as a plain View with no cast, so a view of any type with this id
    // is accepted.
    target.mTheLineView = Utils.findRequiredView(source, R.id.inditor_line_view, "field 'mTheLineView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MyOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPart1 = null;
    target.mPart2 = null;
    target.mPart3 = null;
    target.mTheLineView = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so the labels stop calling into a
    // target that has been unbound.
    view7f0a0620.setOnClickListener(null);
    view7f0a0620 = null;
    view7f0a0624.setOnClickListener(null);
    view7f0a0624 = null;
    view7f0a0628.setOnClickListener(null);
    view7f0a0628 = null;
  }
}
