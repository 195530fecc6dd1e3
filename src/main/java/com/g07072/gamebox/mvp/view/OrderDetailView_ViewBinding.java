/*
 * Connects an OrderDetailView to its layout. The constructor looks up each view by id in the given
 * root, checks its class and writes it into the matching field of the target, and unbind reverses
 * this by clearing every field. No click listeners are attached here. Binding must happen before
 * the target's initData or getConsumListSuccess touch the fields, and unbind may be called only
 * once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class OrderDetailView_ViewBinding implements Unbinder {
    private OrderDetailView target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong class makes Utils throw, and
     * the description string names the field in that error. Fields are filled in order, so a
     * failure partway leaves the later fields unassigned.
     */
    public OrderDetailView_ViewBinding(OrderDetailView target, View source) {
        this.target = target;

        target.mDetailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'mDetailImg'", ImageView.class);
        target.mDetailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'mDetailName'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mPart_1_2 = Utils.findRequiredViewAsType(source, R.id.part_1_2, "field 'mPart_1_2'", TextView.class);
        target.mPart_2_1 = Utils.findRequiredViewAsType(source, R.id.part_2_1, "field 'mPart_2_1'", TextView.class);
        target.mPart_2_2 = Utils.findRequiredViewAsType(source, R.id.part_2_2, "field 'mPart_2_2'", TextView.class);
        target.mPart_3_1 = Utils.findRequiredViewAsType(source, R.id.part_3_1, "field 'mPart_3_1'", TextView.class);
        target.mPart_3_2 = Utils.findRequiredViewAsType(source, R.id.part_3_2, "field 'mPart_3_2'", TextView.class);
        target.mPart_4_1 = Utils.findRequiredViewAsType(source, R.id.part_4_1, "field 'mPart_4_1'", TextView.class);
        target.mPart_4_2 = Utils.findRequiredViewAsType(source, R.id.part_4_2, "field 'mPart_4_2'", TextView.class);
        target.mGroup7 = Utils.findRequiredViewAsType(source, R.id.group_7, "field 'mGroup7'", Group.class);
        target.mGroup4 = Utils.findRequiredViewAsType(source, R.id.group_4, "field 'mGroup4'", Group.class);
        target.mPart_5_2 = Utils.findRequiredViewAsType(source, R.id.part_5_2, "field 'mPart_5_2'", TextView.class);
        target.mPart_6_2 = Utils.findRequiredViewAsType(source, R.id.part_6_2, "field 'mPart_6_2'", TextView.class);
        target.mPart_7_2 = Utils.findRequiredViewAsType(source, R.id.part_7_2, "field 'mPart_7_2'", TextView.class);
        target.mPart_8_2 = Utils.findRequiredViewAsType(source, R.id.part_8_2, "field 'mPart_8_2'", TextView.class);
        target.mPart_9_2 = Utils.findRequiredViewAsType(source, R.id.part_9_2, "field 'mPart_9_2'", TextView.class);
    }

    /**
     * Dropping the target first makes a second call throw IllegalStateException. Nulling every
     * view field stops the target from holding on to the layout after teardown.
     */
    @Override
    public void unbind() {
        OrderDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetailImg = null;
        target.mDetailName = null;
        target.mMoney = null;
        target.mPart_1_2 = null;
        target.mPart_2_1 = null;
        target.mPart_2_2 = null;
        target.mPart_3_1 = null;
        target.mPart_3_2 = null;
        target.mPart_4_1 = null;
        target.mPart_4_2 = null;
        target.mGroup7 = null;
        target.mGroup4 = null;
        target.mPart_5_2 = null;
        target.mPart_6_2 = null;
        target.mPart_7_2 = null;
        target.mPart_8_2 = null;
        target.mPart_9_2 = null;
    }
}
