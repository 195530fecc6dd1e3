/*
 * Connects XiaoHaoView's layout fields to views looked up by id, and sends clicks on the four tab
 * texts and on next_img to its viewClick method. Each tab is looked up once, cast for its field,
 * and kept here with its listener so unbind can detach it. unbind nulls the fields and listeners
 * and throws if it is called a second time.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.MyViewPager;
import com.g07072.gamebox.weight.TopView;
import com.google.android.material.appbar.AppBarLayout;

public class XiaoHaoView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private XiaoHaoView target;

    /**
     * These fields keep the five click sources so unbind can clear their listeners; next_img has
     * no field in target, so this is its only reference.
     */
    private View view7f0a0620;
    private View view7f0a0624;
    private View view7f0a0628;
    private View view7f0a062b;
    private View view7f0a05c0;

    public XiaoHaoView_ViewBinding(final XiaoHaoView target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the layout lacks the id or holds another view type, so a
        // layout missing one of these views cannot bind.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_jiaoyi, "field 'mToolbar'", Toolbar.class);
        // mLine is declared as a plain View, so no cast is needed.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_txt, "field 'mTopText'", TextView.class);
        // Every tab is both a field and a click source: looked up once, cast for the field, then
        // kept for listener removal.
        view = Utils.findRequiredView(source, R.id.part_1, "field 'mPart1' and method 'viewClick'");
        target.mPart1 = Utils.castView(view, R.id.part_1, "field 'mPart1'", TextView.class);
        view7f0a0620 = view;
        // All tab listeners call the same viewClick, which switches on the view id to pick the
        // tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.part_2, "field 'mPart2' and method 'viewClick'");
        target.mPart2 = Utils.castView(view, R.id.part_2, "field 'mPart2'", TextView.class);
        view7f0a0624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.part_3, "field 'mPart3' and method 'viewClick'");
        target.mPart3 = Utils.castView(view, R.id.part_3, "field 'mPart3'", TextView.class);
        view7f0a0628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.part_4, "field 'mPart4' and method 'viewClick'");
        target.mPart4 = Utils.castView(view, R.id.part_4, "field 'mPart4'", TextView.class);
        view7f0a062b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
        // next_img is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.next_img, "method 'viewClick'");
        view7f0a05c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        XiaoHaoView target = this.target;
        // Bindings can be cleared only once; the null target marks that they already were.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mCoordinatorLayout = null;
        target.mToolbar = null;
        target.mLine = null;
        target.mTopText = null;
        target.mPart1 = null;
        target.mPart2 = null;
        target.mPart3 = null;
        target.mPart4 = null;
        target.mBanner = null;
        target.mTopView = null;

        // Removing the listeners releases the captured target and stops late clicks from reaching
        // viewClick after unbinding.
        view7f0a0620.setOnClickListener(null);
        view7f0a0620 = null;
        view7f0a0624.setOnClickListener(null);
        view7f0a0624 = null;
        view7f0a0628.setOnClickListener(null);
        view7f0a0628 = null;
        view7f0a062b.setOnClickListener(null);
        view7f0a062b = null;
        view7f0a05c0.setOnClickListener(null);
        view7f0a05c0 = null;
    }
}
