/*
 * Result screen that shows a CheckShiMingBean passed under the "data" key. Both startSelf
 * overloads write the same extra and start the screen without expecting a result.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.ShiMingResultView;

public class ShiMingResultActivity extends BaseActivity {
    private ShiMingResultView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView(R.layout.activity_shiming_result);
        setContentView(view);

    }

    @Override
    protected void initPresenters() {
        // The key "data" differs from the "bean" key used by ShiMingActivity; an absent extra
        // gives a null bean to the view.
        CheckShiMingBean mCheckShiMingBean = (CheckShiMingBean) getIntent().getSerializableExtra("data");
        mView = new ShiMingResultView(this, mCheckShiMingBean);
    }


    /**
     * Same behaviour as the Context overload; a call with an Activity argument picks this more
     * specific overload.
     */
    public static void startSelf(Activity context, CheckShiMingBean checkShiMingBean) {
        Intent intent = new Intent(context, ShiMingResultActivity.class);
        intent.putExtra("data", checkShiMingBean);
        context.startActivity(intent);
    }

    public static void startSelf(Context context, CheckShiMingBean checkShiMingBean) {
        Intent intent = new Intent(context, ShiMingResultActivity.class);
        intent.putExtra("data", checkShiMingBean);
        context.startActivity(intent);
    }
}
