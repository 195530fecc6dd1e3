/*
 * Binds the search screen's refresh layout, list and search box into a UserSearchView, and
 * forwards top_return clicks to its viewClick. The return view has no target field, so only this
 * binding holds it, in order to clear its listener in unbind. unbind may run only once.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserSearchView_ViewBinding implements Unbinder {
    private com.g07072.gamebox.mvp.view.UserSearchView target;

    private View topReturnView;

    public UserSearchView_ViewBinding(final com.g07072.gamebox.mvp.view.UserSearchView target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        // Looked up for its click only. The failure message names the method because there is no
        // field.
        View view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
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
        com.g07072.gamebox.mvp.view.UserSearchView target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mRecycle = null;
        target.mSearchEdit = null;

        // Dropping the listener releases the anonymous class that captures the target.
        topReturnView.setOnClickListener(null);
        topReturnView = null;
    }
}
