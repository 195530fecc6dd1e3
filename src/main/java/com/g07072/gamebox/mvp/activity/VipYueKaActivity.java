/*
 * Screen that links a VipYueKaView to its presenter and model, and refreshes the view when an
 * RxBus event tagged VIP_SUCCESS arrives. It registers with the bus in onCreate, after the view
 * exists, and unregisters in onDestroy, so events are delivered only during that span.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.VipYueKaModel;
import com.g07072.gamebox.mvp.presenter.VipYueKaPresenter;
import com.g07072.gamebox.mvp.view.VipYueKaView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class VipYueKaActivity extends BaseActivity{

    private VipYueKaView mView;
    private VipYueKaPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_yueka_vip));
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        // Registration comes after the layout is inflated, by which point mView has been set.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Without this the bus keeps delivering events to the destroyed activity.
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean busBean){
        // Null events, null tags and any tag other than VIP_SUCCESS are ignored; the mView check
        // drops events that arrive when no view has been built.
        if (busBean != null && busBean.getTag() != null && mView != null){
            if (busBean.getTag().equals(RxBus.VIP_SUCCESS)){
                mView.vipRefresh();
            }
        }
    }

    @Override
    protected void initPresenters(){
        setStatusBar(false);
        mView = new VipYueKaView(this);
        mPresenter = new VipYueKaPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new VipYueKaModel());
    }

    public static void startSelf(Context context){
        Intent intent = new Intent(context, VipYueKaActivity.class);
        context.startActivity(intent);
    }

}
