/*
 * Binds no fields of LogOffDesView. It only attaches click listeners to the close image, the see
 * text and the next button, each forwarding to the target's viewClick, and keeps those three views
 * so unbind can detach them. Each listener captures the final constructor parameter, so it reaches
 * the view through that capture and not through the field that unbind clears.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class LogOffDesView_ViewBinding implements Unbinder {
    private LogOffDesView target;

    private View closeImgView;
    private View seeTxtView;
    private View nextBtnView;

    public LogOffDesView_ViewBinding(final LogOffDesView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_img, "method 'viewClick'");
        closeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.see_txt, "method 'viewClick'");
        seeTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_btn, "method 'viewClick'");
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes a second unbind throw; clearing the field alone does not stop
        // clicks, which is why the listeners are removed below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener is what stops further viewClick calls, since the listeners hold
        // their own captured target.
        closeImgView.setOnClickListener(null);
        closeImgView = null;
        seeTxtView.setOnClickListener(null);
        seeTxtView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
