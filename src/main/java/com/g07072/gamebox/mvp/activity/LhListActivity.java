/*
 * Hosts an LhListView with an LhListPresenter and LhListModel wired in initPresenters; it reads no
 * Intent extras and defines no launcher method of its own.
 */
package com.g07072.gamebox.mvp.activity;

import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LhListModel;
import com.g07072.gamebox.mvp.presenter.LhListPresenter;
import com.g07072.gamebox.mvp.view.LhListView;

public class LhListActivity extends BaseActivity{

    private LhListView mView;
    private LhListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_lianghao));
    }

    @Override
    protected void initPresenters() {
        mView = new LhListView(this);
        mPresenter = new LhListPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        // Passes the view and a fresh model to the presenter, which already has this activity as
        // context.
        mPresenter.setViewAndModel(mView,new LhListModel());
    }
}
