/*
 * Shows two card offers with discounted and struck-through original prices, a VIP expiry line and
 * five fixed images, and sends the user to payment or to login. initData prepares the views and
 * requests prices and VIP time from the presenter. The results arrive through getYueKaTypeSuccess
 * and checkVipTimeSuccess. vipRefresh repeats only the VIP time request. setPresenter must be
 * called before initData, because initData uses mPresenter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.YueKaBean;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.YueKaPayActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.YueKaContract;
import com.g07072.gamebox.mvp.presenter.YueKaPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.weight.TopView;

public class YueKaView  extends BaseView implements YueKaContract.View{

     @BindView(R.id.topview)
     TopView mTopView;
     @BindView(R.id.jika_money)
     TextView mJiKaMoney;
     @BindView(R.id.yueka_money)
     TextView mYueKaMoney;
     @BindView(R.id.orig_money_left)
     TextView mOrigMoneyJiKa;
     @BindView(R.id.orig_money_right)
     TextView mOrigMoneyYueKa;
     @BindView(R.id.time)
     TextView mTimeTxt;
     @BindView(R.id.buble_img)
     ImageView mBubleImg;
     @BindView(R.id.gift_img)
     ImageView mGiftImg;
     @BindView(R.id.head_img)
     ImageView mHeadImg;
     @BindView(R.id.djq_img)
     ImageView mDjqImg;
    @BindView(R.id.yuyin_img)
    ImageView mYuYinImg;


    private YueKaPresenter mPresenter;

    public YueKaView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // setFlags replaces the paint's whole flag set, so these two views end up with exactly
        // strike-through and anti-aliasing.
        mOrigMoneyJiKa.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mOrigMoneyYueKa.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtils.loadBorderImgLocal(mContext,mBubleImg,R.drawable.icon_vip_bueble_show);
        GlideUtils.loadBorderImgLocal(mContext,mGiftImg,R.drawable.icon_yueka_gift);
        GlideUtils.loadBorderImgLocal(mContext,mHeadImg,R.drawable.icon_yueka_head);
        GlideUtils.loadBorderImgLocal(mContext,mDjqImg,R.drawable.icon_yueka_djq);
        GlideUtils.loadBorderImgLocal(mContext,mYuYinImg,R.drawable.icon_yuyin_fuli);

        // The price and time views are filled by getYueKaTypeSuccess and checkVipTimeSuccess, not
        // here.
        mPresenter.getYueKaType();
        mPresenter.checkVipTime();
        mTopView.setRightClick(v -> {
            AgentWebViewActivity.startSelf(mContext, HttpUrl.VIP_GUIZE,"会员规则");
        });

    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        mPresenter = (YueKaPresenter)basePresenter;
    }

    @Override
    @OnClick({R.id.btn})
    public void viewClick(View view) {
        // Any click is dropped while CommonUtils.isFastClick() returns false.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if(view.getId()==R.id.btn){
              // Constant.mIsLogined picks the route: logged-in users go straight to
              // YueKaPayActivity, and everyone else goes through LoginUtils.loginClick with this
              // view passed along.
              if(Constant.mIsLogined){
                  YueKaPayActivity.startSelf(mContext);
              }else {
                  LoginUtils.loginClick(mActivity,this);
              }
        }

    }

    @Override
    public void getYueKaTypeSuccess(YueKaBean yueKaBean) {
        // Each price falls back to "0" when null. A null bean sets all four texts to "0", but a
        // non-null bean with a null season or month leaves that pair's texts untouched. Example:
        // month discount null and price set gives mYueKaMoney "0" and mOrigMoneyYueKa the price.
        if(yueKaBean!=null){
            if(yueKaBean.getSeason()!=null){
                mJiKaMoney.setText(yueKaBean.getSeason().getDiscount_price()==null ? "0" : yueKaBean.getSeason().getDiscount_price());
                mOrigMoneyJiKa.setText(yueKaBean.getSeason().getPrice()==null ? "0" : yueKaBean.getSeason().getPrice());
           }

            if(yueKaBean.getMonth()!=null){
                mYueKaMoney.setText(yueKaBean.getMonth().getDiscount_price()==null ? "0" : yueKaBean.getMonth().getDiscount_price());
                mOrigMoneyYueKa.setText(yueKaBean.getMonth().getPrice()==null ? "0" : yueKaBean.getMonth().getPrice());
            }
        }else {
            mJiKaMoney.setText("0");
            mYueKaMoney.setText("0");
            mOrigMoneyJiKa.setText("0");
            mOrigMoneyYueKa.setText("0");

        }
    }

    @Override
    public void checkVipTimeSuccess(long expiryTime,boolean needSet) {
        // With needSet false the expiryTime argument is ignored, and the date shown is whatever
        // Constant.mVipExpiryTime already held from an earlier call.
        if(needSet){
            Constant.mVipExpiryTime=expiryTime;
        }
        // Visibility follows CommonUtils.userIsVip() rather than expiryTime itself; for non-VIP
        // users the line is GONE and takes no space.
        if(CommonUtils.userIsVip()){
            mTimeTxt.setVisibility(View.VISIBLE);
            mTimeTxt.setText("当前会员到期时间："+CommonUtils.getDateToStringTimeForm(Constant.mVipExpiryTime,false));
        }else {
            mTimeTxt.setVisibility(View.GONE);
        }

    }

    public void vipRefresh(){
        mPresenter.checkVipTime();
    }


}
