/*
 * Attaches click listeners to the logout button and the cancel text, each forwarding the clicked
 * view to LogOffTwiceView.viewClick, and removes them on unbind; no fields of the target are
 * assigned.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class LogOffTwiceView_ViewBinding implements Unbinder {
    private LogOffTwiceView target;

    private View logoutBtnView;
    private View cancleTxtView;

    public LogOffTwiceView_ViewBinding(final LogOffTwiceView target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout lacks the id, so both views must exist in the inflated
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'viewClick'");
        logoutBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_txt, "method 'viewClick'");
        cancleTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners capture the target themselves, so they must be removed here to stop clicks
        // after unbind.
        logoutBtnView.setOnClickListener(null);
        logoutBtnView = null;
        cancleTxtView.setOnClickListener(null);
        cancleTxtView = null;
    }
}
