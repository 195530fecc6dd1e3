/*
 * Game search screen: initPresenters builds the view, presenter and model and links them, and
 * onCreate shows the view's inflated layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SearchGameModel;
import com.g07072.gamebox.mvp.presenter.SearchGamePresenter;
import com.g07072.gamebox.mvp.view.SearchGameView;

public class SearchGameActivity extends BaseActivity {
    private SearchGameView mView;
    private SearchGamePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView comes from initPresenters, so that method must have run before this line or the
        // call throws a NullPointerException.
        View view = mView.obtainRootView(R.layout.activity_saerch_game);
        setContentView(view);

    }

    @Override
    protected void initPresenters() {
        mView = new SearchGameView(this);
        mPresenter = new SearchGamePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        SearchGameModel mModel = new SearchGameModel();
        mPresenter.setViewAndModel(mView, mModel);
    }
}
