/*
 * Fills the eight view fields of a MyVm holder from its item view and nulls them on unbind. A
 * lookup through Utils fails at construction when an id is missing or the view has another class.
 * unbind clears the stored target before the fields, so it works once and any second call throws
 * IllegalStateException.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;

public class MainListAdapter$MyVm_ViewBinding implements Unbinder {
  private MainListAdapter.MyVm target;

  @UiThread
  public MainListAdapter$MyVm_ViewBinding(MainListAdapter.MyVm target, View source) {
    this.target = target;

    target.game_img = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'game_img'", BaseImageView.class);
    // The ids game_flag_1 to game_flag_3 map to the fields flag_1 to flag_3; the quoted names only
    // appear in failure messages.
    target.flag_1 = Utils.findRequiredViewAsType(source, R.id.game_flag_1, "field 'flag_1'", TextView.class);
    target.flag_2 = Utils.findRequiredViewAsType(source, R.id.game_flag_2, "field 'flag_2'", TextView.class);
    target.flag_3 = Utils.findRequiredViewAsType(source, R.id.game_flag_3, "field 'flag_3'", TextView.class);
    target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", TextView.class);
    target.game_num = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'game_num'", TextView.class);
    target.all_const = Utils.findRequiredViewAsType(source, R.id.all_const, "field 'all_const'", ConstraintLayout.class);
    // img_1 is typed as a plain ImageView, unlike the BaseImageView used for game_img.
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainListAdapter.MyVm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_img = null;
    target.flag_1 = null;
    target.flag_2 = null;
    target.flag_3 = null;
    target.game_name = null;
    target.game_num = null;
    target.all_const = null;
    target.img_1 = null;
  }
}
