/*
 * Screen for managing accounts. It builds an AccountManagerView and hands it the
 * activity_account_manager layout. It wires an AccountManagerPresenter to that view and an
 * AccountManagerModel in the usual view, presenter and model order.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.AccountManagerModel;
import com.g07072.gamebox.mvp.presenter.AccountManagerPresenter;
import com.g07072.gamebox.mvp.view.AccountManagerView;

public class AccountManagerActivity extends BaseActivity {
    private AccountManagerPresenter mPresenter;
    private AccountManagerView mView;
    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is assigned only in initPresenters, so that method must have run before this line,
        // or obtainRootView is called on null.
        setContentView(mView.obtainRootView(R.layout.activity_account_manager));
    }

    @Override
    protected void initPresenters() {
        // The view is created first, and the presenter gets its context before it is linked to the
        // view and the model. The view then holds a presenter that is already set up.
        mView=new AccountManagerView(this);
        mPresenter=new AccountManagerPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new AccountManagerModel() );
    }

    /**
     * Starts the screen without extras, since initPresenters reads nothing from the intent.
     */
    public static void startSelf( Context context) {
        Intent intent = new Intent(context, AccountManagerActivity.class);
        context.startActivity(intent);
    }
}
