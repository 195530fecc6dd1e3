/*
 * Wires a GroupSearchView to its layout. Three required views are stored in its fields. The return
 * and search views each get a click listener, and both listeners forward to the same viewClick
 * method, which must tell them apart by view id. unbind undoes all of this and can run only once.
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

public final class GroupSearchView_ViewBinding implements Unbinder {
    private GroupSearchView target;

    /**
     * Kept so unbind can remove the listener set on the top_return view; view7f0903c3 plays the
     * same role for search_txt.
     */
    private View view7f090246;

    private View view7f0903c3;

    public GroupSearchView_ViewBinding(final GroupSearchView target, View source) {
        this.target = target;

        View view;
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycle'", RecyclerView.class);
        target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", EditText.class);
        // findRequiredView fails if the id is absent, so both clickable views must exist in the
        // layout.
        view = Utils.findRequiredView(source, R.id.top_return, "method 'viewClick'");
        view7f090246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_txt, "method 'viewClick'");
        view7f0903c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupSearchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRecycle = null;
        target.mContentTxt = null;

        // Removing the listeners stops later clicks from calling into the target after it is
        // released.
        view7f090246.setOnClickListener(null);
        view7f090246 = null;
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
    }
}
