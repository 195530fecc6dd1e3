/*
 * Shows the monthly-card membership screen. initData places the header below the status bar, fills
 * in the avatar, name and VIP badge from static Constant values, and sets up a two-page ViewPager
 * of card fragments with two dot indicators. It then asks the presenter for the VIP expiry time
 * and the remaining voucher data, whose results come back through checkVipTimeSuccess and
 * checkShengYuDjqSuccess. vipRefresh repeats both presenter requests. setPresenter must run before
 * initData, which calls the presenter at once.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.bean.ShenYuDjqBean;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.YueKaPayActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.VipYueKaContract;
import com.g07072.gamebox.mvp.fragment.YueKaOneFragment;
import com.g07072.gamebox.mvp.fragment.YueKaTwoFragment;
import com.g07072.gamebox.mvp.presenter.VipYueKaPresenter;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.TopView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class VipYueKaView extends BaseView implements VipYueKaContract.View {
    @BindView(R.id.top_view)
    TopView mTopView;
    @BindView(R.id.head)
    SynthesizedImageView mHeadImg;
    @BindView(R.id.name)
    TextView mNameTxt;
    @BindView(R.id.time)
    TextView mTimeTxt;
    @BindView(R.id.view_black)
    View mViewBlack;
    @BindView(R.id.flag_title_lin)
    LinearLayout mFlagLin;
    @BindView(R.id.head_out)
    ImageView mHeadOut;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.img_1)
    ImageView mImg1;
    @BindView(R.id.img_2)
    ImageView mImg2;

    private VipYueKaPresenter mPresenter;
    /**
     * Holds the two pager fragments under keys 1 and 2; it is handed to the adapter, and
     * checkShengYuDjqSuccess looks fragments up in it by key.
     */
    private SparseArray mSparseArray = new SparseArray();

    public VipYueKaView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (VipYueKaPresenter) presenter;
    }

    @Override
    public void initData() {
        // The expiry-time request goes out before any layout work; its reply is handled in
        // checkVipTimeSuccess.
        mPresenter.checkVipTime();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTopView.getLayoutParams();
        // Each top margin is the status bar height plus a fixed dp offset of 10, 70 or 90, so the
        // top bar, dark band and tab row stack below the status bar in that order. The casts
        // require the parents to be a FrameLayout and ConstraintLayouts, and any other parent
        // throws ClassCastException.
        lp.topMargin = CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dip2px(mContext, 10);
        ConstraintLayout.LayoutParams lpBlack = (ConstraintLayout.LayoutParams) mViewBlack.getLayoutParams();
        lpBlack.topMargin = CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dip2px(mContext, 70);
        ConstraintLayout.LayoutParams lpFlag = (ConstraintLayout.LayoutParams) mFlagLin.getLayoutParams();
        lpFlag.topMargin = CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dip2px(mContext, 90);

        // A 60dp radius rounds the avatar image.
        mHeadImg.setRadius(CommonUtils.dip2px(mContext, 60));
        GlideUtils.loadImg(mContext, mHeadImg, Constant.mHeadImgUrl, R.drawable.default_head);

        // With no role set, the name line shows the user name after CommonUtils.operatePhone;
        // otherwise it shows the role.
        if (TextUtils.isEmpty(Constant.mRole)) {
            mNameTxt.setText("" + CommonUtils.operatePhone(Constant.mUserName));
        } else {
            mNameTxt.setText(Constant.mRole);
        }

        // The avatar frame appears only for VIP users; INVISIBLE rather than GONE keeps its space
        // in the layout.
        if (CommonUtils.userIsVip()) {
            mHeadOut.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderImgLocal(mContext, mHeadOut, R.drawable.icon_yueka_head);
        } else {
            mHeadOut.setVisibility(View.INVISIBLE);
        }

        mTopView.setRightClick(v -> AgentWebViewActivity.startSelf(mContext, HttpUrl.VIP_GUIZE, "会员规则"));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 highlights the first dot and any other position the second, which
                // matches only because the pager has exactly two pages.
                if (position == 0) {
                    mImg1.setImageResource(R.drawable.shap_oval_vip_1);
                    mImg2.setImageResource(R.drawable.shap_oval_vip_0);
                } else {
                    mImg1.setImageResource(R.drawable.shap_oval_vip_0);
                    mImg2.setImageResource(R.drawable.shap_oval_vip_1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // checkShengYuDjqSuccess reads key 1, so both places must change together.
        mSparseArray.put(1, YueKaOneFragment.getInstance());
        mSparseArray.put(2, YueKaTwoFragment.getInstance());
        // With two pages and a limit of 1, the page not on screen is kept instead of destroyed.
        mViewPager.setOffscreenPageLimit(1);
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(mActivity.getSupportFragmentManager(),
                mSparseArray, null);
        mViewPager.setAdapter(mPagerAdapter);

        // The voucher request comes after the fragments are put in mSparseArray, so the first
        // fragment can be found when the reply arrives.
        mPresenter.checkShengYuDjq();
    }

    @Override
    public void checkVipTimeSuccess(long vipExpiryTime, boolean isSaveVipTime) {
        // The value goes into the global Constant only when the presenter flags it for saving, but
        // the text below always reads Constant.mVipExpiryTime. With the flag false, the value
        // stored earlier is shown. For a non-VIP user the text is left as it was.
        if (isSaveVipTime){
            Constant.mVipExpiryTime = vipExpiryTime;
        }
        if (CommonUtils.userIsVip()) {
            mTimeTxt.setText("当前会员到期时间：" + CommonUtils.getDateToStringTimeForm(Constant.mVipExpiryTime, false));
        }
    }

    @Override
    public void checkShengYuDjqSuccess(ShenYuDjqBean shenYuDjqBean) {
        // A null bean is ignored. Otherwise the remaining, everyday and validity values go to the
        // fragment stored under key 1, if there is one.
        if (shenYuDjqBean != null) {
            YueKaOneFragment yueKaOneFragment = (YueKaOneFragment) mSparseArray.get(1);
            if (yueKaOneFragment != null) {
                yueKaOneFragment.setData(shenYuDjqBean.getRemaining(), shenYuDjqBean.getEveryday(), shenYuDjqBean.getValidity());
            }
        }
    }

    @Override
    @OnClick({R.id.xufei_lin})
    public void viewClick(View view) {
        // The click is dropped whenever CommonUtils.isFastClick() returns false.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.xufei_lin) {
            YueKaPayActivity.startSelf(mContext);
        }
    }

    /**
     * Re-runs both presenter requests. Their replies go to the same two success callbacks, so the
     * expiry text and the first page's voucher data update in place.
     */
    public void vipRefresh(){
        mPresenter.checkVipTime();
        mPresenter.checkShengYuDjq();
    }
}
