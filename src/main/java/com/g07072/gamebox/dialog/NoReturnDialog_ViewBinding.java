/*
 * Assigns NoReturnDialog's message TextView from the inflated layout and throws if it is missing;
 * unbind clears it and may run only once.
 */
package com.g07072.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class NoReturnDialog_ViewBinding implements Unbinder {
    private NoReturnDialog target;

    @UiThread
    public NoReturnDialog_ViewBinding(NoReturnDialog target, View source) {
        this.target = target;

        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.text, "field 'mContentTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoReturnDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTxt = null;
    }
}
