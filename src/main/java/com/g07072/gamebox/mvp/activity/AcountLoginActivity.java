/*
 * Account login screen. It is opened with an optional account string that fills the login view.
 * Results from screens it starts are passed on to the view. Pressing back opens FirstActivity
 * instead of simply closing the screen. The view, presenter and model are wired in initPresenters
 * before onCreate inflates the layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.AcountLoginModel;
import com.g07072.gamebox.mvp.presenter.AcountLoginPresenter;
import com.g07072.gamebox.mvp.view.AcountLoginView;

public class AcountLoginActivity extends BaseActivity {
    private AcountLoginPresenter mPresenter;
    private AcountLoginView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_acount_login));
    }

    @Override
    protected void initPresenters() {
        Intent intent = getIntent();
        // The empty default is kept only when there is no intent. If the "acount" extra is
        // missing, getStringExtra returns null, and the view receives null. This happens with
        // startSelfForCode, which puts no account.
        String account = "";
        if (intent != null) {
            account = intent.getStringExtra("acount");
        }
        mView = new AcountLoginView(this, account);
        mPresenter = new AcountLoginPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new AcountLoginModel());
    }

    public static void startSelf(Context context, String account) {
        Intent intent = new Intent(context, AcountLoginActivity.class);
        intent.putExtra("acount", account);
        context.startActivity(intent);
    }

    /**
     * Opens the login screen for a result under the caller's request code, with no account filled
     * in.
     */
    public static void startSelfForCode(Activity activity, int code) {
        Intent intent = new Intent(activity, AcountLoginActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view handles results from activities it launched, so it needs the same request codes
        // it started them with.
        mView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here. FirstActivity is started and true is returned, so the
        // default back handling does not run for this event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            FirstActivity.startSelf(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
