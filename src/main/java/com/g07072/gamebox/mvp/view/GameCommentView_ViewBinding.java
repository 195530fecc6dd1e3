/*
 * Binds the comment-detail screen's views to fields of a GameCommentView and routes twelve
 * clickable views to its single viewClick method. The constructor looks up every view by id in the
 * given source view and fails at once if one is missing or has the wrong type. It also keeps each
 * clickable view in its own field so unbind can later detach the listener. unbind clears the
 * target's fields and listeners and may run only once per binding.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

import xyz.doikki.videoplayer.player.VideoView;

public class GameCommentView_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private GameCommentView target;

  /**
   * Each of these twelve fields holds one view that got a click listener, kept only so unbind can
   * remove that listener; views bound just for clicks have no field on the target, so this is the
   * only reference to them.
   */
  private View view7f0a09c2;
  private View view7f0a01ae;
  private View view7f0a0978;
  private View view7f0a057b;
  private View view7f0a08be;
  private View view7f0a0688;
  private View view7f0a01ad;
  private View view7f0a0674;
  private View view7f0a0788;
  private View view7f0a07e3;
  private View view7f0a07d3;
  private View view7f0a031b;

  /**
   * Every lookup throws IllegalStateException, naming the field or method in the message string,
   * if the id is absent from source, so a layout missing any of these ids fails here rather than
   * later with a null field.
   */
  public GameCommentView_ViewBinding(GameCommentView target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'mUserName'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ShadeImageView.class);
    target.mUserFlagImg = Utils.findRequiredViewAsType(source, R.id.user_flag_img, "field 'mUserFlagImg'", ImageView.class);
    target.mUserFlagTxt = Utils.findRequiredViewAsType(source, R.id.user_flag_txt, "field 'mUserFlagTxt'", TextView.class);
    target.mUserGameTime = Utils.findRequiredViewAsType(source, R.id.user_game_time, "field 'mUserGameTime'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    target.mImgFram = Utils.findRequiredViewAsType(source, R.id.img_fram, "field 'mImgFram'", FrameLayout.class);
    target.mOneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'mOneImg'", BaseImageView.class);
    target.mTwoImg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'mTwoImg'", ShadeImageView.class);
    target.mThreeImg = Utils.findRequiredViewAsType(source, R.id.three_img, "field 'mThreeImg'", ShadeImageView.class);
    target.mTwoImgLin = Utils.findRequiredViewAsType(source, R.id.two_img_lin, "field 'mTwoImgLin'", LinearLayout.class);
    target.mRecyclePic = Utils.findRequiredViewAsType(source, R.id.recycle_pic, "field 'mRecyclePic'", RecyclerView.class);
    target.mPlayFram = Utils.findRequiredViewAsType(source, R.id.play_fram, "field 'mPlayFram'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    // For views bound both to a field and to the click handler, the view is fetched once untyped,
    // cast separately for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.voice_img, "field 'mVoiceImg' and method 'viewClick'");
    target.mVoiceImg = Utils.castView(view, R.id.voice_img, "field 'mVoiceImg'", ImageView.class);
    view7f0a09c2 = view;
    // DebouncingOnClickListener drops extra taps that arrive before the first one has been
    // handled, so a quick double tap runs viewClick once. Every listener in this constructor
    // passes the tapped view to the same target.viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mPraiseImg = Utils.findRequiredViewAsType(source, R.id.praise_img, "field 'mPraiseImg'", ImageView.class);
    target.mPraiseTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt, "field 'mPraiseTxt'", TextView.class);
    target.mCommentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'mCommentTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time_circle_txt, "field 'mTimeTxt'", TextView.class);
    target.mCommentRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_comment, "field 'mCommentRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mPlAllLin = Utils.findRequiredViewAsType(source, R.id.lin_pl_all, "field 'mPlAllLin'", LinearLayout.class);
    target.mPlNumTxt = Utils.findRequiredViewAsType(source, R.id.pl_txt, "field 'mPlNumTxt'", TextView.class);
    target.mPlTxt = Utils.findRequiredViewAsType(source, R.id.pl_txt_0, "field 'mPlTxt'", TextView.class);
    // The two divider lines are used only as plain Views, so no type check is done.
    target.mPlLine = Utils.findRequiredView(source, R.id.pl_line, "field 'mPlLine'");
    target.mLandTxt = Utils.findRequiredViewAsType(source, R.id.land_txt, "field 'mLandTxt'", TextView.class);
    target.mLandLine = Utils.findRequiredView(source, R.id.land_line, "field 'mLandLine'");
    target.mSortTxt = Utils.findRequiredViewAsType(source, R.id.sort_txt, "field 'mSortTxt'", TextView.class);
    target.mSortImg = Utils.findRequiredViewAsType(source, R.id.sort_img, "field 'mSortImg'", ImageView.class);
    target.mTopTitleTxt = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitleTxt'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.comment_text, "field 'mCommentText' and method 'viewClick'");
    target.mCommentText = Utils.castView(view, R.id.comment_text, "field 'mCommentText'", TextView.class);
    view7f0a01ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mAllRel = Utils.findRequiredViewAsType(source, R.id.all_rel, "field 'mAllRel'", RelativeLayout.class);
    // From here on the views are bound only for clicks, with no matching field on the target.
    view = Utils.findRequiredView(source, R.id.user_cons, "method 'viewClick'");
    view7f0a0978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_img, "method 'viewClick'");
    view7f0a057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
    view7f0a08be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_lin, "method 'viewClick'");
    view7f0a0688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_lin, "method 'viewClick'");
    view7f0a01ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinlun_lin, "method 'viewClick'");
    view7f0a0674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_land_lin, "method 'viewClick'");
    view7f0a0788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_lin, "method 'viewClick'");
    view7f0a07e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smile_img, "method 'viewClick'");
    view7f0a07d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fram_send, "method 'viewClick'");
    view7f0a031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * Clears every view field on the target and detaches every listener. The listeners capture the
   * target, so leaving them attached would keep the screen reachable from its views.
   */
  @Override
  public void unbind() {
    GameCommentView target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mUserName = null;
    target.mHeadImg = null;
    target.mUserFlagImg = null;
    target.mUserFlagTxt = null;
    target.mUserGameTime = null;
    target.mContentTxt = null;
    target.mImgFram = null;
    target.mOneImg = null;
    target.mTwoImg = null;
    target.mThreeImg = null;
    target.mTwoImgLin = null;
    target.mRecyclePic = null;
    target.mPlayFram = null;
    target.mVideoView = null;
    target.mVoiceImg = null;
    target.mPraiseImg = null;
    target.mPraiseTxt = null;
    target.mCommentTxt = null;
    target.mTimeTxt = null;
    target.mCommentRecycle = null;
    target.mRefresh = null;
    target.mPlAllLin = null;
    target.mPlNumTxt = null;
    target.mPlTxt = null;
    target.mPlLine = null;
    target.mLandTxt = null;
    target.mLandLine = null;
    target.mSortTxt = null;
    target.mSortImg = null;
    target.mTopTitleTxt = null;
    target.mScrollView = null;
    target.mCommentText = null;
    target.mAllRel = null;

    // Listeners are removed through the views saved in the constructor, and each saved reference
    // is then dropped.
    view7f0a09c2.setOnClickListener(null);
    view7f0a09c2 = null;
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a0978.setOnClickListener(null);
    view7f0a0978 = null;
    view7f0a057b.setOnClickListener(null);
    view7f0a057b = null;
    view7f0a08be.setOnClickListener(null);
    view7f0a08be = null;
    view7f0a0688.setOnClickListener(null);
    view7f0a0688 = null;
    view7f0a01ad.setOnClickListener(null);
    view7f0a01ad = null;
    view7f0a0674.setOnClickListener(null);
    view7f0a0674 = null;
    view7f0a0788.setOnClickListener(null);
    view7f0a0788 = null;
    view7f0a07e3.setOnClickListener(null);
    view7f0a07e3 = null;
    view7f0a07d3.setOnClickListener(null);
    view7f0a07d3 = null;
    view7f0a031b.setOnClickListener(null);
    view7f0a031b = null;
  }
}
