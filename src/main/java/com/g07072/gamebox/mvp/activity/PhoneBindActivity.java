/*
 * Shows a phone number binding screen built from a PhoneBindView with its presenter and model.
 * initPresenters wires them and onCreate sets the layout. Both startSelf overloads end up starting
 * this Activity with an Intent that has no extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.PhoneBindModel;
import com.g07072.gamebox.mvp.presenter.PhoneBindPresenter;
import com.g07072.gamebox.mvp.view.PhoneBindView;

public class PhoneBindActivity extends BaseActivity {

    private PhoneBindView mView;
    private PhoneBindPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView has to be assigned by initPresenters before this point.
        setContentView(mView.obtainRootView(R.layout.activity_phone_bind_1));
    }

    @Override
    protected void initPresenters() {
        mView = new PhoneBindView(this);
        mPresenter = new PhoneBindPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        PhoneBindModel mModel = new PhoneBindModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    /**
     * Puts no extras in the Intent, so the screen needs nothing from the caller.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context,PhoneBindActivity.class);
        context.startActivity(intent);
    }

    /** Callers from the game page pass a type; this screen binds the same way for every type. */
    public static void startSelf(Context context, int type) {
        startSelf(context);
    }
}
