/*
 * Binds LingRedView's views and routes clicks on the open image, the bottom bar and the close
 * image to its viewClick, keeping each clicked view so unbind can detach the listeners. Three
 * views get listeners, but only two are also assigned to fields; the close image is looked up only
 * for its click.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class LingRedView_ViewBinding implements Unbinder {
    private LingRedView target;

    private View imgOpenView;
    private View linBottomView;
    private View closeImgView;

    public LingRedView_ViewBinding(final LingRedView target, View source) {
        this.target = target;

        View view;
        // The view is fetched once, then cast and assigned, so the same instance serves as both
        // the field and the click source.
        view = Utils.findRequiredView(source, R.id.img_open, "field 'mOpenImg' and method 'viewClick'");
        target.mOpenImg = Utils.castView(view, R.id.img_open, "field 'mOpenImg'", ImageView.class);
        imgOpenView = view;
        // ButterKnife's debouncing listener ignores further clicks on any bound view until its
        // reset is posted to the main thread, so near-simultaneous taps produce one viewClick,
        // which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mOwnerRed = Utils.findRequiredViewAsType(source, R.id.ower_red, "field 'mOwnerRed'", TextView.class);
        target.mBlessTxt = Utils.findRequiredViewAsType(source, R.id.bless_txt, "field 'mBlessTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_bottom, "field 'mLinBottom' and method 'viewClick'");
        target.mLinBottom = Utils.castView(view, R.id.lin_bottom, "field 'mLinBottom'", LinearLayout.class);
        linBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_img, "method 'viewClick'");
        closeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LingRedView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOpenImg = null;
        target.mOwnerRed = null;
        target.mBlessTxt = null;
        target.mLinBottom = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call into the target.
        imgOpenView.setOnClickListener(null);
        imgOpenView = null;
        linBottomView.setOnClickListener(null);
        linBottomView = null;
        closeImgView.setOnClickListener(null);
        closeImgView = null;
    }
}
