/*
 * Looks up GameDetailView's views by id and assigns 23 fields, then attaches debounced click
 * listeners to ten views that all forward to the single viewClick method. Two views, the download
 * text and progress bar, are both bound fields and click targets; the other eight click views are
 * kept only in the private view fields. unbind reverses this in one call: it nulls every bound
 * field, detaches each listener and drops the stored views, and a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.google.android.material.appbar.AppBarLayout;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class GameDetailView_ViewBinding implements Unbinder {
  private GameDetailView target;

  /**
   * Held only so unbind can detach its listener; each of the ten such fields pairs with one click
   * view.
   */
  private View view7f090681;

  private View view7f090501;

  private View view7f090252;

  private View view7f090258;

  private View view7f090429;

  private View view7f09009e;

  private View view7f0905fa;

  private View view7f0901e2;

  private View view7f09036e;

  private View view7f0901c2;

  public GameDetailView_ViewBinding(final GameDetailView target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener.
    View view;
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", SynthesizedImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mGameNum = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mGameNum'", TextView.class);
    target.mGameFlagLin = Utils.findRequiredViewAsType(source, R.id.game_flag_lin, "field 'mGameFlagLin'", LinearLayout.class);
    // Bound without a type, so mLineKf stays a plain View.
    target.mLineKf = Utils.findRequiredView(source, R.id.line_kf, "field 'mLineKf'");
    target.mGroupKf = Utils.findRequiredViewAsType(source, R.id.group_kf, "field 'mGroupKf'", Group.class);
    target.mGroupKf2 = Utils.findRequiredViewAsType(source, R.id.group_kf2, "field 'mGroupKf2'", Group.class);
    target.mService1 = Utils.findRequiredViewAsType(source, R.id.service_1, "field 'mService1'", TextView.class);
    target.mService2 = Utils.findRequiredViewAsType(source, R.id.service_2, "field 'mService2'", TextView.class);
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.time_1, "field 'mTime1'", TextView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.time_2, "field 'mTime2'", TextView.class);
    target.mGameVideoLin = Utils.findRequiredViewAsType(source, R.id.game_video_lin, "field 'mGameVideoLin'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", HorizontalScrollView.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.dynamic_pager_indicator1, "field 'mPagerIndicator'", DynamicPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mLinTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'mLinTop'", LinearLayout.class);
    // Found once as a View, then cast for the field, and the same object gets the listener, so
    // field and click target never differ.
    view = Utils.findRequiredView(source, R.id.text_download, "field 'mTextViewDownload' and method 'viewClick'");
    target.mTextViewDownload = Utils.castView(view, R.id.text_download, "field 'mTextViewDownload'", TextView.class);
    view7f090681 = view;
    // Debounced so a burst of taps is collapsed; every listener calls the same viewClick, which
    // must tell views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_download, "field 'mProgressDownload' and method 'viewClick'");
    target.mProgressDownload = Utils.castView(view, R.id.progress_download, "field 'mProgressDownload'", ProgressBar.class);
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mLinBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLinBottom'", LinearLayout.class);
    target.mImag1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImag1'", ImageView.class);
    target.mImag2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImag2'", ImageView.class);
    // Click-only: no field on the target receives this view.
    view7f090252 = Utils.findRequiredView(source, R.id.game_djq, "method 'viewClick'");
    view7f090252.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view7f090258 = Utils.findRequiredView(source, R.id.game_gift, "method 'viewClick'");
    view7f090258.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view7f090429 = Utils.findRequiredView(source, R.id.more_txt, "method 'viewClick'");
    view7f090429.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view7f09009e = Utils.findRequiredView(source, R.id.arrow_more, "method 'viewClick'");
    view7f09009e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view7f0905fa = Utils.findRequiredView(source, R.id.share_img, "method 'viewClick'");
    view7f0905fa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view7f0901e2 = Utils.findRequiredView(source, R.id.edit_img, "method 'viewClick'");
    view7f0901e2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view7f09036e = Utils.findRequiredView(source, R.id.layout_download, "method 'viewClick'");
    view7f09036e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view7f0901c2 = Utils.findRequiredView(source, R.id.down_record, "method 'viewClick'");
    view7f0901c2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fields are nulled before listeners are detached; after this, taps on these views no longer
    // reach viewClick.
    GameDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mGameImg = null;
    target.mGameName = null;
    target.mGameNum = null;
    target.mGameFlagLin = null;
    target.mLineKf = null;
    target.mGroupKf = null;
    target.mGroupKf2 = null;
    target.mService1 = null;
    target.mService2 = null;
    target.mTime1 = null;
    target.mTime2 = null;
    target.mGameVideoLin = null;
    target.mScrollView = null;
    target.mPagerIndicator = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mLinTop = null;
    target.mTextViewDownload = null;
    target.mProgressDownload = null;
    target.mLinBottom = null;
    target.mImag1 = null;
    target.mImag2 = null;

    // Removing the listener drops the anonymous object that holds the target, so the view stops
    // referencing it.
    view7f090681.setOnClickListener(null);
    view7f090681 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
    view7f090429.setOnClickListener(null);
    view7f090429 = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f0905fa.setOnClickListener(null);
    view7f0905fa = null;
    view7f0901e2.setOnClickListener(null);
    view7f0901e2 = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
