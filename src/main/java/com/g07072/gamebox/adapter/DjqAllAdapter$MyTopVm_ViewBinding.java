/*
 * Looks up the five TextViews of a DjqAllAdapter.MyTopVm row by resource id and stores them in the
 * holder's fields, failing if a view is missing or has the wrong type. unbind nulls those fields
 * and works only once.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class DjqAllAdapter$MyTopVm_ViewBinding implements Unbinder {
  private DjqAllAdapter.MyTopVm target;

  public DjqAllAdapter$MyTopVm_ViewBinding(DjqAllAdapter.MyTopVm target, View source) {
    this.target = target;

    target.btn_ling = Utils.findRequiredViewAsType(source, R.id.btn_ling, "field 'btn_ling'", TextView.class);
    target.txt_1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt_1'", TextView.class);
    target.num_txt = Utils.findRequiredViewAsType(source, R.id.num_txt, "field 'num_txt'", TextView.class);
    target.money_txt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'money_txt'", TextView.class);
    target.time_txt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'time_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    DjqAllAdapter.MyTopVm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.btn_ling = null;
    target.txt_1 = null;
    target.num_txt = null;
    target.money_txt = null;
    target.time_txt = null;
  }
}
