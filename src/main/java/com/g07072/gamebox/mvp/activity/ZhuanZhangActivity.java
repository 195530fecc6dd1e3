/*
 * Screen for a given user that takes a user id, name and head image string from the launch extras
 * and gives them to ZhuanZhangView before linking a presenter and model. It makes the status bar
 * translucent and switches it to the light style. Payment outcomes reach the view by two routes.
 * One is RxBus events tagged WX_PAY_SUCCESS or WX_MINI_PAY_SUCCESS, received while the screen is
 * registered between onCreate and onDestroy. The other is results of started activities that carry
 * a non-empty "pay_result" string.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ZhuanZhangModel;
import com.g07072.gamebox.mvp.presenter.ZhuanZhangPresenter;
import com.g07072.gamebox.mvp.view.ZhuanZhangView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class ZhuanZhangActivity extends BaseActivity{
    private ZhuanZhangView mView;
    private ZhuanZhangPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_zhuanzhang));
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.changeToLightStatusBar(this);
        // mView is already set by the time registration happens, since the layout was inflated
        // through it just above.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unregistering here stops delivery to the destroyed activity.
        RxBus.getInstance().unregister(this);
    }

    @Subscribe
    public void eventReturn(BusBean busBean){
        // Only the two payment tags are acted on; a null event, a null tag or any other tag does
        // nothing.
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
        setStatusBar(false);
        // A missing extra arrives as null; the keys must match those written in startSelf.
        String userId = getIntent().getStringExtra("userId");
        String name = getIntent().getStringExtra("name");
        String headImg = getIntent().getStringExtra("headImg");
        mView = new ZhuanZhangView(this, userId, name, headImg);
        mPresenter = new ZhuanZhangPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ZhuanZhangModel());
    }

    public static void startSelf(Context context, String userId, String name, String headImg){
        Intent intent = new Intent(context, ZhuanZhangActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("headImg", headImg);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored: data with any non-empty "pay_result" value, for
        // example "0", calls ylPayResult, while absent data or extras do nothing.
        if (data != null && data.getExtras() != null){
            String result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(result)){
                mView.ylPayResult();
            }
        }
    }
}
