/*
 * Binds the lucky-draw screen's views to fields of a LuckDrawView and sends clicks from four views
 * to its viewClick method. The constructor looks up each view by id inside source, fills fourteen
 * target fields and attaches debouncing click listeners. unbind later nulls those fields and
 * detaches the listeners. Construct once after the layout is inflated and unbind once, because a
 * second unbind throws.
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

public class LuckDrawView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null as the already-cleared
   * marker.
   */
  private LuckDrawView target;

  /**
   * Click sources are kept here only so unbind can remove their listeners; three of them have no
   * field on the target.
   */
  private View mButtonView;
  private View mTenCoinView;
  private View mMyRecordView;
  private View mShareView;

  public LuckDrawView_ViewBinding(final LuckDrawView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view is not of the requested class, so a layout mismatch shows up at bind time.
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    target.mGiftView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mGiftView1'", ImageView.class);
    target.mGiftView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mGiftView2'", ImageView.class);
    target.mGiftView3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'mGiftView3'", ImageView.class);
    target.mGiftView4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'mGiftView4'", ImageView.class);
    target.mGiftView5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'mGiftView5'", ImageView.class);
    target.mGiftView6 = Utils.findRequiredViewAsType(source, R.id.image6, "field 'mGiftView6'", ImageView.class);
    target.mGiftView7 = Utils.findRequiredViewAsType(source, R.id.image7, "field 'mGiftView7'", ImageView.class);
    target.mGiftView8 = Utils.findRequiredViewAsType(source, R.id.image8, "field 'mGiftView8'", ImageView.class);
    target.mGiftView9 = Utils.findRequiredViewAsType(source, R.id.image9, "field 'mGiftView9'", ImageView.class);
    target.mGiftView10 = Utils.findRequiredViewAsType(source, R.id.image10, "field 'mGiftView10'", ImageView.class);
    // The button is looked up once and serves both as the mChouJiang field and as a click source,
    // so its description string covers both uses.
    view = Utils.findRequiredView(source, R.id.button, "field 'mChouJiang' and method 'viewClick'");
    target.mChouJiang = Utils.castView(view, R.id.button, "field 'mChouJiang'", ImageView.class);
    mButtonView = view;
    // All four click sources share target.viewClick, which has to tell them apart by the clicked
    // view's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.mCjNumTxt = Utils.findRequiredViewAsType(source, R.id.button2, "field 'mCjNumTxt'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'mRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ten_coin, "method 'viewClick'");
    mTenCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_record, "method 'viewClick'");
    mMyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'viewClick'");
    mShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawView target = this.target;
    // A second unbind fails here instead of nulling an already released target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mGiftView1 = null;
    target.mGiftView2 = null;
    target.mGiftView3 = null;
    target.mGiftView4 = null;
    target.mGiftView5 = null;
    target.mGiftView6 = null;
    target.mGiftView7 = null;
    target.mGiftView8 = null;
    target.mGiftView9 = null;
    target.mGiftView10 = null;
    target.mChouJiang = null;
    target.mCjNumTxt = null;
    target.mRecycle = null;

    // Removing the listeners lets go of the anonymous listener objects, each of which captures the
    // target.
    mButtonView.setOnClickListener(null);
    mButtonView = null;
    mTenCoinView.setOnClickListener(null);
    mTenCoinView = null;
    mMyRecordView.setOnClickListener(null);
    mMyRecordView = null;
    mShareView.setOnClickListener(null);
    mShareView = null;
  }
}
