/*
 * Binds ApplyJoinGroupView's counter text and content editor by id and sends clicks on the send
 * button to its viewClick method. unbind reverses both steps: it clears the fields and detaches
 * the listener.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public final class ApplyJoinGroupView_ViewBinding implements Unbinder {
    private ApplyJoinGroupView target;

    /**
     * Kept so unbind can remove the send button's listener; the constructor's local variable of
     * the same name shadows it.
     */
    private View view;

    public ApplyJoinGroupView_ViewBinding(final ApplyJoinGroupView target, View source) {
        this.target = target;

        View view;
        target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentTxt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'viewClick'");
        this.view = view;
        // The debouncing listener drops repeat taps that come in quick succession before it
        // forwards the click to viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyJoinGroupView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtNum = null;
        target.mContentTxt = null;

        view.setOnClickListener(null);
        view = null;
    }
}
