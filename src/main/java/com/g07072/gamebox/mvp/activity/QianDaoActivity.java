/*
 * Shows a sign-in screen with a translucent status bar, built from a QianDaoView with its
 * presenter and model. initPresenters turns off the base status bar handling and wires the three
 * objects. onCreate sets the layout and then makes the status bar translucent. Activity results
 * are passed on to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.QianDaoModel;
import com.g07072.gamebox.mvp.presenter.QianDaoPresenter;
import com.g07072.gamebox.mvp.view.QianDaoView;

import qiu.niorgai.StatusBarCompat;

public class QianDaoActivity extends BaseActivity {

    private QianDaoView mView;
    private QianDaoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_qiandao));
        // Runs after setContentView so the translucency applies to the window that already holds
        // this layout.
        StatusBarCompat.translucentStatusBar(this, true);
    }

    @Override
    protected void initPresenters() {
        // This is called before the view is built, and onCreate applies its own status bar setting
        // afterwards.
        setStatusBar(false);
        mView = new QianDaoView(this);
        mPresenter = new QianDaoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        QianDaoModel mModel = new QianDaoModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view receives results after the base class has processed them.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    public static void startSelf(Context context) {

        Intent intent = new Intent(context,QianDaoActivity.class);
        context.startActivity(intent);
    }
}
