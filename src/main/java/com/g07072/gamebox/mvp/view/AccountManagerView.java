/*
 * Drives an account-management screen with two tappable areas. One asks the presenter about
 * recycling and the other opens the recycle record page. Both first check Constant.mIsLogined and
 * otherwise go to LoginUtils.loginClick. When the presenter answers through getRecycleStatus, the
 * view opens MySelectGameActivity with argument 2.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.MySelectGameActivity;
import com.g07072.gamebox.mvp.activity.RecycleRecordActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.AccountManagerContract;
import com.g07072.gamebox.mvp.presenter.AccountManagerPresenter;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;

public class AccountManagerView extends BaseView implements AccountManagerContract.View {

    AccountManagerPresenter mPresenter;

    @Override
    public void initData() {
    }

    public AccountManagerView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast accepts only an AccountManagerPresenter; any other BasePresenter here throws
        // ClassCastException.
        mPresenter = (AccountManagerPresenter) presenter;
    }

    @Override
    public void getRecycleStatus() {
        MySelectGameActivity.startSelf(mContext,2);
    }

    @Override
    @OnClick({R.id.recycle_account_cons, R.id.record_account_cons})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.recycle_account_cons:
                // The login flag is read on every tap, so logging in elsewhere takes effect on the
                // next click without rebinding anything.
                if(Constant.mIsLogined){
                    mPresenter.getRecycleStatus();
                }else{
                    LoginUtils.loginClick(mActivity,this);
                }
                break;
            case R.id.record_account_cons:
                if(Constant.mIsLogined){
                    RecycleRecordActivity.startSelf(mContext);
                }else {
                    LoginUtils.loginClick(mActivity,this);
                }
                break;
            default:
                break;
        }
    }


}
