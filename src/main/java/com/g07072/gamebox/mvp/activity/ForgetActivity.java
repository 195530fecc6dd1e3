/*
 * Wires a ForgetView, ForgetPresenter and ForgetModel in initPresenters. The presenter gets this
 * activity as context, the view gets the presenter, and the presenter then gets the view and a new
 * model. onCreate only defers to the base class.
 */
package com.g07072.gamebox.mvp.activity;

import android.os.Bundle;

import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ForgetModel;
import com.g07072.gamebox.mvp.presenter.ForgetPresenter;
import com.g07072.gamebox.mvp.view.ForgetView;

public class ForgetActivity extends BaseActivity {

    private ForgetView mView;
    private ForgetPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenters() {
        mView = new ForgetView(this);
        mPresenter = new ForgetPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ForgetModel());
    }
}
