/*
 * Hosts the settings screen. startSelf launches it, and initPresenters links a SettingView, a
 * SettingPresenter and a SettingModel. onCreate inflates the layout through the view. No lifecycle
 * events beyond creation are forwarded to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SettingModel;
import com.g07072.gamebox.mvp.presenter.SettingPresenter;
import com.g07072.gamebox.mvp.view.SettingView;

public class SettingActivity extends BaseActivity {

    private SettingView mView;
    private SettingPresenter mPresenter;

    public static void startSelf(Context context){
        Intent intent = new Intent(context,SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initPresenters having created mView during super.onCreate, since it is not
        // called anywhere else here.
        setContentView(mView.obtainRootView(R.layout.activity_setting));
    }

    @Override
    protected void initPresenters() {
        mView = new SettingView(this);
        mPresenter = new SettingPresenter();
        mPresenter.setContext(this);

        // The view and the presenter are linked in both directions: the view gets the presenter
        // here, and the presenter gets the view together with its model below.
        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView, new SettingModel());
    }
}
