/*
 * Screen that only builds a YouHuiQuanView and inflates its layout through it, with no presenter,
 * model or extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.YouHuiQuanView;

public class YouHuiQuanActivity extends BaseActivity{

    private YouHuiQuanView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Relies on initPresenters having assigned mView during super.onCreate.
        setContentView(mView.obtainRootView(R.layout.activity_youhuiquan));
    }

    @Override
    protected void initPresenters(){
        mView = new YouHuiQuanView(this);
    }

    public static void startSelf(Context context){
        Intent intent = new Intent(context, YouHuiQuanActivity.class);
        context.startActivity(intent);
    }

}
