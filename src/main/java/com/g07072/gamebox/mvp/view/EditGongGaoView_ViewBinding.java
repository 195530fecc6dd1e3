/*
 * Connects EditGongGaoView's four bound fields to layout views and routes taps on send_btn to its
 * viewClick. The constructor looks up gg_title, gg_content, gg_link and gg_content_num with a type
 * check. It attaches a DebouncingOnClickListener to send_btn and keeps that view only for later
 * cleanup. unbind nulls the fields, detaches the listener and releases the button. It works once;
 * a second call throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class EditGongGaoView_ViewBinding implements Unbinder {
    private EditGongGaoView target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View sendBtnView;

    public EditGongGaoView_ViewBinding(final EditGongGaoView target, View source) {
        this.target = target;

        target.mGgTitle = Utils.findRequiredViewAsType(source, R.id.gg_title, "field 'mGgTitle'", EditText.class);
        target.mGgContent = Utils.findRequiredViewAsType(source, R.id.gg_content, "field 'mGgContent'", EditText.class);
        target.mGgLink = Utils.findRequiredViewAsType(source, R.id.gg_link, "field 'mGgLink'", EditText.class);
        target.mContentNum = Utils.findRequiredViewAsType(source, R.id.gg_content_num, "field 'mContentNum'", TextView.class);

        sendBtnView = Utils.findRequiredView(source, R.id.send_btn, "method 'viewClick'");
        sendBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditGongGaoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGgTitle = null;
        target.mGgContent = null;
        target.mGgLink = null;
        target.mContentNum = null;

        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
    }
}
