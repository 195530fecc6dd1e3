/*
 * Wires a PhoneBindView to its layout. It fills the title, phone field, code field, code button
 * and save button fields, and sends clicks on the code button, save button and back button to the
 * target's viewClick through debounced listeners. unbind clears the five fields, removes the three
 * listeners and throws IllegalStateException if called twice.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class PhoneBindView_ViewBinding implements Unbinder {
    private PhoneBindView target;

    /**
     * Kept so unbind can remove the listeners. The back button has no target field, so this is its
     * only reference.
     */
    private View randomBtnView;

    private View saveView;

    private View topReturnView;

    public PhoneBindView_ViewBinding(PhoneBindView target, View source) {
        this.target = target;

        target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'mTitle1'", TextView.class);
        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
        target.mRandomEdit = Utils.findRequiredViewAsType(source, R.id.random_edit, "field 'mRandomEdit'", EditText.class);
        View view;
        // Views that are both a field and a click source are found once, cast to TextView for the
        // field, and reused for the listener. A missing id or a wrong class makes Utils throw.
        view = Utils.findRequiredView(source, R.id.random_btn, "field 'mRandomBtn' and method 'viewClick'");
        target.mRandomBtn = Utils.castView(view, R.id.random_btn, "field 'mRandomBtn'", TextView.class);
        randomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'viewClick'");
        target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
        topReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneBindView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle1 = null;
        target.mPhoneEdit = null;
        target.mRandomEdit = null;
        target.mRandomBtn = null;
        target.mSaveBtn = null;

        // The target check above throws on a second call, which guarantees these three view
        // references are still set when their listeners are removed.
        randomBtnView.setOnClickListener(null);
        randomBtnView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        topReturnView.setOnClickListener(null);
        topReturnView = null;
    }
}
