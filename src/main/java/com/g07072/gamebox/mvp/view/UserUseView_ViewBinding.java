/*
 * Binds a refresh layout and the recycle_one list from the source hierarchy into a UserUseView,
 * with no click handlers. unbind nulls both fields and throws if called a second time.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserUseView_ViewBinding implements Unbinder {
    private com.g07072.gamebox.mvp.view.UserUseView target;

    public UserUseView_ViewBinding(com.g07072.gamebox.mvp.view.UserUseView target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the helper throw, so the layout must provide
        // both views.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_one, "field 'mRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        com.g07072.gamebox.mvp.view.UserUseView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mRecycle = null;
    }
}
