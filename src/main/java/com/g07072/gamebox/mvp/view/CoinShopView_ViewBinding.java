/*
 * Ties a CoinShopView to its refresh layout, list, top bar and several text and image views, and
 * routes clicks from five views to target.viewClick through debouncing listeners. Only txt_1 is
 * both a field and a click source. The other four click views are kept solely by the binding so
 * unbind can clear their listeners. unbind nulls every bound field, detaches all five listeners,
 * and can run once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoinShopView_ViewBinding implements Unbinder {
  private CoinShopView target;

  /**
   * Views whose listeners the constructor sets; all but mTxt1View have no counterpart field on the
   * target.
   */
  private View mTxt1View;
  private View mLin2View;
  private View mLin3View;
  private View mLin4View;
  private View mDetailTxtView;

  public CoinShopView_ViewBinding(CoinShopView target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycleView'", RecyclerView.class);
    View view;
    // txt_1 is looked up once and cast to TextView for mTxt1. txt_2 and txt_3 below are fields
    // only and do not forward clicks.
    view = Utils.findRequiredView(source, R.id.txt_1, "field 'mTxt1' and method 'viewClick'");
    target.mTxt1 = Utils.castView(view, R.id.txt_1, "field 'mTxt1'", TextView.class);
    mTxt1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'mImg3'", ImageView.class);
    // Bound as a plain View, so line_view may be any widget class.
    target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    target.mCoinTxt = Utils.findRequiredViewAsType(source, R.id.coin_txt, "field 'mCoinTxt'", TextView.class);
    // The lin_2, lin_3, lin_4 and detail_txt views all call the same viewClick, which must tell
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.lin_2, "method 'viewClick'");
    mLin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_3, "method 'viewClick'");
    mLin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_4, "method 'viewClick'");
    mLin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_txt, "method 'viewClick'");
    mDetailTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CoinShopView target = this.target;
    // After the first unbind target is null, so a second call throws here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycleView = null;
    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mTxt3 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mLineView = null;
    target.mTopView = null;
    target.mCoinTxt = null;

    // Listeners are cleared as well as fields because each anonymous listener holds the target
    // captured in the constructor.
    mTxt1View.setOnClickListener(null);
    mTxt1View = null;
    mLin2View.setOnClickListener(null);
    mLin2View = null;
    mLin3View.setOnClickListener(null);
    mLin3View = null;
    mLin4View.setOnClickListener(null);
    mLin4View = null;
    mDetailTxtView.setOnClickListener(null);
    mDetailTxtView = null;
  }
}
