/*
 * Screen that links a YueKaView to its presenter and model, and calls vipRefresh on the view when
 * an RxBus VIP_SUCCESS event arrives. Bus registration spans onCreate to onDestroy and starts
 * after the layout is inflated, so the view exists before any event is handled.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.YueKaModel;
import com.g07072.gamebox.mvp.presenter.YueKaPresenter;
import com.g07072.gamebox.mvp.view.YueKaView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class YueKaActivity extends BaseActivity{
    private YueKaView mView;
    private YueKaPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_yueka));
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Ends delivery so a destroyed screen is no longer refreshed.
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean busBean){
        // The mView check drops events that arrive when no view has been built; tags other than
        // VIP_SUCCESS are ignored.
        if (busBean != null && busBean.getTag() != null && mView != null){
            if (busBean.getTag().equals(RxBus.VIP_SUCCESS)){
                mView.vipRefresh();
            }
        }
    }

    @Override
    protected void initPresenters(){
        mView = new YueKaView(this);
        mPresenter = new YueKaPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new YueKaModel());
    }

    public static void startSelf(Context context){
        Intent intent = new Intent(context, YueKaActivity.class);
        context.startActivity(intent);
    }

}
