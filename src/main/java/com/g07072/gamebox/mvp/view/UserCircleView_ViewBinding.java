/*
 * Binds a refresh layout and the recycle_one list from a source hierarchy into a UserCircleView's
 * fields. unbind clears both fields once and throws on a repeated call.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserCircleView_ViewBinding implements Unbinder {
    private UserCircleView target;

    public UserCircleView_ViewBinding(UserCircleView target, View source) {
        this.target = target;

        // Both lookups are required and throw if the id is missing or the view has another type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_one, "field 'mRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserCircleView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mRecycle = null;
    }
}
