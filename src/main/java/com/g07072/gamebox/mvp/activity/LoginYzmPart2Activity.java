/*
 * Second step of the login flow; it receives a phone number under "phone" and hands it to a
 * LoginYzmPart2View wired to its presenter and model.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LoginYzmPart2Model;
import com.g07072.gamebox.mvp.presenter.LoginYzmPart2Presenter;
import com.g07072.gamebox.mvp.view.LoginYzmPart2View;

public class LoginYzmPart2Activity extends BaseActivity{

    private LoginYzmPart2View mView;
    private LoginYzmPart2Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_yzm2_login));
    }


    @Override
    protected void initPresenters() {
        // Null if the caller did not supply the "phone" extra.
        String phone = getIntent().getStringExtra("phone");
        mView = new LoginYzmPart2View(this,phone);
        mPresenter = new LoginYzmPart2Presenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new LoginYzmPart2Model());
    }

    public static void startSelf(Context context,String phone) {
        Intent intent = new Intent(context, LoginYzmPart2Activity.class);
        intent.putExtra("phone",phone);
        // A plain start, so no result comes back to the caller.
        context.startActivity(intent);
    }
}
