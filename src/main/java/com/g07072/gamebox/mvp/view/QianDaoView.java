/*
 * Drives the check-in screen: it shows today's counts and button state from getQdInfo, hosts two
 * record pages in a ViewPager and runs check-in through QdDialog. A button press must pass
 * emulator, notice and login checks before the dialog opens. The dialog's callbacks call the
 * presenter, whose success callbacks feed results back into the same dialog. A confirmed entry
 * goes through checkRandom, then qianDao, then qianDaoSuccess, which posts an RxBus event and
 * reloads the info. mPriceBean and mQdNoticeStr hold values from the last info response and are
 * read on each button press.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyPagerAdapter;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.QdGiftBean;
import com.g07072.gamebox.bean.QianDaoBean;
import com.g07072.gamebox.bean.TuBean;
import com.g07072.gamebox.dialog.QdDialog;
import com.g07072.gamebox.dialog.QdRuleDialog;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.QianDaoContract;
import com.g07072.gamebox.mvp.fragment.QdOneFragment;
import com.g07072.gamebox.mvp.fragment.QdTwoFragment;
import com.g07072.gamebox.mvp.presenter.QianDaoPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;
import com.g07072.gamebox.util.RxBus;
import com.g07072.gamebox.weight.TopView;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.lahm.library.EasyProtectorLib;

public class QianDaoView extends BaseView implements QianDaoContract.View{


    @BindView(R.id.view_top)
    View mView;
    @BindView(R.id.topview)
    TopView mTopView;
    @BindView(R.id.dynamic_pager)
    DynamicPagerIndicator mDynamicPager;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.txt_2)
    TextView mTxt2;
    @BindView(R.id.mark_2)
    TextView mMarkTxt2;
    @BindView(R.id.btn_qiandao)
    TextView mBtn;
    private QianDaoPresenter mPresenter;
    /**
     * Maps page index to the fragment that the pager adapter shows at that index.
     */
    private SparseArray mSparseArray = new SparseArray();
    private int mOldPosition = 0;
    private QdDialog mQdDialog;
    private QdGiftBean mPriceBean;
    private String mQdNoticeStr;
    private QdRuleDialog mQdRuleDialog;
    /**
     * Request code for game selection; onActivityResult acts only on results carrying it.
     */
    private final int REQUEST_CODE = 100;
    private BaseActivity mActivity;

    public QianDaoView(Context context) {
        super(context);
        // The context must be a BaseActivity. Its fragment manager hosts the pager pages and both
        // dialogs, and it is used for the status-bar height lookup.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (QianDaoPresenter) presenter;
    }

    @Override
    public void initData() {
        // Assumes view_top sits in a RelativeLayout; the height of its layout params is set to the
        // status bar height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        lp.height = CommonUtils.getStatusBarHeight(mActivity);
        initViewPager();
        // Requests counts and check-in state; the answer arrives in getQdInfoSuccess.
        mPresenter.getQdInfo();
        mTopView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQdRule();
            }
        });
    }

    private void initViewPager() {
        // Clearing first means a repeated call refills indices 0 and 1 instead of keeping old
        // fragments.
        mSparseArray.clear();
        mSparseArray.put(0,QdOneFragment.getInstance());
        mSparseArray.put(1,QdTwoFragment.getInstance());
        // A limit equal to the page count keeps both record pages alive while switching tabs.
        mViewPager.setOffscreenPageLimit(mSparseArray.size());
        mViewPager.setAdapter(new MyPagerAdapter(mActivity.getSupportFragmentManager(), mSparseArray, new String[]{"获奖公示","签到记录"}));
        mViewPager.setCurrentItem(mOldPosition);
        mDynamicPager.setViewPager(mViewPager);
    }
    //签到信息
    @Override
    public void getQdInfoSuccess(QianDaoBean bean) {
        if(bean!=null){
            // Kept for later: the prize goes into the dialog, and a non-empty notice blocks
            // check-in in viewClick.
            mPriceBean = bean.getPrize();
            mQdNoticeStr = bean.getNotice();
            // Missing totals are shown as 0; for example, an all_count of "35" is shown as 35
            // followed by the suffix text.
            mTxt2.setText((TextUtils.isEmpty(bean.getAll_count())?"0":bean.getAll_count())+"人今天已完成签到");
            mMarkTxt2.setText(bean.getCount()!=null?bean.getCount():"0");
            // Only is_checkin 1 disables the button and shows the checked-in label; any other
            // value enables it.
            if(bean.getIs_checkin()==1){
                mBtn.setEnabled(false);
                mBtn.setClickable(false);
                mBtn.setText("已签到");
            }else {
                mBtn.setEnabled(true);
                mBtn.setClickable(true);
                mBtn.setText("签到");
            }
        }else {
            // With no bean the counters fall back to 0 and the button is enabled, while the prize
            // and notice keep their previous values.
            mTxt2.setText("0人今天已完成签到");
            mMarkTxt2.setText("0");
            mBtn.setEnabled(true);
            mBtn.setClickable(true);
        }
    }
    //签到成功
    @Override
    public void qianDaoSuccess() {
        // Subscribers to RxBus receive QIANDAO_SUCCESS. The info reload then refreshes counts and
        // button state from the server.
        BusBean bean = new BusBean();
        bean.setTag(RxBus.QIANDAO_SUCCESS);
        RxBus.getInstance().post(bean);
        mPresenter.getQdInfo();
        // Presenter results meant for the dialog are dropped if the dialog was never created.
        if(mQdDialog!=null)mQdDialog.qianDaoSuccess();
    }

    @Override
    public void getGiftSuccess(QdGiftBean qdGiftBean) {
        if(mQdDialog!=null)mQdDialog.setGiftBean(qdGiftBean);
    }

    @Override
    public void getRandomPicSuccess(TuBean picBean) {
        if(mQdDialog!=null)mQdDialog.setRandomInfo(picBean);
    }

    @Override
    public void checkRandomSuccess(String gameId) {
        // The actual check-in is sent only when checkRandom yields a non-empty game id.
        if(!TextUtils.isEmpty(gameId)){
            mPresenter.qianDao(gameId);
        }else {
            showToast("获取绑定游戏信息失败");
        }
    }

    private void showQdRule() {
        // One rule dialog instance is reused, and its loading listener is replaced on every show.
        if(mQdRuleDialog ==null){
            mQdRuleDialog = new QdRuleDialog();
        }
        mQdRuleDialog.setLoadLister(new QdRuleDialog.LoadPartLister() {
            @Override
            public void loadSure(boolean isFirst) {
                // When isFirst is true the loading view is hidden; otherwise it is shown.
                if(isFirst){
                    dismissLoadingView();
                }else {
                    showLoadingView("加载中");
                }
            }
        });
        // Skips showing when the fragment is already added, so a repeated tap does not add it
        // twice.
        if(!mQdRuleDialog.isAdded()){
            mQdRuleDialog.show(mActivity.getSupportFragmentManager(), "QdRuleDialog");
        }
    }

    private void showQdDialog() {
        if(mQdDialog ==null){
            mQdDialog = new QdDialog();
        }
        // Passes the prize from the last info response, which stays null until a response with a
        // bean has arrived.
        mQdDialog.setPriceInfo(mPriceBean);
        mQdDialog.setQianDaoLister(new QdDialog.QianDaoLister() {
            @Override
            public void getGift() {
                mPresenter.getGift();
            }
            @Override
            public void selectGame() {
                // The chosen game comes back through onActivityResult under REQUEST_CODE.
                SearchGameFilterActicity.startSelf(mContext,4,REQUEST_CODE);
            }

            @Override
            public void sureClick(String gameId, String code, String key) {
                // The presenter takes key, code, gameId, which is the reverse of the
                // listener's parameter order.
                mPresenter.checkRandom(key,code,gameId);
            }

            @Override
            public void getRandomPic() {
                mPresenter.getRandomPic();
            }
        });
        if(!mQdDialog.isAdded()){
            mQdDialog.show(mActivity.getSupportFragmentManager(), "QdDialog");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 200 with data is used. The game goes to the dialog only when gid is
        // non-empty, and gameName may be null.
        if(requestCode == REQUEST_CODE&&resultCode==200&&data!=null){
            String gameId = data.getStringExtra("gid");
            String gameName = data.getStringExtra("gameName");
            if(!TextUtils.isEmpty(gameId)){
                if(mQdDialog!=null) mQdDialog.setGameInfo(gameId,gameName);
            }
        }
    }

    @Override
    @OnClick({R.id.btn_qiandao})
    public void viewClick(View view) {
        switch (view.getId()){
            case R.id.btn_qiandao:
                // Guards run in order: emulator, then server notice, then login. The first failing
                // guard ends the press, and only a logged-in user reaches the dialog.
                if(EasyProtectorLib.checkIsRunningInEmulator(mContext, null)){
                    showToast("模拟器无法签到");
                    return;
                }
                if(!TextUtils.isEmpty(mQdNoticeStr)){
                    showToast(mQdNoticeStr);
                    return;
                }
                if(!Constant.mIsLogined){
                    // When not logged in, the press is handed to the login flow with this view,
                    // and the dialog is not opened.
                    LoginUtils.loginClick(mActivity,this);
                }else {
                    showQdDialog();
                }
                break;
        }
    }

}
