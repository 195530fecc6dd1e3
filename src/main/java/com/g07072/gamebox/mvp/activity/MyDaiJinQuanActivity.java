/*
 * Shows a screen whose whole content comes from a MyDaiJinQuanView. There is no presenter or model
 * here; initPresenters only builds the view, and onCreate sets its layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.MyDaiJinQuanView;

public class MyDaiJinQuanActivity extends BaseActivity {

    private MyDaiJinQuanView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, which therefore has to run first.
        setContentView(mView.obtainRootView(R.layout.activity_mydaijinquan));
    }

    @Override
    protected void initPresenters() {
        mView = new MyDaiJinQuanView(this);
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context,MyDaiJinQuanActivity.class);
        context.startActivity(intent);
    }
}
