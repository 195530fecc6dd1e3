/*
 * Shows a group's member list from the groupId and role extras, wiring a GroupMemberView,
 * GroupMemberPresenter and GroupMemberModel in initPresenters. Activity results are forwarded to
 * the view with their codes unchanged.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GroupMemberModel;
import com.g07072.gamebox.mvp.presenter.GroupMemberPresenter;
import com.g07072.gamebox.mvp.view.GroupMemberView;

public class GroupMemberActivity extends BaseActivity {

    private GroupMemberView mView;
    private GroupMemberPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_group_member));
    }


    @Override
    protected void initPresenters() {
        String groupId = getIntent().getStringExtra("groupId");
        // Falls back to -1 when no role was passed.
        int role = getIntent().getIntExtra("role",-1);

        mView = new GroupMemberView(this,groupId,role);
        mPresenter = new GroupMemberPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new GroupMemberModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever the request code; the view decides which ones
        // matter.
        mView.onActivityResult(requestCode,resultCode,data);
    }

    public static void startSelf(Context context,String groupId,int role) {
        Intent intent = new Intent(context,GroupMemberActivity.class);
        intent.putExtra("groupId",groupId);
        intent.putExtra("role",role);
        // A plain start, so no result comes back to the caller.
        context.startActivity(intent);

    }
}
