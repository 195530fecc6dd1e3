/*
 * Shows a nickname editing screen. startSelf launches it for a result with the current name, a tid
 * and an int type. initPresenters reads those back to build a NickNameView and wire it to its
 * presenter and model, and onCreate sets the view's layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.NickNameModel;
import com.g07072.gamebox.mvp.presenter.NickNamePresenter;
import com.g07072.gamebox.mvp.view.NickNameView;

public class NickNameActivity extends BaseActivity {

    private NickNameView mView;
    private NickNamePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This works only because initPresenters has already assigned mView.
        setContentView(mView.obtainRootView(R.layout.activity_nickname));
    }

    @Override
    protected void initPresenters() {
        String userName = getIntent().getStringExtra("nickName");
        String tid = getIntent().getStringExtra("tid");
        // If "type" is missing, -1 is passed to the view.
        int type = getIntent().getIntExtra("type",-1);
        // The view's constructor takes the name, type and tid in that order, unlike the order of
        // startSelf's parameters.
        mView = new NickNameView(this,userName,type,tid);
        mPresenter = new NickNamePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        NickNameModel mModel = new NickNameModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Activity activity, String userName, String tid, int type) {
        Intent intent = new Intent(activity,NickNameActivity.class);
        intent.putExtra("nickName",userName);
        intent.putExtra("type",type);
        intent.putExtra("tid",tid);
        // The request code is fixed at 100, so the caller has to tell this result apart by other
        // means if it also uses 100 elsewhere.
        activity.startActivityForResult(intent,100);
    }
}
