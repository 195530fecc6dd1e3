/*
 * Hosts a member setting screen for one group and one user. initPresenters reads both ids from the
 * Intent and wires a MemberSettingView, a MemberSettingPresenter and a MemberSettingModel;
 * onCreate then sets the view's layout. startSelf launches the screen for a result, and the
 * returned results are passed on to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.MemberSettingModel;
import com.g07072.gamebox.mvp.presenter.MemberSettingPresenter;
import com.g07072.gamebox.mvp.view.MemberSettingView;

public class MemberSettingActivity extends BaseActivity {

    private MemberSettingView mView;
    private MemberSettingPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initPresenters having assigned mView before this point.
        setContentView(mView.obtainRootView(R.layout.activity_member_setting));
    }

    @Override
    protected void initPresenters() {
        String tid = getIntent().getStringExtra("groupId");
        // The "userId" extra is stored in gid and becomes the view's third constructor argument,
        // while "groupId" becomes tid. startSelf writes the keys in that same pairing.
        String gid = getIntent().getStringExtra("userId");
        mView = new MemberSettingView(this,tid,gid);
        mPresenter = new MemberSettingPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        MemberSettingModel mModel = new MemberSettingModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Activity activity, String tid, String uid) {
        Intent intent = new Intent(activity,MemberSettingActivity.class);
        intent.putExtra("groupId",tid);
        intent.putExtra("userId",uid);
        // The request code is always 100, so the calling Activity sees requestCode 100 in its
        // onActivityResult when this screen finishes.
        activity.startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view gets results from screens it starts itself.
        mView.onActivityResult(requestCode, resultCode, data);

    }
}
