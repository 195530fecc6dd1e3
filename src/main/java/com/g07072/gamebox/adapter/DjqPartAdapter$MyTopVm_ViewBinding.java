/*
 * Finds each required view of a DjqPartAdapter.MyTopVm header row by id, stores it in the holder's
 * matching field, and clears those fields again on unbind.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class DjqPartAdapter$MyTopVm_ViewBinding implements Unbinder {
  private DjqPartAdapter.MyTopVm target;

  @UiThread
  public DjqPartAdapter$MyTopVm_ViewBinding(DjqPartAdapter.MyTopVm target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another view type.
    // The quoted field name is used in that error message.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.all_cons = Utils.findRequiredViewAsType(source, R.id.all_cons, "field 'all_cons'", ConstraintLayout.class);
    target.vip_img = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vip_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DjqPartAdapter.MyTopVm target = this.target;
    // Unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means any later unbind attempt hits the check above.
    this.target = null;

    target.btn = null;
    target.name = null;
    target.detail = null;
    target.num = null;
    target.all_cons = null;
    target.vip_img = null;
  }
}
