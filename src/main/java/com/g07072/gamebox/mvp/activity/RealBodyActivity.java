/*
 * Screen opened through startSelf that links a RealBodyView, RealBodyPresenter and RealBodyModel
 * in initPresenters. onCreate takes its content view from the view object.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.RealBodyModel;
import com.g07072.gamebox.mvp.presenter.RealBodyPresenter;
import com.g07072.gamebox.mvp.view.RealBodyView;

public class RealBodyActivity extends BaseActivity {

    private RealBodyView mView;
    private RealBodyPresenter mPresenter;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, RealBodyActivity.class);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so that must have run by now, or this throws
        // NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_real_body));
    }

    @Override
    protected void initPresenters() {
        mView = new RealBodyView(this);
        mPresenter = new RealBodyPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new RealBodyModel());
    }
}
