/*
 * Shows a record list built from a RecycleRecordView, a RecycleRecordPresenter and a
 * RecycleRecordModel. initPresenters wires them and onCreate sets the view's layout. startSelf
 * launches the screen with no extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.RecycleRecordModel;
import com.g07072.gamebox.mvp.presenter.RecycleRecordPresenter;
import com.g07072.gamebox.mvp.view.RecycleRecordView;

public class RecycleRecordActivity extends BaseActivity {

    private RecycleRecordView mView;
    private RecycleRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This works only if initPresenters has already assigned mView.
        setContentView(mView.obtainRootView(R.layout.activity_recycle_record));
    }

    @Override
    protected void initPresenters() {
        mView = new RecycleRecordView(this);
        mPresenter = new RecycleRecordPresenter();
        // The presenter gets this Activity as its context before the view and model are attached.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        RecycleRecordModel mModel = new RecycleRecordModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context,RecycleRecordActivity.class);
        context.startActivity(intent);
    }
}
