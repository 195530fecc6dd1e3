/*
 * Hosts the DaiJinQuan screen by wiring a view, a presenter and a model together. initPresenters
 * builds the view from the "type" and "gid" intent extras, links the view and the presenter in
 * both directions, and gives the presenter its model. onCreate then inflates the layout through
 * the view. startSelf is the matching launcher that fills in those extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.DaiJinQuanModel;
import com.g07072.gamebox.mvp.presenter.DaiJinQuanPresenter;
import com.g07072.gamebox.mvp.view.DaiJinQuanView;

public class DaiJinQuanActivity extends BaseActivity {

    private DaiJinQuanView mView;
    private DaiJinQuanPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView must already exist here. Nothing in this class calls initPresenters, so it has to
        // run inside super.onCreate, or this line fails.
        setContentView(mView.obtainRootView(R.layout.fragment_daijinquan_ling));
    }

    @Override
    protected void initPresenters() {
        String gid = getIntent().getStringExtra("gid");
        // A missing "type" extra becomes -1, and a missing "gid" gives null. Both are passed to
        // the view as they are.
        int type = getIntent().getIntExtra("type", -1);
        mView = new DaiJinQuanView(this,type,gid);
        mPresenter = new DaiJinQuanPresenter();
        mPresenter.setContext(this);

        mView.setPresenter(mPresenter);

        mPresenter.setViewAndModel(mView, new DaiJinQuanModel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the view after the framework call so the screen can refresh.
        mView.onResume();
    }

    public static void startSelf(Context context,int type,String gid){
        Intent intent = new Intent(context, DaiJinQuanActivity.class);
        // These keys must match the ones read in initPresenters.
        intent.putExtra("gid", gid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
