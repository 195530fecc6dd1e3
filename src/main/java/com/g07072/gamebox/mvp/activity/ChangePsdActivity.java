/*
 * Screen for changing the password, opened through startSelf. initPresenters links a
 * ChangePsdView, ChangePsdPresenter and ChangePsdModel: the presenter gets this activity as
 * context, the view gets the presenter, then the presenter gets the view and model. onCreate takes
 * its content view from the view object.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ChangePsdModel;
import com.g07072.gamebox.mvp.presenter.ChangePsdPresenter;
import com.g07072.gamebox.mvp.view.ChangePsdView;

public class ChangePsdActivity extends BaseActivity {

    private ChangePsdView mView;

    private ChangePsdPresenter mPresenter;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, ChangePsdActivity.class);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that must have run by now, or this line
        // throws NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_change_psd));
    }

    @Override
    protected void initPresenters() {
        mView = new ChangePsdView(this);
        mPresenter = new ChangePsdPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ChangePsdModel());
    }
}
