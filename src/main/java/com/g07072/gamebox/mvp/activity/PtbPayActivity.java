/*
 * Shows a payment screen built from a PtbPayView, a PtbPayPresenter and a PtbPayModel.
 * initPresenters wires them and onCreate sets the view's layout. startSelf starts it with an empty
 * Intent, so the screen takes no input from its caller.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.PtbPayModel;
import com.g07072.gamebox.mvp.presenter.PtbPayPresenter;
import com.g07072.gamebox.mvp.view.PtbPayView;

public class PtbPayActivity extends BaseActivity {

    private PtbPayView mView;
    private PtbPayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initPresenters having created mView first.
        setContentView(mView.obtainRootView(R.layout.activity_ptbpay));
    }

    @Override
    protected void initPresenters() {
        mView = new PtbPayView(this);
        mPresenter = new PtbPayPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        PtbPayModel mModel = new PtbPayModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context context) {

        Intent intent = new Intent(context,PtbPayActivity.class);
        context.startActivity(intent);
    }
}
