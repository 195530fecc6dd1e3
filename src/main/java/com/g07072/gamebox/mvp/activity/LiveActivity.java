/*
 * Hosts a LiveView with a LivePresenter and LiveModel wired in initPresenters; startSelf opens it
 * with no extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LiveModel;
import com.g07072.gamebox.mvp.presenter.LivePresenter;
import com.g07072.gamebox.mvp.view.LiveView;

public class LiveActivity extends BaseActivity {

    private LiveView mView;
    private LivePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_live));
    }

    @Override
    protected void initPresenters() {
        mView = new LiveView(this);
        mPresenter = new LivePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        // The presenter receives the view and a fresh model after being given this activity as
        // context.
        mPresenter.setViewAndModel(mView,new LiveModel());
    }

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context,LiveActivity.class));
    }
}
