/*
 * Screen opened for one group id and one packets id. startSelf writes both ids into the launch
 * intent. initPresenters reads them back, builds the view with them and links view, presenter and
 * model. onCreate then inflates the view's root layout and makes the status bar translucent.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.RedRecordModel;
import com.g07072.gamebox.mvp.presenter.RedRecordPresenter;
import com.g07072.gamebox.mvp.view.RedRecordView;

import qiu.niorgai.StatusBarCompat;

public class RedRecordActivity extends BaseActivity {


    private RedRecordPresenter mPresenter;
    private RedRecordView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that method must already have run by this
        // point; with mView still null this call throws a NullPointerException.
        View view= mView.obtainRootView(R.layout.activity_red_record);
        setContentView(view);

        StatusBarCompat.translucentStatusBar(this, true);

    }

    @Override
    protected void initPresenters() {
        setStatusBar(false);
        Intent intent=getIntent();
        // The keys "GroupId" and "packets_id" must match the ones startSelf writes; an absent
        // extra arrives here as null and is passed on to the view as is.
        String mGid=intent.getStringExtra("GroupId");
        String packets_id = intent.getStringExtra("packets_id");
        mView=new RedRecordView(this,mGid, packets_id);
        mPresenter=new RedRecordPresenter();
        // The presenter receives its context first, then the view is given the presenter, and only
        // then does setViewAndModel link the presenter to both view and model.
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        RedRecordModel mModel=new RedRecordModel();
        mPresenter.setViewAndModel(mView,mModel);
    }
    /**
     * Starts the screen with a plain startActivity, so no result comes back to the caller.
     */
    public static void startSelf(Context mContext, String mGid, String packets_id) {
        Intent intent = new Intent(mContext, RedRecordActivity.class);
        intent.putExtra("GroupId", mGid);
        intent.putExtra("packets_id", packets_id);
        mContext.startActivity(intent);

    }
}
