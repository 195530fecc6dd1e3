/*
 * Login screen, opened through startSelf. initPresenters links a LoginView, LoginPresenter and
 * LoginModel, and onCreate takes its content view from LoginView. Results from activities started
 * from here are forwarded to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LoginModel;
import com.g07072.gamebox.mvp.presenter.LoginPresenter;
import com.g07072.gamebox.mvp.view.LoginView;

public class LoginActivity extends BaseActivity {

    private LoginView mView;

    private LoginPresenter mPresenter;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView comes only from initPresenters, so that must have run by now, or this throws
        // NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_login));
    }

    @Override
    protected void initPresenters() {
        mView = new LoginView(this);
        mPresenter = new LoginPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new LoginModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view gets every result that reaches this activity, with any request code, after the
        // base class has seen it.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
