/*
 * Hosts a luck draw screen with a translucent status bar, wiring a LuckDrawView, LuckDrawPresenter
 * and LuckDrawModel in initPresenters. It forwards activity results to the view. It lets the view
 * run its own onDestroy before the activity's.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LuckDrawModel;
import com.g07072.gamebox.mvp.presenter.LuckDrawPresenter;
import com.g07072.gamebox.mvp.view.LuckDrawView;

import qiu.niorgai.StatusBarCompat;

public class LuckDrawActivity extends BaseActivity {

    private LuckDrawView mView;
    private LuckDrawPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_luck_draw));
        // Applied after the content is set, and in addition to setStatusBar(false) called earlier
        // in initPresenters.
        StatusBarCompat.translucentStatusBar(this, true);
    }



    @Override
    protected void initPresenters() {
        setStatusBar(false);
        mView = new LuckDrawView(this);
        mPresenter = new LuckDrawPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new LuckDrawModel());
    }

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context,LuckDrawActivity.class));
    }

    @Override
    protected void onDestroy() {
        // The view's cleanup runs before super.onDestroy, while the activity is still fully
        // intact.
        mView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the view with its codes unchanged.
        mView.onActivityResult(requestCode,resultCode,data);
    }
}
