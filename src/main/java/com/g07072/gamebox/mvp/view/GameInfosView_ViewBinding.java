/*
 * Binds the views of an inflated game detail layout into the fields of a GameInfosView, wires
 * click handling, and undoes both on request. The constructor looks up each required id in the
 * source view, casts it to the field's type and assigns it. Sixteen views also get a debouncing
 * click listener that forwards to the target's single viewClick method. Those sixteen views are
 * kept in this object so unbind can detach their listeners. The constructor runs once with the
 * inflated root, and unbind may be called at most once afterwards.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.MyNestedScrollView;
import com.g07072.gamebox.weight.SwitcherView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

public class GameInfosView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private GameInfosView target;

  /**
   * Each of these sixteen fields holds a view that received a click listener, whether or not the
   * target also has a field for it, so unbind can reset the listener without looking the id up
   * again.
   */
  private View mArrowImgView;

  private View mArrowImg2View;

  private View mTopLinView;

  private View mDownAllFramView;

  private View mCloudPartGameView;

  private View mCloudPartDownView;

  private View mTradeConsView;

  private View mChatConsView;

  private View mTopReturnView;

  private View mNotice1View;

  private View mNotice2View;

  private View mBack1View;

  private View mBack2View;

  private View mBackServerView;

  private View mWritePartView;

  private View mSharePartView;

  /**
   * Every id is looked up in turn, and a missing id or a view of the wrong class makes the library
   * throw at that lookup. Fields assigned before the failure stay set and later ones stay unset.
   * Every listener captures target, which is why unbind must detach them.
   */
  public GameInfosView_ViewBinding(GameInfosView target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, so the found view can be cast and remembered
    // before the next lookup replaces it.
    View view;
    // The quoted description appears only in the error raised when the id is missing or the view
    // has the wrong type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycle'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyNestedScrollView.class);
    target.mPicLin = Utils.findRequiredViewAsType(source, R.id.pic_lin, "field 'mPicLin'", LinearLayout.class);
    target.mPicVideoPart = Utils.findRequiredViewAsType(source, R.id.pic_video_part, "field 'mPicVideoPart'", HorizontalScrollView.class);
    target.mGameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'mGameImg'", ShadeImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mGameLabelLin = Utils.findRequiredViewAsType(source, R.id.game_label_lin, "field 'mGameLabelLin'", LinearLayout.class);
    target.mGameLabelHor = Utils.findRequiredViewAsType(source, R.id.game_label_hor, "field 'mGameLabelHor'", HorizontalScrollView.class);
    target.mNoticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'mNoticeTitle'", TextView.class);
    // These four are ConstraintLayout Group helpers, so changing the visibility of one applies to
    // every view it references in the layout.
    target.mGroup_1 = Utils.findRequiredViewAsType(source, R.id.group_1, "field 'mGroup_1'", Group.class);
    target.mGroupServer = Utils.findRequiredViewAsType(source, R.id.group_server, "field 'mGroupServer'", Group.class);
    target.mGroupVersion = Utils.findRequiredViewAsType(source, R.id.version_group, "field 'mGroupVersion'", Group.class);
    target.mGroupChSh = Utils.findRequiredViewAsType(source, R.id.chsh_group, "field 'mGroupChSh'", Group.class);
    target.mServerName = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'mServerName'", TextView.class);
    target.mServerTime = Utils.findRequiredViewAsType(source, R.id.server_time, "field 'mServerTime'", TextView.class);
    // Looked up untyped first because the same view is both cast into the field and given a
    // listener. The description names both bindings, so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.arrow_img, "field 'mArrowImg' and method 'viewClick'");
    target.mArrowImg = Utils.castView(view, R.id.arrow_img, "field 'mArrowImg'", ImageView.class);
    mArrowImgView = view;
    // The library's debouncing listener drops a click that arrives before it re-enables itself on
    // the next main-thread message, so a fast double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so viewClick must tell the sixteen sources apart
        // from the view it receives.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_img2, "field 'mArrowImg2' and method 'viewClick'");
    target.mArrowImg2 = Utils.castView(view, R.id.arrow_img2, "field 'mArrowImg2'", ImageView.class);
    mArrowImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    target.mTxtChSh = Utils.findRequiredViewAsType(source, R.id.gd_chsh, "field 'mTxtChSh'", TextView.class);
    target.mChShCons = Utils.findRequiredViewAsType(source, R.id.chsh_cons, "field 'mChShCons'", ConstraintLayout.class);
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'mNumTxt'", TextView.class);
    target.mFlagAllHor = Utils.findRequiredViewAsType(source, R.id.flag_all_hor, "field 'mFlagAllHor'", HorizontalScrollView.class);
    target.mFlagLin = Utils.findRequiredViewAsType(source, R.id.flag_lin, "field 'mFlagLin'", LinearLayout.class);
    target.mTextViewDownload = Utils.findRequiredViewAsType(source, R.id.text_download, "field 'mTextViewDownload'", TextView.class);
    target.mProgressDownload = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'mProgressDownload'", ProgressBar.class);
    target.mYunImg = Utils.findRequiredViewAsType(source, R.id.yun_img, "field 'mYunImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_lin, "field 'mTopLin' and method 'viewClick'");
    target.mTopLin = Utils.castView(view, R.id.top_lin, "field 'mTopLin'", LinearLayout.class);
    mTopLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mTopTxt = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'mTopTxt'", TextView.class);
    // Bound without a type check, so the field accepts whatever view class the layout uses for
    // this id.
    target.mFlagLine = Utils.findRequiredView(source, R.id.flag_line, "field 'mFlagLine'");
    target.mSwitcherView = Utils.findRequiredViewAsType(source, R.id.switcher_view, "field 'mSwitcherView'", SwitcherView.class);
    target.mNoServerTxt = Utils.findRequiredViewAsType(source, R.id.no_server_txt, "field 'mNoServerTxt'", TextView.class);
    target.mGameNumTxt = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mGameNumTxt'", TextView.class);
    target.mGameFlag1 = Utils.findRequiredViewAsType(source, R.id.game_flag_1, "field 'mGameFlag1'", TextView.class);
    target.mGameFlag2 = Utils.findRequiredViewAsType(source, R.id.game_flag_2, "field 'mGameFlag2'", TextView.class);
    target.mGameFlag3 = Utils.findRequiredViewAsType(source, R.id.game_flag_3, "field 'mGameFlag3'", TextView.class);
    target.mCloudAllLin = Utils.findRequiredViewAsType(source, R.id.cloud_all_lin, "field 'mCloudAllLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dowm_fram, "field 'mDownAllFram' and method 'viewClick'");
    target.mDownAllFram = Utils.castView(view, R.id.dowm_fram, "field 'mDownAllFram'", FrameLayout.class);
    mDownAllFramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mDownImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'mDownImg'", ImageView.class);
    target.mDownTxt = Utils.findRequiredViewAsType(source, R.id.down_txt, "field 'mDownTxt'", TextView.class);
    target.mDownBackImg = Utils.findRequiredViewAsType(source, R.id.cloud_back_img, "field 'mDownBackImg'", ImageView.class);
    // This view and those after it have no field on the target; only the listener is bound, and
    // the reference kept here is the only one this object holds.
    view = Utils.findRequiredView(source, R.id.cloud_part_game, "method 'viewClick'");
    mCloudPartGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_part_down, "method 'viewClick'");
    mCloudPartDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_cons, "method 'viewClick'");
    mTradeConsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_cons, "method 'viewClick'");
    mChatConsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    mTopReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_1, "method 'viewClick'");
    mNotice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_2, "method 'viewClick'");
    mNotice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_1, "method 'viewClick'");
    mBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_2, "method 'viewClick'");
    mBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_server, "method 'viewClick'");
    mBackServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_part, "method 'viewClick'");
    mWritePartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_part, "method 'viewClick'");
    mSharePartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call set target to null. The
   * target's fields are cleared first, then every stored view loses its listener, which drops the
   * listener's captured reference to the target.
   */
  @Override
  public void unbind() {
    GameInfosView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front so that any later call reaches the exception above.
    this.target = null;

    // Nulls every field the constructor assigned, including the four whose views also carry
    // listeners (mArrowImg, mArrowImg2, mTopLin, mDownAllFram), so the target no longer references
    // the layout after unbind.
    target.mRefresh = null;
    target.mRecycle = null;
    target.mScrollView = null;
    target.mPicLin = null;
    target.mPicVideoPart = null;
    target.mGameImg = null;
    target.mGameName = null;
    target.mGameLabelLin = null;
    target.mGameLabelHor = null;
    target.mNoticeTitle = null;
    target.mGroup_1 = null;
    target.mGroupServer = null;
    target.mGroupVersion = null;
    target.mGroupChSh = null;
    target.mServerName = null;
    target.mServerTime = null;
    target.mArrowImg = null;
    target.mArrowImg2 = null;
    target.mTxtVersion = null;
    target.mTxtChSh = null;
    target.mChShCons = null;
    target.mNumTxt = null;
    target.mFlagAllHor = null;
    target.mFlagLin = null;
    target.mTextViewDownload = null;
    target.mProgressDownload = null;
    target.mYunImg = null;
    target.mTopLin = null;
    target.mTopTxt = null;
    target.mFlagLine = null;
    target.mSwitcherView = null;
    target.mNoServerTxt = null;
    target.mGameNumTxt = null;
    target.mGameFlag1 = null;
    target.mGameFlag2 = null;
    target.mGameFlag3 = null;
    target.mCloudAllLin = null;
    target.mDownAllFram = null;
    target.mDownImg = null;
    target.mDownTxt = null;
    target.mDownBackImg = null;

    // The twelve listener-only views are reachable only through these fields, so this block is the
    // only place their listeners are removed.
    mArrowImgView.setOnClickListener(null);
    mArrowImgView = null;
    mArrowImg2View.setOnClickListener(null);
    mArrowImg2View = null;
    mTopLinView.setOnClickListener(null);
    mTopLinView = null;
    mDownAllFramView.setOnClickListener(null);
    mDownAllFramView = null;
    mCloudPartGameView.setOnClickListener(null);
    mCloudPartGameView = null;
    mCloudPartDownView.setOnClickListener(null);
    mCloudPartDownView = null;
    mTradeConsView.setOnClickListener(null);
    mTradeConsView = null;
    mChatConsView.setOnClickListener(null);
    mChatConsView = null;
    mTopReturnView.setOnClickListener(null);
    mTopReturnView = null;
    mNotice1View.setOnClickListener(null);
    mNotice1View = null;
    mNotice2View.setOnClickListener(null);
    mNotice2View = null;
    mBack1View.setOnClickListener(null);
    mBack1View = null;
    mBack2View.setOnClickListener(null);
    mBack2View = null;
    mBackServerView.setOnClickListener(null);
    mBackServerView = null;
    mWritePartView.setOnClickListener(null);
    mWritePartView = null;
    mSharePartView.setOnClickListener(null);
    mSharePartView = null;
  }
}
