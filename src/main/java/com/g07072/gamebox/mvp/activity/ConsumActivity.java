/*
 * Screen built from a ConsumView, ConsumPresenter and ConsumModel, which initPresenters links
 * together. onCreate takes its content view from ConsumView and then starts the first load.
 * startSelf opens it from any context.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ConsumModel;
import com.g07072.gamebox.mvp.presenter.ConsumPresenter;
import com.g07072.gamebox.mvp.view.ConsumView;

public class ConsumActivity extends BaseActivity {

    private ConsumView mView;
    private ConsumPresenter mPresenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mView from initPresenters to exist already; otherwise this throws
        // NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_consum_djq));
        // Loading starts only once the content view is in place.
        mView.loadFirst();
    }

    @Override
    protected void initPresenters() {
        mView = new ConsumView(this);
        mPresenter = new ConsumPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ConsumModel());
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, ConsumActivity.class);
        context.startActivity(intent);
    }
}
