/*
 * Attaches a ShiMingResultView to its layout: it fills the five view fields by id with type
 * checks, and sends clicks on the button and the return control to viewClick through debouncing
 * listeners. The two clicked views are kept in fields so that unbind can remove their listeners.
 * unbind also nulls the target's fields and throws IllegalStateException if run twice.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class ShiMingResultView_ViewBinding implements Unbinder {
    private ShiMingResultView target;

    private View viewBtn;
    private View viewTopReturn;

    public ShiMingResultView_ViewBinding(ShiMingResultView target, View source) {
        this.target = target;

        View view;
        target.mResultImg = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'mResultImg'", ImageView.class);
        target.mResultStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mResultStatus'", TextView.class);
        target.mShiMingName = Utils.findRequiredViewAsType(source, R.id.txt_real_name, "field 'mShiMingName'", TextView.class);
        target.mShiMingId = Utils.findRequiredViewAsType(source, R.id.txt_id_card, "field 'mShiMingId'", TextView.class);
        // The description names both the field and the click method because this view serves both,
        // and it appears in the error raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'viewClick'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        // The return control has no field in the target; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
        viewTopReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShiMingResultView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResultImg = null;
        target.mResultStatus =null;
        target.mShiMingName = null;
        target.mShiMingId = null;
        target.mBtn = null;

        // Removing the listeners drops their reference to the target, so the layout no longer
        // points at the unbound view.
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewTopReturn.setOnClickListener(null);
        viewTopReturn = null;
    }
}
