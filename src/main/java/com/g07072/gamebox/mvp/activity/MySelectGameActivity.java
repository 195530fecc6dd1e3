/*
 * Shows a game selection list in one of several modes picked by an int type. startSelf puts the
 * type into the Intent, and initPresenters reads it back to build the MySelectGameView and wire it
 * to its presenter and model. onCreate then sets the view's layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.MySelectGameModel;
import com.g07072.gamebox.mvp.presenter.MySelectGamePresenter;
import com.g07072.gamebox.mvp.view.MySelectGameView;

public class MySelectGameActivity extends BaseActivity {

    private MySelectGameView mView;
    private MySelectGamePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView must already have been created by initPresenters at this point.
        setContentView(mView.obtainRootView(R.layout.activity_my_select_game));
    }

    @Override
    protected void initPresenters() {
        // If the "type" extra is missing, the value is 0. The view then receives that mode, just
        // as if a caller had passed 0.
        int type = getIntent().getIntExtra("type",0);
        mView = new MySelectGameView(this,type);
        mPresenter = new MySelectGamePresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        MySelectGameModel mModel = new MySelectGameModel();
        // The view and model are connected only after the view holds its presenter.
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context context, int type) {
        Intent intent = new Intent(context,MySelectGameActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
