/*
 * Text input screen. The caller passes a default text, a hint and a title as extras, plus a
 * listener. The listener is held in a static field because it cannot go into the intent.
 * initPresenters hands all four to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.SelfGroupNameView;

/****
 * 自定义文字输入框
 */

public class SelfGroupNameActivity extends BaseActivity {
    private SelfGroupNameView mView;
    /**
     * Static, so only one listener is held at a time; each startSelf call replaces it, and the
     * view created next receives the latest one.
     */
    private static SureLister mSureLister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView(R.layout.activity_self_group_name);
        setContentView(view);

    }

    @Override
    protected void initPresenters() {
        String defaultTxt = getIntent().getStringExtra("defaultTxt");
        String hintTxt = getIntent().getStringExtra("hintTxt");
        String titleStr = getIntent().getStringExtra("titleStr");
        // mSureLister is whatever the most recent startSelf stored, possibly null if the activity
        // was started some other way.
        mView = new SelfGroupNameView(this, defaultTxt, hintTxt, titleStr,mSureLister);
    }


    public static void startSelf(Context context, String defaultTxt,String hintTxt,String titleStr, SureLister mSureLister) {
        // The listener has to be stored before the intent starts, because initPresenters reads it
        // as the new activity is created.
        SelfGroupNameActivity.mSureLister = mSureLister;
        Intent intent =new Intent(context,SelfGroupNameActivity.class);
        intent.putExtra("defaultTxt",defaultTxt);
        intent.putExtra("hintTxt",hintTxt);
        intent.putExtra("titleStr",titleStr);
        context.startActivity(intent);
    }



    /**
     * Callback that receives the string the user confirms.
     */
    public interface SureLister {
        void sureStrReturn(String returnStr);
    }
}
