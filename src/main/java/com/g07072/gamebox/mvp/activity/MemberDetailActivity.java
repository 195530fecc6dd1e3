/*
 * Hosts a member detail screen by wiring a MemberDetailView, a MemberDetailPresenter and a
 * MemberDetailModel together. initPresenters reads the user id, group id and role from the
 * launching Intent and builds all three; onCreate then sets the view's root layout as the content.
 * onResume and onActivityResult are passed on to the view. Two static launchers write the extra
 * keys that initPresenters reads back.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.MemberDetailModel;
import com.g07072.gamebox.mvp.presenter.MemberDetailPresenter;
import com.g07072.gamebox.mvp.view.MemberDetailView;

public class MemberDetailActivity extends BaseActivity {

    private MemberDetailView mView;
    private MemberDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that method must already have run when this
        // line executes; otherwise the call throws a NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_member_detail));
    }

    @Override
    protected void initPresenters() {
        String uid = getIntent().getStringExtra("userId");
        String gId = getIntent().getStringExtra("groupId");
        // If the "chatType" extra is missing, the role is 0. This is what happens after
        // startSelfForResult, which never writes that key.
        int mRole = getIntent().getIntExtra("chatType",0);
        mView = new MemberDetailView(this,uid,gId,mRole);
        mPresenter = new MemberDetailPresenter();
        mPresenter.setContext(this);
        // The view gets its presenter before setViewAndModel runs, so the presenter is handed a
        // view that already points back to it.
        mView.setPresenter(mPresenter);
        MemberDetailModel mModel = new MemberDetailModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
         mView.onResume();
    }

    /**
     * The grouprole argument is stored under "chatType", the key initPresenters reads as the role.
     */
    public static void startSelf(Context context, String uid, String tid, int grouprole) {
        Intent intent = new Intent(context,MemberDetailActivity.class);
        intent.putExtra("userId",uid);
        intent.putExtra("groupId",tid);
        intent.putExtra("chatType",grouprole);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, because it is cast to call startActivityForResult; any other
     * Context throws ClassCastException. The result comes back to that Activity's onActivityResult
     * with the given requestCode.
     */
    public static void startSelfForResult(Context context, String uid, String tid, int requestCode) {
        Intent intent = new Intent(context,MemberDetailActivity.class);
        intent.putExtra("userId",uid);
        intent.putExtra("groupId",tid);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view handles results here, after the base class has seen them.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
