/*
 * Wires RealNameDialog's content text, close icon and viewClick handler to views in its layout,
 * and clears them in unbind. img_close is both a field and a click source, while btn only gets a
 * click listener. Both listeners are debouncing and forward to target.viewClick. The two click
 * views are kept so unbind can detach them. Calling unbind twice throws.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class RealNameDialog_ViewBinding implements Unbinder {
    private RealNameDialog target;

    /**
     * These views are held only so unbind can remove their click listeners.
     */
    private View view2131362814;
    private View view2131362057;

    @UiThread
    public RealNameDialog_ViewBinding(RealNameDialog target, View source) {
        this.target = target;

        View view;
        // This is a required lookup, so a missing id fails here, and ButterKnife's error message
        // uses the description string.
        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
        // img_close is looked up once, then cast into mCloseImg and also given the click listener.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mCloseImg' and method 'viewClick'");
        target.mCloseImg = Utils.castView(view, R.id.img_close, "field 'mCloseImg'", ImageView.class);
        view2131362814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // btn has no field on the dialog; it is looked up only to attach the click forwarder.
        view = Utils.findRequiredView(source, R.id.btn, "method 'viewClick'");
        view2131362057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameDialog target = this.target;
        // The null target marks an earlier unbind, so a repeat call fails instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTxt = null;
        target.mCloseImg = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to target.
        view2131362814.setOnClickListener(null);
        view2131362814 = null;
        view2131362057.setOnClickListener(null);
        view2131362057 = null;
    }
}
