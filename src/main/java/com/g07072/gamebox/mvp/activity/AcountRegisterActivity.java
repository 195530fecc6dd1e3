/*
 * Account registration screen. It creates an AcountRegisterView with the activity_acount_register
 * layout. It connects that view to an AcountRegisterPresenter and an AcountRegisterModel.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.AcountRegisterModel;
import com.g07072.gamebox.mvp.presenter.AcountRegisterPresenter;
import com.g07072.gamebox.mvp.view.AcountRegisterView;

public class AcountRegisterActivity extends BaseActivity {
    private AcountRegisterPresenter mPresenter;
    private AcountRegisterView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mView, which exists only after initPresenters has run.
        setContentView(mView.obtainRootView(R.layout.activity_acount_register));
    }

    @Override
    protected void initPresenters() {
        // Same wiring order as the other screens: view, presenter, context, then the view and the
        // model are given to the presenter.
        mView=new AcountRegisterView(this);
        mPresenter=new AcountRegisterPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new AcountRegisterModel() );
    }

    /**
     * Starts the screen without extras.
     */
    public static void satrtSelf(Context context) {
        Intent intent = new Intent(context, AcountRegisterActivity.class);
        context.startActivity(intent);
    }
}
