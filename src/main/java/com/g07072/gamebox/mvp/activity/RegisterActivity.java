/*
 * Registration screen that builds only a RegisterView, with no presenter or model, and shows the
 * view's inflated layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.RegisterView;

public class RegisterActivity extends BaseActivity {
    private RegisterView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on initPresenters having created mView before this line; otherwise it throws a
        // NullPointerException.
        View view = mView.obtainRootView(R.layout.activity_register_new);
        setContentView(view);

    }

    @Override
    protected void initPresenters() {
        mView = new RegisterView(this);
    }
}
