/*
 * Each onCreate also registers the shared IM event listener and greys the screen when mIsHomeGrey
 * is non-zero. Each onStart paints a white status bar with dark icons, unless setStatusBar(false)
 * came first.
 */
package com.g07072.gamebox.mvp.base;

import android.os.Build;
import android.os.Bundle;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import qiu.niorgai.StatusBarCompat;

/**
 * Base for Java activities, the twin of BaseKotActivity: presenters are set up in onCreate and the
 * activity is registered with the application until it is destroyed.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    private boolean mStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenters runs after super.onCreate, so subclasses have a working context, and
        // before the application registration.
        initPresenters();
        MyApplication.getInstance().addActivity(this);
        TUIKit.addIMEventListener(Constant.mIMEventListener);
        if (Constant.mIsHomeGrey != 0) {
            CommonUtils.initGrayScreen(this);
        }
    }

    protected abstract void initPresenters();

    @Override
    protected void onStart() {
        super.onStart();
        // Light status bar icons need API 23, so older devices keep the system's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mStatusBar) {
            StatusBarCompat.setStatusBarColor(this, CommonUtils.getColor(R.color.button_white));
            StatusBarCompat.changeToLightStatusBar(this);
        }
    }

    /**
     * Call this before onStart to skip the default white background and light status bar.
     */
    public void setStatusBar(boolean statusBar) {
        this.mStatusBar = statusBar;
    }

    @Override
    protected void onDestroy() {
        // finishActivity is called before super.onDestroy, pairing the addActivity call in
        // onCreate.
        MyApplication.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
