/*
 * Connects a ServiceHotBeforeView to its layout: it finds the refresh layout and the recycler by
 * id, checks their types and stores them in the view's fields. unbind clears both fields and works
 * only once; a second call throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceHotBeforeView_ViewBinding implements Unbinder {
    private ServiceHotBeforeView target;

    public ServiceHotBeforeView_ViewBinding(ServiceHotBeforeView target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceHotBeforeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecycler = null;
    }
}
