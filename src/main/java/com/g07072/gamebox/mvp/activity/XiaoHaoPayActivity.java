/*
 * Payment screen for a trade, built from game and trade strings passed as extras and linked to
 * XiaoHaoPayView and its presenter and model. It has two entry points: startSelf launches through
 * a caller's ActivityResultLauncher, and startSelfForCode fills the same extras from
 * XiaoHaoDetailBean parts and uses startActivityForResult. Payment outcomes reach the view by two
 * routes. One is RxBus events tagged WX_PAY_SUCCESS or WX_MINI_PAY_SUCCESS, received while the
 * screen is registered between onCreate and onDestroy. The other is results of activities this
 * screen starts that carry a non-empty "pay_result" string.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.XiaoHaoDetailBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.XiaoHaoPayModel;
import com.g07072.gamebox.mvp.presenter.XiaoHaoPayPresenter;
import com.g07072.gamebox.mvp.view.XiaoHaoPayView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class XiaoHaoPayActivity extends BaseActivity{

    private XiaoHaoPayView mView;
    private XiaoHaoPayPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.actyivity_xiaohao_pay));
        // Registration follows setContentView, by which point mView has been set.
        RxBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Override
    protected void initPresenters(){
        String gamePic = getIntent().getStringExtra("gamePic");
        String gameName = getIntent().getStringExtra("gameName");

        // The keys read here must match those written by both startSelf and startSelfForCode.
        String xhSever = getIntent().getStringExtra("xh_sever");
        String xhNickname = getIntent().getStringExtra("xh_nickname");
        String xhPrice = getIntent().getStringExtra("xh_price");
        String xhTitle = getIntent().getStringExtra("xh_title");
        String xhTradeId = getIntent().getStringExtra("xh_trade_id");

        mView = new XiaoHaoPayView(this, gamePic, gameName, xhSever, xhNickname, xhPrice, xhTitle, xhTradeId);
        mPresenter = new XiaoHaoPayPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new XiaoHaoPayModel());
    }

    @Subscribe
    public void eventReturn(BusBean busBean){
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

    public static void startSelf(Context context, String gamePic, String gameName, String xhSever, String xhNickname, String xhPrice, String xhTitle, String xhTradeId, ActivityResultLauncher<Intent> pay_result){
        Intent intent = new Intent(context, XiaoHaoPayActivity.class);
        intent.putExtra("gamePic", gamePic);
        intent.putExtra("gameName", gameName);

        intent.putExtra("xh_sever", xhSever);
        intent.putExtra("xh_nickname", xhNickname);
        intent.putExtra("xh_price", xhPrice);
        intent.putExtra("xh_title", xhTitle);
        intent.putExtra("xh_trade_id", xhTradeId);

        // The result goes to the callback the caller registered with pay_result, not to the
        // caller's onActivityResult.
        pay_result.launch(intent);
    }

    /** The older detail screen's way in: the result comes back to the activity under code. */
    public static void startSelfForCode(Activity activity, XiaoHaoDetailBean.TransactionInfo info, XiaoHaoDetailBean.GameInfo game, int code){
        Intent intent = new Intent(activity, XiaoHaoPayActivity.class);
        // game and info are dereferenced directly, so both must be non-null.
        intent.putExtra("gamePic", game.getPic1());
        intent.putExtra("gameName", game.getGamename());
        intent.putExtra("xh_sever", info.getServer());
        intent.putExtra("xh_nickname", info.getNickname());
        intent.putExtra("xh_price", info.getPrices());
        intent.putExtra("xh_title", info.getTitle());
        intent.putExtra("xh_trade_id", info.getId());
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked: returned data with any
        // non-empty "pay_result" value, for example "0", calls ylPayResult. Null data or missing
        // extras do nothing.
        if (data != null && data.getExtras() != null){
            String result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(result)){
                mView.ylPayResult();
            }
        }
    }

}
