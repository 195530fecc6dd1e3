/*
 * Screen driven by a serializable CheckShiMingBean. Either startSelf puts the bean in the intent
 * under "bean". Only the launcher overload also sets "isRegisterIn" to true. initPresenters reads
 * both values, builds the view with them and links that view to a new presenter and model.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ShiMingModel;
import com.g07072.gamebox.mvp.presenter.ShiMingPresenter;
import com.g07072.gamebox.mvp.view.ShiMingView;

public class ShiMingActivity extends BaseActivity {
    private ShiMingView mView;
    private ShiMingPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = mView.obtainRootView(R.layout.activity_shiming);
        setContentView(view);
    }

    @Override
    protected void initPresenters() {
        // The cast requires the "bean" extra to be a CheckShiMingBean; if the extra is absent the
        // view receives null.
        CheckShiMingBean mCheckShiMingBean = (CheckShiMingBean) getIntent().getSerializableExtra("bean");
        // Defaults to false, so only screens opened through the ActivityResultLauncher overload
        // see true.
        boolean isRegisterIn = getIntent().getBooleanExtra("isRegisterIn", false);

        mView = new ShiMingView(this, mCheckShiMingBean, isRegisterIn);
        mPresenter = new ShiMingPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        ShiMingModel mModel = new ShiMingModel();
        mPresenter.setViewAndModel(mView, mModel);

    }

    /**
     * Plain start with isRegisterIn left false and no result returned to the caller.
     */
    public static void startSelf(Context context, CheckShiMingBean mCheckShiMingBean) {
        Intent mIntent = new Intent(context, ShiMingActivity.class);
        mIntent.putExtra("bean",mCheckShiMingBean);
        context.startActivity(mIntent);
    }
    /**
     * Marks the launch as isRegisterIn = true, and any result goes to the callback registered with
     * resultLauncher.
     */
    public static void startSelf(Context context, CheckShiMingBean mCheckShiMingBean,ActivityResultLauncher<Intent> resultLauncher){
        Intent mIntent = new Intent(context, ShiMingActivity.class);
        mIntent.putExtra("bean",mCheckShiMingBean);
        mIntent.putExtra("isRegisterIn",true);
        resultLauncher.launch(mIntent);
    }
}
