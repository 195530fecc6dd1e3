/*
 * Opens a record screen for a result and refreshes it when a specific result comes back. startSelf
 * starts it for a result with the caller's request code. initPresenters wires a KuaiJieReturnView,
 * KuaiJieReturnPresenter and KuaiJieReturnModel. onActivityResult reloads the view's data only for
 * one fixed pair of codes.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.KuaiJieReturnModel;
import com.g07072.gamebox.mvp.presenter.KuaiJieReturnPresenter;
import com.g07072.gamebox.mvp.view.KuaiJieReturnView;

public class KuaiJieReturnActivity extends BaseActivity {

    private KuaiJieReturnView mView;
    private KuaiJieReturnPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_kuaijie_record));
    }

    @Override
    protected void initPresenters() {
        mView = new KuaiJieReturnView(this);
        mPresenter = new KuaiJieReturnPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new KuaiJieReturnModel());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200, e.g. requestCode 200 with resultCode RESULT_OK (-1) does not
        // refresh, and neither does any other request; the screen it started must set result 200.
        if(requestCode == 200 && resultCode == 200) {
            mView.refreshData();
        }
    }
    public static void startSelf(Context context,int requestCode) {
        Intent intent = new Intent(context,KuaiJieReturnActivity.class);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }
}
