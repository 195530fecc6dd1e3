/*
 * Wires RandomCheckDialog's annotated fields and viewClick handler to views in its inflated
 * layout, and undoes that wiring in unbind. The constructor looks up each view by id and stores
 * the typed reference on the target. It gives btn_random, sure_txt and close_img a debouncing
 * listener that forwards to target.viewClick. Those three views are also kept here so unbind can
 * detach their listeners. After unbind, target is null and a second call throws.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class RandomCheckDialog_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, and its null value is what marks the binding as already undone.
     */
    private RandomCheckDialog target;

    /**
     * These views are held only so unbind can remove their click listeners.
     */
    private View view2131362082;
    private View view2131363879;
    private View view2131362200;

    @UiThread
    public RandomCheckDialog_ViewBinding(RandomCheckDialog target, View source) {
        this.target = target;

        View view;
        // This is a required lookup, so a missing id fails here, and ButterKnife's error message
        // uses the description string.
        target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
        // btn_random is both the mRandomBtn field and a click source, so it is looked up once and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.btn_random, "field 'mRandomBtn' and method 'viewClick'");
        target.mRandomBtn = Utils.castView(view, R.id.btn_random, "field 'mRandomBtn'", TextView.class);
        view2131362082 = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
        // viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sure_txt, "method 'viewClick'");
        view2131363879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_img, "method 'viewClick'");
        view2131362200 = view;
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
        // target is copied to a local and the field nulled first, so a repeated unbind reaches the
        // null check and throws.
        RandomCheckDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneTxt = null;
        target.mRandomBtn = null;
        target.mInputEdit = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to target.
        view2131362082.setOnClickListener(null);
        view2131362082 = null;
        view2131363879.setOnClickListener(null);
        view2131363879 = null;
        view2131362200.setOnClickListener(null);
        view2131362200 = null;
    }
}
