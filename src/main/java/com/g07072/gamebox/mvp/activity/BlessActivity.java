/*
 * Screen for sending a red packet (see the comment below). It wires a BlessView, BlessPresenter
 * and BlessModel, and sets the activity_bless layout. It is always started for a result with the
 * request code 101.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.BlessModel;
import com.g07072.gamebox.mvp.presenter.BlessPresenter;
import com.g07072.gamebox.mvp.view.BlessView;

//发红包
public class BlessActivity extends BaseActivity {
    private BlessPresenter mPresenter;
    private BlessView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on mView having been created in initPresenters.
        setContentView(mView.obtainRootView(R.layout.activity_bless));
    }

    @Override
    protected void initPresenters() {
        // Creates the view, presenter and model and links them to one another.
        mView=new BlessView(this);
        mPresenter=new BlessPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new BlessModel() );
    }

    public static void startSelf(Activity activity){
        Intent intent = new Intent(activity, BlessActivity.class);
        // The request code is fixed at 101, so the caller's onActivityResult must check for 101 to
        // read this screen's result.
        activity.startActivityForResult(intent,101);
    }
}
