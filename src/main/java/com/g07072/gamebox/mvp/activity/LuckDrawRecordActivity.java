/*
 * Shows the luck draw record list, wiring a LuckDrawRecordView, LuckDrawRecordPresenter and
 * LuckDrawRecordModel in initPresenters. It forwards activity results to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.LuckDrawRecordModel;
import com.g07072.gamebox.mvp.presenter.LuckDrawRecordPresenter;
import com.g07072.gamebox.mvp.view.LuckDrawRecordView;

public class LuckDrawRecordActivity extends BaseActivity {

    private LuckDrawRecordView mView;
    private LuckDrawRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so that hook must have run by now or this line
        // throws NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_luck_draw_record));
    }

    @Override
    protected void initPresenters() {
        mView = new LuckDrawRecordView(this);
        mPresenter = new LuckDrawRecordPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new LuckDrawRecordModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the view, whatever the request code.
        mView.onActivityResult(requestCode,resultCode,data);
    }

    public static void startSelf(Context context) {
        // A plain start with no extras, so no result comes back to the caller.
        context.startActivity(new Intent(context,LuckDrawRecordActivity.class));
    }
}
