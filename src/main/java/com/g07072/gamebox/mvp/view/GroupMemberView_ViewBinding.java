/*
 * Attaches the three required views of a member list screen, a RecyclerView, a SmartRefreshLayout
 * and an EditText, to fields of a GroupMemberView by looking each up by id in the given root view.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupMemberView_ViewBinding implements Unbinder {
    private GroupMemberView target;

    public GroupMemberView_ViewBinding(GroupMemberView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        GroupMemberView target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the target drop its references to the views.
        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mSearchEdit = null;
    }
}
