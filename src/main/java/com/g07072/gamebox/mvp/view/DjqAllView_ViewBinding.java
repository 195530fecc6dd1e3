/*
 * Fills DjqAllView's refresh layout and recycler fields from the inflated view, failing through
 * findRequiredViewAsType if an id is missing or has the wrong type. unbind nulls both fields and
 * clears target, so calling it again throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DjqAllView_ViewBinding implements Unbinder {
    private DjqAllView target;

    public DjqAllView_ViewBinding(DjqAllView target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DjqAllView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefresh = null;
        target.mRecycler = null;
    }
}
