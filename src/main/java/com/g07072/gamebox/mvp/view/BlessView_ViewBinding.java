/*
 * Binds BlessView's list and top bar by id so BlessView can use them, and unbind nulls both
 * fields. Calling unbind twice throws because the target reference is cleared first.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.TopView;

public class BlessView_ViewBinding implements Unbinder {
    private BlessView target;

    public BlessView_ViewBinding(BlessView target, View source) {
        this.target = target;

        // Throws, naming mRecyclerView, if the layout lacks this id or the view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", TopView.class);
    }

    @Override
    public void unbind() {
        BlessView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTopView = null;
    }
}
