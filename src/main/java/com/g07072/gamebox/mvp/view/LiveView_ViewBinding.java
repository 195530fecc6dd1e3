/*
 * Assigns LiveView's refresh layout and recycler from the source view at construction and nulls
 * both on unbind; a second unbind throws IllegalStateException because the first call clears the
 * target reference.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LiveView_ViewBinding implements Unbinder {
    private LiveView target;

    public LiveView_ViewBinding(LiveView target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing from the layout or the view has another type.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecycler = null;
    }
}
