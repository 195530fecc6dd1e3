/*
 * Screen opened through startSelf that links a SelectGameView, SelectGamePresenter and
 * SelectGameModel in initPresenters. onCreate then takes its content view from the view object.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SelectGameModel;
import com.g07072.gamebox.mvp.presenter.SelectGamePresenter;
import com.g07072.gamebox.mvp.view.SelectGameView;

public class SelectGameActivity extends BaseActivity {

    private SelectGameView mView;

    private SelectGamePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView exists only once initPresenters has run. If that has not happened by now, this
        // throws NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_select_game));
    }

    @Override
    protected void initPresenters() {
        mView = new SelectGameView(this);
        mPresenter = new SelectGamePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new SelectGameModel());
    }

    public static void startSelf(Context context){
        Intent intent = new Intent(context, SelectGameActivity.class);
        context.startActivity(intent);
    }
}
