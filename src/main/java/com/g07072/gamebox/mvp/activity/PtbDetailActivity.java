/*
 * Shows a detail screen built from a PtbDetailView, a PtbDetailPresenter and a PtbDetailModel.
 * initPresenters wires them with this Activity as the presenter's context, and onCreate sets the
 * view's layout. startSelf launches it with no extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.PtbDetailModel;
import com.g07072.gamebox.mvp.presenter.PtbDetailPresenter;
import com.g07072.gamebox.mvp.view.PtbDetailView;

public class PtbDetailActivity extends BaseActivity {

    private PtbDetailView mView;
    private PtbDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView exists here only because initPresenters has already run.
        setContentView(mView.obtainRootView(R.layout.activity_ptb_detail));
    }

    @Override
    protected void initPresenters() {
        mView = new PtbDetailView(this);
        mPresenter = new PtbDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        PtbDetailModel mModel = new PtbDetailModel();
        // The model is attached last, after the view already holds its presenter.
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context,PtbDetailActivity.class);
        context.startActivity(intent);
    }
}
