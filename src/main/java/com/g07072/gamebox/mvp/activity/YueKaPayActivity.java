/*
 * Payment screen that links YueKaPayView to its presenter and model, takes no extras and passes
 * payment outcomes to the view. RxBus events tagged WX_PAY_SUCCESS and WX_MINI_PAY_SUCCESS go to
 * separate view callbacks while the screen is registered between onCreate and onDestroy. Results
 * from activities it starts are passed on only when their extras hold a non-empty "pay_result".
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.YueKaPayModel;
import com.g07072.gamebox.mvp.presenter.YueKaPayPresenter;
import com.g07072.gamebox.mvp.view.YueKaPayView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class YueKaPayActivity extends BaseActivity{
    private YueKaPayView mView;
    private YueKaPayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_yueka_pay));
        // Registered after the layout is inflated, by which point mView is set.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean busBean){
        // A null event, a null tag or any tag other than the two payment tags changes nothing.
        if (busBean != null && busBean.getTag() != null){
            if (mView != null){
                if (busBean.getTag().equals(RxBus.WX_PAY_SUCCESS)){
                    mView.wxPayReturn();
                }else if (busBean.getTag().equals(RxBus.WX_MINI_PAY_SUCCESS)){
                    mView.wxPayMiniReturn();
                }
            }
        }
    }

    @Override
    protected void initPresenters(){
        mView = new YueKaPayView(this);
        mPresenter = new YueKaPayPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new YueKaPayModel());
    }

    public static void startSelf(Context context){
        Intent intent = new Intent(context, YueKaPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Neither code is checked: any non-empty "pay_result" value calls ylPayResult, and null
        // data or missing extras are ignored.
        if (data != null && data.getExtras() != null){
            String result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(result)){
                mView.ylPayResult();
            }
        }
    }
}
