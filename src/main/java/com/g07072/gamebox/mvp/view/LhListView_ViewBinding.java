/*
 * Assigns LhListView's recycler, refresh layout and top bar from the inflated source view on
 * construction, and clears those fields on unbind; a second unbind throws because the stored
 * target is already null.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LhListView_ViewBinding implements Unbinder {
    private LhListView target;

    public LhListView_ViewBinding(LhListView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the found view has another
        // type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.topview, "field 'mTopView'", TopView.class);
    }

    @Override
    public void unbind() {
        LhListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mTopView = null;
    }
}
