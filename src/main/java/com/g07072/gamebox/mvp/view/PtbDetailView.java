/*
 * Builds a tabbed record screen. A ViewPager holds three PtbChongFragment pages for types 3, 2 and
 * 1 plus one PtbRestoreFragment, and a dynamic indicator is linked to it. The top bar's right
 * button starts a withdrawal check: a logged-in user triggers getCoinInfo, whose result is checked
 * in getCoinInfoSuccess and passed to canTiXian, and canTiXianSuccess then opens TiXianActivity.
 * Otherwise the login flow runs.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.activity.TiXianActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.PtbDetailContract;
import com.g07072.gamebox.mvp.fragment.PtbChongFragment;
import com.g07072.gamebox.mvp.fragment.PtbRestoreFragment;
import com.g07072.gamebox.mvp.presenter.PtbDetailPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

/**
 * 平台币详情
 */

public class PtbDetailView extends BaseView implements PtbDetailContract.View {
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator mDynamicPagerIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.top_view)
    TopView mTopView;
    private PtbDetailPresenter mPresenter;
    /**
     * An untyped SparseArray keyed by page index. The title array given to the adapter must follow
     * the same 0–3 order.
     */
    private SparseArray mSparseArray = new SparseArray();

    public PtbDetailView(Context context) {
        super(context);
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (PtbDetailPresenter) presenter;
    }

    @Override
    public void initData() {
        initViewPager();
    }


    private void initViewPager() {
        mSparseArray.clear();
        mSparseArray.put(0, PtbChongFragment.getInstance(3));
        mSparseArray.put(1, PtbRestoreFragment.getInstance());
        mSparseArray.put(2, PtbChongFragment.getInstance(2));
        mSparseArray.put(3, PtbChongFragment.getInstance(1));

        // A limit of 4 keeps every page alive on both sides of the current page, so switching tabs
        // does not recreate the fragments.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        MyPagerAdapter myAdapter = new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray, new String[]{"充值记录", "中转站", "消费记录", "回收记录"});
        mViewPager.setAdapter(myAdapter);
        mViewPager.setCurrentItem(0);
        mDynamicPagerIndicator.setViewPager(mViewPager);
        mTopView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler goes on only when CommonUtils.isFastClick returns true.
                if (!CommonUtils.isFastClick()) {
                    return;
                }

                if (Constant.mIsLogined){
                    mPresenter.getCoinInfo();
                }else {
                    LoginUtils.loginClick(mActivity,PtbDetailView.this);
                }
            }
        });
    }

    @Override
    public void getCoinInfoSuccess(CheckPtbResult checkPtbResult) {
        if (checkPtbResult != null) {
            if (checkPtbResult.getC() != null) {
                //判断能否提现
                if (!TextUtils.isEmpty(checkPtbResult.getC().getPtb_recover()) && checkPtbResult.getC().getPtb_recover().equals("0")) {
                    showToast("此功能尚未开启");
                } else {
                    mPresenter.canTiXian(checkPtbResult);
                }
            } else {
                showToast(CommonUtils.getString(R.string.get_info_erro));
            }
        } else {
            showToast(CommonUtils.getString(R.string.get_info_erro));
        }
    }

    @Override
    public void canTiXianSuccess(CheckPtbResult checkPtbResult) {
        TiXianActivity.startSelf(mContext,checkPtbResult);
    }
}
