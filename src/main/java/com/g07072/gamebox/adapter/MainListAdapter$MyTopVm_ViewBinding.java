/*
 * Fills the eight view fields of a MyTopVm holder from its item view and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, so a missing
 * id or a view of the wrong class fails at construction, with the field name in the message. The
 * stored target works as a one-shot guard: unbind nulls it first, so a second call throws
 * IllegalStateException.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;

public class MainListAdapter$MyTopVm_ViewBinding implements Unbinder {
  private MainListAdapter.MyTopVm target;

  @UiThread
  public MainListAdapter$MyTopVm_ViewBinding(MainListAdapter.MyTopVm target, View source) {
    this.target = target;

    target.tuijian_name = Utils.findRequiredViewAsType(source, R.id.tuijian_name, "field 'tuijian_name'", TextView.class);
    target.tuijian_des = Utils.findRequiredViewAsType(source, R.id.tuijian_des, "field 'tuijian_des'", TextView.class);
    target.tuijian_game_img = Utils.findRequiredViewAsType(source, R.id.tuijian_game_img, "field 'tuijian_game_img'", BaseImageView.class);
    target.tuijian_num_lin = Utils.findRequiredViewAsType(source, R.id.tuijian_num_lin, "field 'tuijian_num_lin'", LinearLayout.class);
    target.flag_txt = Utils.findRequiredViewAsType(source, R.id.flag_txt, "field 'flag_txt'", TextView.class);
    target.back_view = Utils.findRequiredView(source, R.id.back_view, "field 'back_view'");
    target.chat_lin = Utils.findRequiredViewAsType(source, R.id.chat_lin, "field 'chat_lin'", LinearLayout.class);
    // The id const_all fills the field mConstAll; the quoted text is the field name and only
    // appears in the failure message.
    target.mConstAll = Utils.findRequiredViewAsType(source, R.id.const_all, "field 'mConstAll'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainListAdapter.MyTopVm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.tuijian_name = null;
    target.tuijian_des = null;
    target.tuijian_game_img = null;
    target.tuijian_num_lin = null;
    target.flag_txt = null;
    target.back_view = null;
    target.chat_lin = null;
    target.mConstAll = null;
  }
}
