/*
 * Binds AgentWebView's layout container and top bar to views found by id in the given root. unbind
 * clears both fields so the view tree is no longer referenced.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public class AgentWebView_ViewBinding implements Unbinder {
    private AgentWebView target;

    public AgentWebView_ViewBinding(AgentWebView target, View source) {
        this.target = target;

        target.mLin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'mLin'", LinearLayout.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopView'", TopView.class);
    }

    @Override
    public void unbind() {
        AgentWebView target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLin = null;
        target.mTopView = null;
    }
}
