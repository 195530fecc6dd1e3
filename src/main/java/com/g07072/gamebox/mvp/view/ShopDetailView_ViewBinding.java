/*
 * Fills ShopDetailView's banner, indicator recycler, three text views and buy button from the
 * given root, and sends buy-button clicks to viewClick. Every lookup is required, so a layout
 * missing any id fails while binding. unbind nulls each field, detaches the buy listener and
 * throws if called again.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.g07072.gamebox.R;

public final class ShopDetailView_ViewBinding implements Unbinder {
  private ShopDetailView target;

  /**
   * Holds the buy button separately from mBuyBtn so unbind can remove its listener after the field
   * has been nulled.
   */
  private View viewBuyBtn;

  public ShopDetailView_ViewBinding(final ShopDetailView target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.indicator_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mHtmlTxt = Utils.findRequiredViewAsType(source, R.id.html_txt, "field 'mHtmlTxt'", TextView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    // The same view is stored as mBuyBtn and given the click listener, so the button needs only
    // one lookup.
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn' and method 'viewClick'");
    target.mBuyBtn = Utils.castView(view, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
    viewBuyBtn = view;
    // The debouncing listener filters rapid repeat clicks before they reach viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailView target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRecyclerView = null;
    target.mHtmlTxt = null;
    target.mMoneyTxt = null;
    target.mContentTxt = null;
    target.mBuyBtn = null;

    viewBuyBtn.setOnClickListener(null);
    viewBuyBtn = null;
  }
}
