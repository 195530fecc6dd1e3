/*
 * Connects a MineView to its inflated layout. The constructor finds each required view in source,
 * stores it in the matching MineView field, and puts a DebouncingOnClickListener on twelve
 * clickable views that forwards every tap to MineView.viewClick. Each clickable view is also kept
 * in a private field so unbind can detach its listener. MineView.initData reads the bound fields,
 * so binding must come first, and unbind may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.CountTextView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView;

/**
 * Binding object for one MineView; calling unbind is the caller's job.
 */
public class MineView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private MineView target;

    /**
     * Clickable views kept only so unbind can remove their listeners; they are named as they
     * stand.
     */
    private View view7f090269;
    private View view7f09097e;
    private View view7f09097c;
    private View view7f09097d;
    private View view7f090153;
    private View view7f090974;
    private View view7f0908c5;
    private View view7f0908c6;
    private View view7f0908c7;
    private View view7f0908c8;
    private View view7f0908c9;
    private View view7f0908ca;

    /**
     * findRequiredViewAsType and findRequiredView throw if an id is missing from source or has the
     * wrong type. The quoted description names the field or method in that error.
     */
    public MineView_ViewBinding(final MineView target, View source) {
        this.target = target;

        // Reused for each clickable view before it is stored in its own field.
        View view;
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'mHeadImg'", ShadeImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
        target.mUserId = Utils.findRequiredViewAsType(source, R.id.userid, "field 'mUserId'", TextView.class);
        target.mMoney1 = Utils.findRequiredViewAsType(source, R.id.part1_txt2, "field 'mMoney1'", TextView.class);
        target.mMoney2 = Utils.findRequiredViewAsType(source, R.id.part2_txt2, "field 'mMoney2'", TextView.class);
        target.mMoney3 = Utils.findRequiredViewAsType(source, R.id.part3_txt2, "field 'mMoney3'", TextView.class);
        target.mTopCons = Utils.findRequiredViewAsType(source, R.id.top_cons, "field 'mTopCons'", ConstraintLayout.class);
        target.mVipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'mVipImg'", ImageView.class);
        target.mVipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'mVipFlag'", ImageView.class);
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
        target.mIndicatorRecycle = Utils.findRequiredViewAsType(source, R.id.indicator_recycle, "field 'mIndicatorRecycle'", RecyclerView.class);
        target.mMsgUnread = Utils.findRequiredViewAsType(source, R.id.msg_unread, "field 'mMsgUnread'", CountTextView.class);
        view = Utils.findRequiredView(source, R.id.message_part, "method 'viewClick'");
        view7f090269 = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
        // itself, so a fast double tap reaches viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, and viewClick switches on its id to choose
                // the screen.
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_part_3, "method 'viewClick'");
        view7f09097e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_part_1, "method 'viewClick'");
        view7f09097c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_part_2, "method 'viewClick'");
        view7f09097d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_info, "method 'viewClick'");
        view7f090153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_info_cons, "method 'viewClick'");
        view7f090974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_1, "method 'viewClick'");
        view7f0908c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_2, "method 'viewClick'");
        view7f0908c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_3, "method 'viewClick'");
        view7f0908c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_4, "method 'viewClick'");
        view7f0908c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_5, "method 'viewClick'");
        view7f0908c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_6, "method 'viewClick'");
        view7f0908ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    /**
     * Detaches everything the constructor attached.
     */
    @Override
    public void unbind() {
        // The target is copied locally and the field is cleared first, so a repeated call hits the
        // guard below.
        MineView target = this.target;
        // A second unbind throws instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the MineView fields drops its references to the layout's views; MineView code
        // that runs after this, other than setMsgCount with its null check, would hit null.
        target.mHeadImg = null;
        target.mNickName = null;
        target.mUserId = null;
        target.mMoney1 = null;
        target.mMoney2 = null;
        target.mMoney3 = null;
        target.mTopCons = null;
        target.mVipImg = null;
        target.mVipFlag = null;
        target.mArrow = null;
        target.mBanner = null;
        target.mIndicatorRecycle = null;
        target.mMsgUnread = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the anonymous listeners that capture target.
        view7f090269.setOnClickListener(null);
        view7f090269 = null;
        view7f09097e.setOnClickListener(null);
        view7f09097e = null;
        view7f09097c.setOnClickListener(null);
        view7f09097c = null;
        view7f09097d.setOnClickListener(null);
        view7f09097d = null;
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
        view7f090974.setOnClickListener(null);
        view7f090974 = null;
        view7f0908c5.setOnClickListener(null);
        view7f0908c5 = null;
        view7f0908c6.setOnClickListener(null);
        view7f0908c6 = null;
        view7f0908c7.setOnClickListener(null);
        view7f0908c7 = null;
        view7f0908c8.setOnClickListener(null);
        view7f0908c8 = null;
        view7f0908c9.setOnClickListener(null);
        view7f0908c9 = null;
        view7f0908ca.setOnClickListener(null);
        view7f0908ca = null;
    }
}
