/*
 * Hosts the game detail screen with a view, presenter and model set up in initPresenters. It hands
 * almost every lifecycle event on to the view. Resume and pause each call the view twice, once
 * before and once after the framework call, so the view can act on both sides. startSelf adds a
 * "gid" extra that this class does not read itself.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GameDetailModel;
import com.g07072.gamebox.mvp.presenter.GameDetailPresenter;
import com.g07072.gamebox.mvp.view.GameDetailView;

public class GameDetailActivity extends BaseActivity {

    private GameDetailView mView;
    private GameDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is created by initPresenters, which has to run inside super.onCreate for this line
        // to work.
        setContentView(mView.obtainRootView(R.layout.activity_game_detail));
    }

    @Override
    protected void initPresenters() {
        mView = new GameDetailView(this);
        mPresenter = new GameDetailPresenter();
        mPresenter.setContext(this);

        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView,new GameDetailModel());
    }

    public static void startSelf(Context context,String gid){
        Intent intent = new Intent(context,GameDetailActivity.class);
        intent.putExtra("gid",gid);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // The view gets a hook before the framework resumes the activity and another one after it.
        mView.onResumeBefore();
        super.onResume();
        mView.onResume();
    }

    @Override
    protected void onPause() {
        // The pause hooks are symmetric with the resume hooks: one before the framework call and
        // one after it.
        mView.onPauseBefore();
        super.onPause();
        mView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The view acts first, and then the default handling runs every time, so the view cannot
        // cancel the back action.
        mView.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded to the view after the framework has applied them.
        mView.onConfigurationChanged(newConfig);
    }
}
