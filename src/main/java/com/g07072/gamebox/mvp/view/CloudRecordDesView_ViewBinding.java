/*
 * Binds eight text views of a CloudRecordDesView's layout into its fields in the constructor and
 * clears them in unbind. There are no click handlers, so unbind only nulls fields.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class CloudRecordDesView_ViewBinding implements Unbinder {
  private CloudRecordDesView target;

  public CloudRecordDesView_ViewBinding(CloudRecordDesView target, View source) {
    this.target = target;

    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mMoneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'mMoneyTxt'", TextView.class);
    // The txt_N_2 ids are mapped to fields by position. Renumbering these ids in the layout
    // changes which widget each field refers to, with no error unless an id disappears.
    target.mNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_1_2, "field 'mNumTxt'", TextView.class);
    target.mPayWayTxt = Utils.findRequiredViewAsType(source, R.id.txt_2_2, "field 'mPayWayTxt'", TextView.class);
    target.mBuyNewTxt = Utils.findRequiredViewAsType(source, R.id.txt_3_2, "field 'mBuyNewTxt'", TextView.class);
    target.mTimeUserTxt = Utils.findRequiredViewAsType(source, R.id.txt_4_2, "field 'mTimeUserTxt'", TextView.class);
    target.mOrderTxt = Utils.findRequiredViewAsType(source, R.id.txt_5_2, "field 'mOrderTxt'", TextView.class);
    target.mBuyTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_6_2, "field 'mBuyTimeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CloudRecordDesView target = this.target;
    // A second unbind throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTxt = null;
    target.mMoneyTxt = null;
    target.mNumTxt = null;
    target.mPayWayTxt = null;
    target.mBuyNewTxt = null;
    target.mTimeUserTxt = null;
    target.mOrderTxt = null;
    target.mBuyTimeTxt = null;
  }
}
