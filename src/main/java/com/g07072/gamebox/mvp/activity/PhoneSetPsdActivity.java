/*
 * Shows a screen for setting a password after phone registration. startSelf writes a token and a
 * phone number as extras. initPresenters reads them back to build a PhoneSetPsdView and wire its
 * presenter and model, and onCreate sets the view's layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.PhoneSetPsdModel;
import com.g07072.gamebox.mvp.presenter.PhoneSetPsdPresenter;
import com.g07072.gamebox.mvp.view.PhoneSetPsdView;

public class PhoneSetPsdActivity extends BaseActivity {

    private PhoneSetPsdView mView;
    private PhoneSetPsdPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This depends on mView having been built in initPresenters.
        setContentView(mView.obtainRootView(R.layout.activity_phonesetpsd));
    }

    @Override
    protected void initPresenters() {
        // The token is stored under the key "regtoken", so startSelf and this line have to use the
        // same key for the token to reach the view.
        String token = getIntent().getStringExtra("regtoken");
        String phone = getIntent().getStringExtra("phone");
        // Either value is null if the launching Intent lacks its extra.
        mView = new PhoneSetPsdView(this,token,phone);
        mPresenter = new PhoneSetPsdPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        PhoneSetPsdModel mModel = new PhoneSetPsdModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context context, String token, String phone) {
        Intent intent = new Intent(context,PhoneSetPsdActivity.class);
        intent.putExtra("regtoken",token);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }
}
