/*
 * Connects a SafeNewView to its inflated layout. The constructor finds nine required views inside
 * source and stores them in the target's fields. It then finds fourteen clickable views and routes
 * every one of their clicks to target.viewClick, which must tell them apart by the clicked view.
 * The clickable views are also kept in this binder's own fields so that unbind can detach their
 * listeners. unbind undoes both steps once, and a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;

public class SafeNewView_ViewBinding implements Unbinder {
  /**
   * Bound target. unbind clears it, and after that the null value marks the bindings as gone.
   */
  private SafeNewView target;

  /**
   * Each of these View fields holds one clickable view only so that unbind can remove its
   * listener. No other method in this class reads them.
   */
  private View wxRelView;

  private View addressRelView;

  private View complaintRelView;

  private View logoutRelView;

  private View clearLjRelView;

  private View checkUpdateRelView;

  private View rlNicknameView;

  private View rlChangePasswordView;

  private View rlBindView;

  private View rlIdentityView;

  private View relHeadView;

  private View btnLogoutView;

  private View yinsiView;

  private View fuwuView;

  /**
   * target is final because the anonymous listeners below capture it. source is the root searched
   * for every id, so a layout that lacks any of them fails here rather than at first use.
   */
  public SafeNewView_ViewBinding(final SafeNewView target, View source) {
    this.target = target;

    // findRequiredViewAsType both requires the id and checks the view's type. A layout where
    // nickname is not a TextView therefore fails, and the quoted field name appears in the
    // message.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'mBindPhone'", TextView.class);
    target.mBindIdCard = Utils.findRequiredViewAsType(source, R.id.bind_idcard, "field 'mBindIdCard'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mHeadImg'", BaseImageView.class);
    target.mVipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'mVipImg'", ImageView.class);
    target.mLaJiTxt = Utils.findRequiredViewAsType(source, R.id.setting_tv_laji, "field 'mLaJiTxt'", TextView.class);
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'mVersionTxt'", TextView.class);
    // mUnSeeView is looked up with findRequiredView, so any View is accepted and no type is
    // checked.
    target.mUnSeeView = Utils.findRequiredView(source, R.id.unsee_view, "field 'mUnSeeView'");
    target.mBindTitleTxt = Utils.findRequiredViewAsType(source, R.id.bind_title_txt, "field 'mBindTitleTxt'", TextView.class);
    // One local is reused for every clickable row, and each row is stored in its field before its
    // listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.wx_rel, "method 'viewClick'");
    wxRelView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a double tap reaches viewClick once. All fourteen rows share this same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rel, "method 'viewClick'");
    addressRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_rel, "method 'viewClick'");
    complaintRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_rel, "method 'viewClick'");
    logoutRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_lj_rel, "method 'viewClick'");
    clearLjRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update_rel, "method 'viewClick'");
    checkUpdateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'viewClick'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_changepassword, "method 'viewClick'");
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind, "method 'viewClick'");
    rlBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity, "method 'viewClick'");
    rlIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_head, "method 'viewClick'");
    relHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'viewClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'viewClick'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuwu, "method 'viewClick'");
    fuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the rest of the method can reset
    // the view's fields while the binder already counts as unbound.
    SafeNewView target = this.target;
    // A repeated unbind fails fast here instead of dereferencing the view fields below, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the layout's views, so the target must
    // not touch them after unbind.
    target.mNickName = null;
    target.mBindPhone = null;
    target.mBindIdCard = null;
    target.mHeadImg = null;
    target.mVipImg = null;
    target.mLaJiTxt = null;
    target.mVersionTxt = null;
    target.mUnSeeView = null;
    target.mBindTitleTxt = null;

    // Each listener is removed before its field is nulled. Otherwise the anonymous listener, which
    // holds the target, would keep the target reachable from the view.
    wxRelView.setOnClickListener(null);
    wxRelView = null;
    addressRelView.setOnClickListener(null);
    addressRelView = null;
    complaintRelView.setOnClickListener(null);
    complaintRelView = null;
    logoutRelView.setOnClickListener(null);
    logoutRelView = null;
    clearLjRelView.setOnClickListener(null);
    clearLjRelView = null;
    checkUpdateRelView.setOnClickListener(null);
    checkUpdateRelView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    rlBindView.setOnClickListener(null);
    rlBindView = null;
    rlIdentityView.setOnClickListener(null);
    rlIdentityView = null;
    relHeadView.setOnClickListener(null);
    relHeadView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    fuwuView.setOnClickListener(null);
    fuwuView = null;
  }
}
