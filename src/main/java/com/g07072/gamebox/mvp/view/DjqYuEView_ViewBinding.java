/*
 * Wires DjqYuEView's refresh and recycle views into its fields, and clears them again in unbind.
 * The constructor looks up both views with a type check and fails if either is missing. unbind
 * nulls both fields and works only once; a second call throws IllegalStateException.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DjqYuEView_ViewBinding implements Unbinder {
    private DjqYuEView target;

    public DjqYuEView_ViewBinding(DjqYuEView target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DjqYuEView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecyclerView = null;
    }
}
