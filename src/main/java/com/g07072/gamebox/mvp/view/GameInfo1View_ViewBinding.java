/*
 * Connects GameInfo1View's annotated fields to views found in a given root view, and routes clicks
 * on the four game slots to its viewClick method. The constructor looks up each view by id and
 * assigns it straight to the target's fields, failing at once when a required view is absent or of
 * the wrong type. The four slot views are also kept in this object's own fields, because unbind
 * still needs them to remove the click listeners after the target's fields are cleared. unbind may
 * run only once; a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class GameInfo1View_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that the bindings are
   * already cleared.
   */
  private GameInfo1View target;

  /**
   * Kept only so unbind can detach the listener from the first slot; the next three fields do the
   * same for slots 2 to 4.
   */
  private View view7f0a032d;

  private View view7f0a032e;

  private View view7f0a032f;

  private View view7f0a0330;

  public GameInfo1View_ViewBinding(GameInfo1View target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class; the quoted string names the field in that message.
    target.mDesGroup = Utils.findRequiredViewAsType(source, R.id.des_group, "field 'mDesGroup'", Group.class);
    target.mFuliGroup = Utils.findRequiredViewAsType(source, R.id.fuli_group, "field 'mFuliGroup'", Group.class);
    target.mFanliGroup = Utils.findRequiredViewAsType(source, R.id.fanli_group, "field 'mFanliGroup'", Group.class);
    target.mVipGroup = Utils.findRequiredViewAsType(source, R.id.vip_group, "field 'mVipGroup'", Group.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
    target.mFuliTxt = Utils.findRequiredViewAsType(source, R.id.fuli_content, "field 'mFuliTxt'", TextView.class);
    target.mFanliTxt = Utils.findRequiredViewAsType(source, R.id.fanli_content, "field 'mFanliTxt'", TextView.class);
    target.mVipTxt = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'mVipTxt'", TextView.class);
    target.mTuiJianCons = Utils.findRequiredViewAsType(source, R.id.tuijian_lin, "field 'mTuiJianCons'", ConstraintLayout.class);
    // The slot is looked up once as a plain View and then cast, so the same instance serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.game_detail_game1, "field 'mGameLin1' and method 'viewClick'");
    target.mGameLin1 = Utils.castView(view, R.id.game_detail_game1, "field 'mGameLin1'", LinearLayout.class);
    view7f0a032d = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled, so a fast double tap normally calls viewClick once and starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so viewClick can pick the slot by its id.
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_detail_game2, "field 'mGameLin2' and method 'viewClick'");
    target.mGameLin2 = Utils.castView(view, R.id.game_detail_game2, "field 'mGameLin2'", LinearLayout.class);
    view7f0a032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_detail_game3, "field 'mGameLin3' and method 'viewClick'");
    target.mGameLin3 = Utils.castView(view, R.id.game_detail_game3, "field 'mGameLin3'", LinearLayout.class);
    view7f0a032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_detail_game4, "field 'mGameLin4' and method 'viewClick'");
    target.mGameLin4 = Utils.castView(view, R.id.game_detail_game4, "field 'mGameLin4'", LinearLayout.class);
    view7f0a0330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.mGameIcon1 = Utils.findRequiredViewAsType(source, R.id.game_icon1, "field 'mGameIcon1'", SynthesizedImageView.class);
    target.mGameIcon2 = Utils.findRequiredViewAsType(source, R.id.game_icon2, "field 'mGameIcon2'", SynthesizedImageView.class);
    target.mGameIcon3 = Utils.findRequiredViewAsType(source, R.id.game_icon3, "field 'mGameIcon3'", SynthesizedImageView.class);
    target.mGameIcon4 = Utils.findRequiredViewAsType(source, R.id.game_icon4, "field 'mGameIcon4'", SynthesizedImageView.class);
    target.mGameTxt1 = Utils.findRequiredViewAsType(source, R.id.gamename1, "field 'mGameTxt1'", TextView.class);
    target.mGameTxt2 = Utils.findRequiredViewAsType(source, R.id.gamename2, "field 'mGameTxt2'", TextView.class);
    target.mGameTxt3 = Utils.findRequiredViewAsType(source, R.id.gamename3, "field 'mGameTxt3'", TextView.class);
    target.mGameTxt4 = Utils.findRequiredViewAsType(source, R.id.gamename4, "field 'mGameTxt4'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // target.
    GameInfo1View target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even while the GameInfo1View object
    // lives on.
    target.mDesGroup = null;
    target.mFuliGroup = null;
    target.mFanliGroup = null;
    target.mVipGroup = null;
    target.mDes = null;
    target.mFuliTxt = null;
    target.mFanliTxt = null;
    target.mVipTxt = null;
    target.mTuiJianCons = null;
    target.mGameLin1 = null;
    target.mGameLin2 = null;
    target.mGameLin3 = null;
    target.mGameLin4 = null;
    target.mGameIcon1 = null;
    target.mGameIcon2 = null;
    target.mGameIcon3 = null;
    target.mGameIcon4 = null;
    target.mGameTxt1 = null;
    target.mGameTxt2 = null;
    target.mGameTxt3 = null;
    target.mGameTxt4 = null;

    // Removing the listener breaks the view's link back to the listener and, through it, to the
    // target.
    view7f0a032d.setOnClickListener(null);
    view7f0a032d = null;
    view7f0a032e.setOnClickListener(null);
    view7f0a032e = null;
    view7f0a032f.setOnClickListener(null);
    view7f0a032f = null;
    view7f0a0330.setOnClickListener(null);
    view7f0a0330 = null;
  }
}
