/*
 * Screen that wires a SystemMsgView, SystemMsgPresenter and SystemMsgModel together and passes
 * activity results on to the view. initPresenters builds all three and links them. onCreate then
 * inflates the layout through the view, so the view must exist by the time super.onCreate returns.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SystemMsgModel;
import com.g07072.gamebox.mvp.presenter.SystemMsgPresenter;
import com.g07072.gamebox.mvp.view.SystemMsgView;

public class SystemMsgActivity extends BaseActivity{

    private SystemMsgView mView;
    private SystemMsgPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so this line needs that method to have run
        // during super.onCreate; otherwise it is called on a null view.
        setContentView(mView.obtainRootView(R.layout.activity_system_msg));
    }

    @Override
    protected void initPresenters(){
        mView = new SystemMsgView(this);
        mPresenter = new SystemMsgPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new SystemMsgModel());
    }

    public static void startSelf(Context context){
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded without filtering, so the view sees every request code and decides
        // what to handle.
        mView.onActivityResult(requestCode, resultCode, data);
    }

}
