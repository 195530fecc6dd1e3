/*
 * First step of a two-part login flow; it reads no extras and wires a LoginYzmPart1View,
 * LoginYzmPart1Presenter and LoginYzmPart1Model in initPresenters.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LoginYzmPart1Model;
import com.g07072.gamebox.mvp.presenter.LoginYzmPart1Presenter;
import com.g07072.gamebox.mvp.view.LoginYzmPart1View;

public class LoginYzmPart1Activity extends BaseActivity{

    private LoginYzmPart1View mView;
    private LoginYzmPart1Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_yzm_login));
    }

    @Override
    protected void initPresenters() {
        mView = new LoginYzmPart1View(this);
        mPresenter = new LoginYzmPart1Presenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        // The view holds the presenter and the presenter holds the view and model, so each can
        // call the other.
        mPresenter.setViewAndModel(mView,new LoginYzmPart1Model());

    }

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, LoginYzmPart1Activity.class));
    }
}
