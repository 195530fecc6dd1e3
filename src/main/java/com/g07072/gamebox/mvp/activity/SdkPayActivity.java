/*
 * Screen that carries a launch request from startSelf to SdkPayView. startSelf splits a
 * StepBoxBean into five string extras. initPresenters rebuilds a new bean from those extras and
 * hands it to the view. onCreate shows the view's layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.StepBoxBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.SdkPayView;

public class SdkPayActivity extends BaseActivity {
    private SdkPayView mView;
    private StepBoxBean mStepBoxBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView(R.layout.activity_wx_pay_result);
        setContentView(view);
    }

    @Override
    protected void initPresenters() {
        // Each key read here must match a key written in startSelf; a missing extra leaves the
        // matching bean field null.
        String inKey = getIntent().getStringExtra("EXTRA_IN_KEY");
        String para1 = getIntent().getStringExtra("EXTRA_IN_PARA_1");
        String para2 = getIntent().getStringExtra("EXTRA_IN_PARA_2");
        String para3 = getIntent().getStringExtra("EXTRA_IN_PARA_3");
        String packageName=getIntent().getStringExtra("EXTRA_IN_PACKAGE_NAME");
        mStepBoxBean = new StepBoxBean();
        mStepBoxBean.setStepInFlag(inKey);
        mStepBoxBean.setPara1(para1);
        mStepBoxBean.setPara2(para2);
        // The third parameter travels in the bean's mini field; startSelf fills EXTRA_IN_PARA_3
        // from getMini, so the two sides must use the same field.
        mStepBoxBean.setMini(para3);
        mStepBoxBean.setPackageName(packageName);

        mView = new SdkPayView(this, mStepBoxBean);
    }


    /**
     * Only the flag, para1, para2, mini and package name are copied into the intent; any other
     * bean field does not reach the new screen.
     */
    public static void startSelf(Context context, StepBoxBean mStepBoxBean) {
        Intent intent = new Intent(context, SdkPayActivity.class);
        intent.putExtra("EXTRA_IN_KEY", mStepBoxBean.getStepInFlag());
        intent.putExtra("EXTRA_IN_PARA_1", mStepBoxBean.getPara1());
        intent.putExtra("EXTRA_IN_PARA_2", mStepBoxBean.getPara2());
        intent.putExtra("EXTRA_IN_PARA_3", mStepBoxBean.getMini());
        intent.putExtra("EXTRA_IN_PACKAGE_NAME", mStepBoxBean.getPackageName());
        context.startActivity(intent);
    }

}
