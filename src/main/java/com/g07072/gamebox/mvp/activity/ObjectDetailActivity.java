/*
 * Wires an ObjectDetailView, an ObjectDetailPresenter and an ObjectDetailModel in initPresenters.
 * onCreate here sets no layout of its own, and this class has no static launcher.
 */
package com.g07072.gamebox.mvp.activity;

import android.os.Bundle;

import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ObjectDetailModel;
import com.g07072.gamebox.mvp.presenter.ObjectDetailPresenter;
import com.g07072.gamebox.mvp.view.ObjectDetailView;

public class ObjectDetailActivity extends BaseActivity {

    private ObjectDetailView mView;
    private ObjectDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenters() {
        mView = new ObjectDetailView(this);
        mPresenter = new ObjectDetailPresenter();
        // The presenter receives this Activity as its context before the view and model are
        // attached.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        ObjectDetailModel mModel = new ObjectDetailModel();
        mPresenter.setViewAndModel(mView, mModel);
    }
}
