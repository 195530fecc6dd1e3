/*
 * Finds the views of a DjqAllAdapter.MyVm voucher row by resource id and assigns them to the
 * holder's fields, failing if any is missing. unbind releases them and can run only once.
 */
package com.g07072.gamebox.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class DjqAllAdapter$MyVm_ViewBinding implements Unbinder {
  private DjqAllAdapter.MyVm target;

  public DjqAllAdapter$MyVm_ViewBinding(DjqAllAdapter.MyVm target, View source) {
    this.target = target;

    // part_1 and part_2 are fetched as plain Views with no type cast, since the holder only sets
    // their backgrounds; the remaining seven are checked to be TextViews.
    target.part_1 = Utils.findRequiredView(source, R.id.part_1, "field 'part_1'");
    target.part_2 = Utils.findRequiredView(source, R.id.part_2, "field 'part_2'");
    target.fh = Utils.findRequiredViewAsType(source, R.id.fh, "field 'fh'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.num_remain_txt = Utils.findRequiredViewAsType(source, R.id.num_remain_txt, "field 'num_remain_txt'", TextView.class);
    target.use_for_txt = Utils.findRequiredViewAsType(source, R.id.use_for_txt, "field 'use_for_txt'", TextView.class);
    target.btn_ling = Utils.findRequiredViewAsType(source, R.id.btn_ling, "field 'btn_ling'", TextView.class);
  }

  @Override
  public void unbind() {
    DjqAllAdapter.MyVm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw IllegalStateException instead of
    // clearing the fields twice.
    this.target = null;

    target.part_1 = null;
    target.part_2 = null;
    target.fh = null;
    target.money = null;
    target.des = null;
    target.title_txt = null;
    target.num_remain_txt = null;
    target.use_for_txt = null;
    target.btn_ling = null;
  }
}
