/*
 * Connects MyXiaoHaoSellDialog to its inflated layout. It assigns the code field, send button and
 * earnings text, and routes clicks on send, cancel and confirm to viewClick through debounced
 * listeners. unbind clears the fields and listeners and may run only once.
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

public class MyXiaoHaoSellDialog_ViewBinding implements Unbinder {
    private MyXiaoHaoSellDialog target;
    /**
     * Holds the send, cancel and confirm views so unbind can remove their listeners.
     */
    private View view7f0a0125;
    private View view7f0a0114;
    private View view7f0a0126;

    @UiThread
    public MyXiaoHaoSellDialog_ViewBinding(MyXiaoHaoSellDialog target, View source) {
        this.target = target;

        View view;
        target.mYzmEdit = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'mYzmEdit'", EditText.class);
        // The send button is both a bound field and a click target, so it is looked up once and
        // then type-checked with castView.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'viewClick'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", TextView.class);
        view7f0a0125 = view;
        // Debouncing collapses rapid taps, so one burst of taps on send asks the host for a single
        // code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.mEaarningTxt = Utils.findRequiredViewAsType(source, R.id.text_earning, "field 'mEaarningTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'viewClick'");
        view7f0a0114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'viewClick'");
        view7f0a0126 = view;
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
        MyXiaoHaoSellDialog target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYzmEdit = null;
        target.mBtnSend = null;
        target.mEaarningTxt = null;

        // Clearing the listeners releases their references to the dialog.
        view7f0a0125.setOnClickListener(null);
        view7f0a0125 = null;
        view7f0a0114.setOnClickListener(null);
        view7f0a0114 = null;
        view7f0a0126.setOnClickListener(null);
        view7f0a0126 = null;
    }
}
