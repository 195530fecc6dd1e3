/*
 * Binds FeedBackView's top_view and txt_des into mTopView and mTxtDes, and routes taps on part_1,
 * part_2 and kefu_lin to its viewClick through DebouncingOnClickListener. The three clickable
 * views are not stored on the target; the binding keeps them so unbind can detach their listeners.
 * Every view is required and type-checked, so a missing one fails during construction. unbind
 * clears both fields and removes all three listeners. It may be called once; a second call throws
 * IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public final class FeedBackView_ViewBinding implements Unbinder {
    private FeedBackView target;

    private View part1View;

    private View part2View;

    private View kefuLinView;

    public FeedBackView_ViewBinding(final FeedBackView target, View source) {
        this.target = target;

        target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
        target.mTxtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'mTxtDes'", TextView.class);
        // One local variable is reused for each lookup, and each result is copied into its own
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.part_1, "method 'viewClick'");
        part1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.part_2, "method 'viewClick'");
        part2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kefu_lin, "method 'viewClick'");
        kefuLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mTxtDes = null;

        part1View.setOnClickListener(null);
        part1View = null;
        part2View.setOnClickListener(null);
        part2View = null;
        kefuLinView.setOnClickListener(null);
        kefuLinView = null;
    }
}
