/*
 * Shows a detail screen with a translucent status bar, built from a RedDetailView with its
 * presenter and model. initPresenters disables the base status bar handling and wires the three
 * objects. onCreate sets the layout and then makes the status bar translucent. startSelf launches
 * it with no extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.RedDetailModel;
import com.g07072.gamebox.mvp.presenter.RedDetailPresenter;
import com.g07072.gamebox.mvp.view.RedDetailView;

import qiu.niorgai.StatusBarCompat;

public class RedDetailActivity extends BaseActivity {

    private RedDetailView mView;
    private RedDetailPresenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_red_detail));
        // The status bar change comes after the layout has been set on the window.
        StatusBarCompat.translucentStatusBar(this, true);
    }

    @Override
    protected void initPresenters() {
        // This runs before the view is created, and the translucent bar set in onCreate comes
        // afterwards.
        setStatusBar(false);
        mView = new RedDetailView(this);
        mPresenter = new RedDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        RedDetailModel mModel = new RedDetailModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context context) {

        Intent intent = new Intent(context,RedDetailActivity.class);
        context.startActivity(intent);
    }
}
