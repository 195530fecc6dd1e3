/*
 * Finds each required view of a DjqPartAdapter.MyVm voucher row by id and stores it in the
 * holder's matching field. Unbind nulls those fields again and can be called only once.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class DjqPartAdapter$MyVm_ViewBinding implements Unbinder {
  private DjqPartAdapter.MyVm target;

  @UiThread
  public DjqPartAdapter$MyVm_ViewBinding(DjqPartAdapter.MyVm target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested type. The game image must be a SynthesizedImageView so that the adapter can set
    // its corner radius.
    target.game_img = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'game_img'", SynthesizedImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.quan_num = Utils.findRequiredViewAsType(source, R.id.quan_num, "field 'quan_num'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.icon_hasget = Utils.findRequiredViewAsType(source, R.id.icon_hasget, "field 'icon_hasget'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DjqPartAdapter.MyVm target = this.target;
    // A second unbind fails here, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_img = null;
    target.money = null;
    target.quan_num = null;
    target.btn = null;
    target.name = null;
    target.time = null;
    target.icon_hasget = null;
  }
}
