/*
 * Hosts an AutoKeFuView alone, with no presenter, model or Intent extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.AutoKeFuView;

public class KeFuActivity extends BaseActivity {

    private AutoKeFuView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_kefu));
    }

    @Override
    protected void initPresenters() {
        // Only the view is built here; nothing else is created or wired.
        mView = new AutoKeFuView(this);
    }

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context,KeFuActivity.class));
    }
}
