/*
 * Connects a SellView to its layout. The constructor looks up fifteen views by resource id and
 * stores them in the target's fields. It then finds seven clickable views and sends each of their
 * clicks to target.viewClick through a debouncing listener. It keeps its own reference to each of
 * those seven views so that unbind can detach their listeners. unbind releases the target's fields
 * and these references, and it may run only once: a second call throws.
 */
package com.g07072.gamebox.mvp.view;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

/**
 * Holds the SellView from construction until unbind; a null target marks the binding as already
 * released.
 */
public class SellView_ViewBinding implements Unbinder {
  private SellView target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners; the target's
   * fields do not hold them.
   */
  private View view2131297480;

  private View view2131297486;

  private View view2131297475;

  private View view2131297718;

  private View view2131296524;

  private View view2131297470;

  private View view2131296421;

  /**
   * ButterKnife's findRequired helpers throw IllegalStateException when an id is missing from
   * source or the view has the wrong class, so the layout must contain every view listed here.
   */
  public SellView_ViewBinding(final SellView target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is copied into its own field.
    View view;
    target.mSellPrice = Utils.findRequiredViewAsType(source, R.id.input_price, "field 'mSellPrice'", EditText.class);
    target.mShowEarnings = Utils.findRequiredViewAsType(source, R.id.show_earnings, "field 'mShowEarnings'", TextView.class);
    target.mPhotoRecycle = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'mPhotoRecycle'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mShowGame = Utils.findRequiredViewAsType(source, R.id.show_game, "field 'mShowGame'", TextView.class);
    target.mShowXiaoHao = Utils.findRequiredViewAsType(source, R.id.show_xiaohao, "field 'mShowXiaoHao'", TextView.class);
    target.mShowDevice = Utils.findRequiredViewAsType(source, R.id.text_device, "field 'mShowDevice'", TextView.class);
    target.mShowTitle = Utils.findRequiredViewAsType(source, R.id.title_show, "field 'mShowTitle'", TextView.class);
    target.mShowDes = Utils.findRequiredViewAsType(source, R.id.des_show, "field 'mShowDes'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mGameZone = Utils.findRequiredViewAsType(source, R.id.input_zone, "field 'mGameZone'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mEtWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEtWechat'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mPersonInfor = Utils.findRequiredViewAsType(source, R.id.ll_person_information, "field 'mPersonInfor'", LinearLayout.class);
    // DebouncingOnClickListener ignores clicks that arrive before the main thread's next post
    // after an accepted click, so a fast double tap calls viewClick once.
    view = Utils.findRequiredView(source, R.id.select_game_root, "method 'viewClick'");
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views share one handler, so viewClick must tell them apart by the id of p0.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_xiaohao_root, "method 'viewClick'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_device_root, "method 'viewClick'");
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_root, "method 'viewClick'");
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.description_root, "method 'viewClick'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secondpwd_root, "method 'viewClick'");
    view2131297470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "method 'viewClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind sees null and throws
    // instead of clearing again.
    SellView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the SellView from holding the layout after it is unbound.
    target.mSellPrice = null;
    target.mShowEarnings = null;
    target.mPhotoRecycle = null;
    target.mNestedScrollView = null;
    target.mShowGame = null;
    target.mShowXiaoHao = null;
    target.mShowDevice = null;
    target.mShowTitle = null;
    target.mShowDes = null;
    target.mEtPassword = null;
    target.mGameZone = null;
    target.mEtQq = null;
    target.mEtWechat = null;
    target.mEtPhone = null;
    target.mPersonInfor = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, and
    // through it to the target.
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
