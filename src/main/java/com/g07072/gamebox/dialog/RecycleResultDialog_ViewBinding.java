/*
 * Wires RecycleResultDialog's five text fields and its viewClick handler to the inflated layout,
 * and clears them in unbind. The constructor looks each view up by id and stores it on the target.
 * It gives sure_ok a debouncing listener that forwards to target.viewClick. unbind nulls the
 * fields and detaches that listener, and throws if called a second time.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class RecycleResultDialog_ViewBinding implements Unbinder {
    private RecycleResultDialog target;

    /**
     * This view is held only so unbind can remove its click listener.
     */
    private View view2131363878;

    @UiThread
    public RecycleResultDialog_ViewBinding(RecycleResultDialog target, View source) {
        this.target = target;

        View view;
        // These are required lookups, so a missing id fails here, and ButterKnife's error message
        // uses the description string.
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mLqBtn = Utils.findRequiredViewAsType(source, R.id.lq_btn, "field 'mLqBtn'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.djq_time, "field 'mTime'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mNum'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mName'", TextView.class);
        // sure_ok has no field on the dialog; it is looked up only to attach the click forwarder.
        view = Utils.findRequiredView(source, R.id.sure_ok, "method 'viewClick'");
        view2131363878 = view;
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
        RecycleResultDialog target = this.target;
        // The null target marks an earlier unbind, so a repeat call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoney = null;
        target.mLqBtn = null;
        target.mTime = null;
        target.mNum = null;
        target.mName = null;

        // Removing the listener drops the anonymous listener, which holds a reference to target.
        view2131363878.setOnClickListener(null);
        view2131363878 = null;
    }
}
