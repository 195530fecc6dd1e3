/*
 * Binds AutoKeFuView's container layout by id and clears it again on unbind; a second unbind
 * throws because the target is already null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;

public class AutoKeFuView_ViewBinding implements Unbinder {
    private AutoKeFuView target;

    public AutoKeFuView_ViewBinding(AutoKeFuView target, View source) {
        this.target = target;

        // Throws, naming the field, if no view with this id exists or the view is not a
        // LinearLayout.
        target.mLin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'mLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AutoKeFuView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLin = null;
    }
}
