/*
 * Splash screen that also records where the app was entered from. initPresenters fills the shared
 * Constant.mStepBoxBean from one of two sources: SDK-style extras keyed EXTRA_IN_*, or, without
 * those, an ACTION_VIEW link whose opentype query parameter is non-empty. onCreate shows the
 * splash only when a step flag is set or this activity is the task root, and finishes at once
 * otherwise. onResume and onDestroy are forwarded to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.StepBoxBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SplashModel;
import com.g07072.gamebox.mvp.presenter.SplashPresenter;
import com.g07072.gamebox.mvp.view.SplashView;
import com.g07072.gamebox.util.Constant;

import qiu.niorgai.StatusBarCompat;

public class SplashActivity extends BaseActivity {
    private SplashView mView;
    private SplashPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //有跳转标记或是任务栈根页面时显示开屏页，否则直接结束
        if ((null != Constant.mStepBoxBean && !TextUtils.isEmpty(Constant.mStepBoxBean.getStepInFlag())) || isTaskRoot()) {
            View view = mView.obtainRootView(R.layout.activity_splish);
            setContentView(view);
            StatusBarCompat.translucentStatusBar(this, true);
            StatusBarCompat.changeToLightStatusBar(this);
        } else {
            // No layout is set on this path, yet mView was still built in initPresenters, so
            // onResume and onDestroy still call into it.
            finish();
        }
    }

    @Override
    protected void initPresenters() {
        setStatusBar(false);

        // An empty or missing EXTRA_IN_KEY sends control to the link branch instead; when neither
        // source applies, Constant.mStepBoxBean keeps whatever value it already had.
        String inKey = getIntent().getStringExtra("EXTRA_IN_KEY");
        if (!TextUtils.isEmpty(inKey)) {
            String para1 = getIntent().getStringExtra("EXTRA_IN_PARA_1");
            String para2 = getIntent().getStringExtra("EXTRA_IN_PARA_2");
            String para3 = getIntent().getStringExtra("EXTRA_IN_PARA_3");
            String packageName=getIntent().getStringExtra("EXTRA_IN_PACKAGE_NAME");
            String gId = getIntent().getStringExtra("EXTRA_IN_GID");
            // A fresh bean replaces any earlier one, so fields from a previous entry do not carry
            // over; here the third parameter is stored with setPara3.
            Constant.mStepBoxBean = new StepBoxBean();
            Constant.mStepBoxBean.setStepInFlag(inKey);
            Constant.mStepBoxBean.setPara1(para1);
            Constant.mStepBoxBean.setPara2(para2);
            Constant.mStepBoxBean.setPara3(para3);
            Constant.mStepBoxBean.setPackageName(packageName);
            Constant.mStepBoxBean.setGid(gId);
        } else {
            // Only an ACTION_VIEW intent with data and a non-empty opentype parameter creates a
            // bean on this path.
            Intent intent = getIntent();
            if (null != intent && null != intent.getAction()) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    //处理带 opentype 参数的外部跳转链接
                    Uri uri = intent.getData();
                    if (uri != null) {
                        String opentype = uri.getQueryParameter("opentype");
                        if (!TextUtils.isEmpty(opentype)) {
                            Constant.mStepBoxBean = new StepBoxBean();
                            Constant.mStepBoxBean.setH5Step(true);
                            // Only "groupShare" sets a step flag. For example, a query of
                            // opentype=groupShare&gameType=1&gameId=5 gives flag GROUP_SHARE,
                            // para1 "1" and para2 "5". Any other opentype leaves a bean with
                            // setH5Step(true) and no flag, so onCreate falls back to the
                            // isTaskRoot check.
                            switch (opentype) {
                                case "groupShare":
                                    Constant.mStepBoxBean.setStepInFlag("GROUP_SHARE");
                                    String gameType = uri.getQueryParameter("gameType");
                                    String gameId = uri.getQueryParameter("gameId");
                                    Constant.mStepBoxBean.setPara1(gameType);
                                    Constant.mStepBoxBean.setPara2(gameId);
                                    break;
                            }
                        }
                    }

                }
            }
        }

        // The view is created after Constant.mStepBoxBean has been filled, so anything it reads
        // from there already reflects this launch.
        mView = new SplashView(this);
        mPresenter = new SplashPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        SplashModel mModel = new SplashModel();
        mPresenter.setViewAndModel(mView, mModel);

    }


    @Override
    protected void onDestroy() {
        // The view is told first, while the activity is not yet torn down, and super.onDestroy
        // runs after it.
        mView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the finish path where no content view was set.
        mView.onResume();
    }
}
