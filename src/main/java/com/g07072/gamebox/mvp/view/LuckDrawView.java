/*
 * Runs a ten-slot prize wheel and a rotating winners list. A single draw disables the button, and
 * luckDrawSuccess turns the prize id into a slot index. changeColor and changeEndColor then step
 * the highlight with timers whose tasks post to MyHandler. MyHandler repaints on its thread and
 * calls the next step until the target slot is reached and the result dialog opens. A ten-draw
 * skips the animation. A one-second timer keeps rotating the winners list. Claiming a prize opens
 * the game picker with request code 300, and onActivityResult sends the picked gid to
 * duiHuanLuckDraw.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.LuckDrawAdapter;
import com.g07072.gamebox.bean.LuckDrawBean;
import com.g07072.gamebox.bean.ShareGetBean;
import com.g07072.gamebox.dialog.LuckDrawResultDialog;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CoinLuck10Result;
import com.g07072.gamebox.domain.CoinLuckResult;
import com.g07072.gamebox.domain.CoinWinRecordResult;
import com.g07072.gamebox.mvp.activity.LuckDrawRecordActivity;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LuckDrawContract;
import com.g07072.gamebox.mvp.presenter.LuckDrawPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.lahm.library.EasyProtectorLib;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LuckDrawView extends BaseView implements LuckDrawContract.View {

    @BindView(R.id.top_view)
    TopView mTopView;
    @BindView(R.id.button)
    ImageView mChouJiang;
    @BindView(R.id.button2)
    TextView mCjNumTxt;


    @BindView(R.id.image1)
    ImageView mGiftView1;
    @BindView(R.id.image2)
    ImageView mGiftView2;
    @BindView(R.id.image3)
    ImageView mGiftView3;
    @BindView(R.id.image4)
    ImageView mGiftView4;
    @BindView(R.id.image5)
    ImageView mGiftView5;
    @BindView(R.id.image6)
    ImageView mGiftView6;
    @BindView(R.id.image7)
    ImageView mGiftView7;
    @BindView(R.id.image8)
    ImageView mGiftView8;
    @BindView(R.id.image9)
    ImageView mGiftView9;
    @BindView(R.id.image10)
    ImageView mGiftView10;
    /**
     * Filled by initGiftView so index i holds the image(i+1) slot; the handler paints slots by
     * index into this array.
     */
    private ImageView mGiftViews[] = new ImageView[10];
    /**
     * mSelectNext is the target slot set from the prize id; mSelectNow is the highlighted slot and
     * persists between draws, so each spin starts where the last one stopped.
     */
    private int mSelectNext = 1;
    private int mSelectNow = 0;
    /**
     * mCharge counts fast steps in changeColor; mSeed is the delay in ms before the next slow
     * step, growing by 100 per step and reset to 100 when a spin ends.
     */
    private int mCharge = 0;
    private int mSeed = 200;

    private LuckDrawPresenter mPresenter;
    @BindView(R.id.user_list)
    RecyclerView mRecycle;
    private List<CoinWinRecordResult.CBean.ListsBean> mDatas = new ArrayList<>();
    private LuckDrawAdapter mAdapter;
    /**
     * mLingId and mPosition hold the log id and dialog row picked in the result dialog until the
     * game picker returns to onActivityResult.
     */
    private String mLingId = "";
    private int mPosition = 0;
    private LuckDrawResultDialog mDialog;
    private ArrayList<LuckDrawBean> mSingleResult = new ArrayList<>();
    private ShareDialog mShareDialog;
    /**
     * Set by onDestroy; changeEndColor checks it so a spin that ends after destruction does not
     * open the dialog.
     */
    private boolean mIsDestory;

    public LuckDrawView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        mPresenter = (LuckDrawPresenter) basePresenter;
    }

    @Override
    public void initData() {
        mIsDestory = false;
        ((RelativeLayout.LayoutParams) mTopView.getLayoutParams()).topMargin = CommonUtils.getStatusBarHeight(mContext);
        // The handler must exist before startPriceShow, whose timer sends to it at once.
        mMyHandler = new MyHandler(this);
        initGiftView();

        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new LuckDrawAdapter(mDatas);
        mRecycle.setAdapter(mAdapter);

        startPriceShow();
        mPresenter.getLuckDrawNumber();
        mPresenter.getWinList();
    }

    private void startPriceShow() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mMyHandler.sendEmptyMessage(5);
            }
        };
        mPriceTimer = new Timer();
        // Runs immediately, then every 1000 ms on the timer's own thread, so the task only posts
        // message 5 and leaves adapter changes to the handler.
        mPriceTimer.schedule(task, 0, 1000);
    }

    private MyHandler mMyHandler;
    private Timer mPriceTimer;

    public void onDestroy() {
        mIsDestory = true;
        if (mPriceTimer != null) {
            mPriceTimer.cancel();
            mPriceTimer = null;
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the view alive;
     * once the view is collected, messages are ignored.
     */
    public static class MyHandler extends Handler {
        WeakReference<LuckDrawView> weak;

        public MyHandler(LuckDrawView luckDrawView) {
            weak = new WeakReference<>(luckDrawView);
        }

        @Override
        public void handleMessage(Message msg) {
            LuckDrawView luckDrawView = weak.get();
            if (luckDrawView == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    luckDrawView.changeColor();
                    break;
                // Message 2 comes from a fast step and message 3 from a slow step; both paint
                // every slot white, highlight mSelectNow and then run the next step of the same
                // phase.
                case 2:
                    for (int i = 0; i < 10; i++) {
                        luckDrawView.mGiftViews[i].setBackgroundResource(R.drawable.round_white_text_bg);
                    }
                    if (luckDrawView.mGiftViews.length > luckDrawView.mSelectNow) {
                        luckDrawView.mGiftViews[luckDrawView.mSelectNow].setBackgroundResource(R.drawable.round_select_text_bg);
                    }
                    luckDrawView.changeColor();
                    break;
                case 3:
                    for (int i = 0; i < 10; i++) {
                        luckDrawView.mGiftViews[i].setBackgroundResource(R.drawable.round_white_text_bg);
                    }
                    if (luckDrawView.mGiftViews.length > luckDrawView.mSelectNow) {
                        luckDrawView.mGiftViews[luckDrawView.mSelectNow].setBackgroundResource(R.drawable.round_select_text_bg);
                    }
                    luckDrawView.changeEndColor();
                    break;
                case 5:
                    // Moves the adapter's first entry to the end, so the list shifts up by one row
                    // each second.
                    if (luckDrawView.mDatas.size() > 0) {
                        CoinWinRecordResult.CBean.ListsBean listsBean = luckDrawView.mAdapter.getData().get(0);
                        luckDrawView.mAdapter.remove(0);
                        luckDrawView.mAdapter.addData(listsBean);
                    }
                    break;
            }
        }
    }

    private void initGiftView() {
        mGiftViews[0] = mGiftView1;
        mGiftViews[1] = mGiftView2;
        mGiftViews[2] = mGiftView3;
        mGiftViews[3] = mGiftView4;
        mGiftViews[4] = mGiftView5;
        mGiftViews[5] = mGiftView6;
        mGiftViews[6] = mGiftView7;
        mGiftViews[7] = mGiftView8;
        mGiftViews[8] = mGiftView9;
        mGiftViews[9] = mGiftView10;
    }

    /**
     * Each call is one fast step of 100 ms. Calls 1 to 20 advance the highlight, so a spin runs
     * two full laps of 10 slots and returns to its starting slot; the 21st call resets mCharge and
     * hands over to changeEndColor without moving.
     */
    public void changeColor() {
        mCharge++;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The wrap from 10 back to 0 happens here, before the handler paints, so the
                // painted index stays within the ten slots.
                if (mSelectNow == 10) {
                    mSelectNow = 0;
                }
                Message msg = new Message();
                msg.what = 2;
                mMyHandler.sendMessage(msg);
            }
        };
        Timer timer = new Timer();

        if (mCharge == 21) {
            mCharge = 0;
            changeEndColor();
        } else {
            mSelectNow++;
            timer.schedule(task, 100);
        }
    }

    /**
     * Slow phase: each step moves one slot with a delay 100 ms longer than the last, until
     * mSelectNow equals mSelectNext. Example from slot 0 with mSeed 200 and target 3: slots 1, 2
     * and 3 follow after 300, 400 and 500 ms. The spin then stops, mSeed returns to 100, the draw
     * button is enabled again and mSingleResult is shown.
     */
    public void changeEndColor() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (mSelectNow == 10) {
                    mSelectNow = 0;
                }
                Message msg = new Message();
                msg.what = 3;
                mMyHandler.sendMessage(msg);
            }
        };
        Timer timer = new Timer();
        if (mSelectNow == mSelectNext) {   //控制颜色变换一轮到需要选中的索引就不再进行变换并停止定时器。
            mSeed = 100;
            mChouJiang.setClickable(true);
            mChouJiang.setEnabled(true);
            if (!mIsDestory) {
                showResultDialog(mSingleResult);
            }
        } else {
            mSelectNow++;
            timer.schedule(task, mSeed = mSeed + 100); //每次增加100ms,颜色变换速度变慢
        }
    }

    @Override
    public void getLuckDrawNumberSuccess(ABCResult abcResult) {
        mCjNumTxt.setText("剩余抽奖次数:\n" + abcResult.getC());
    }

    @Override
    public void getLuckDrawNumberFail() {
        CommonUtils.showToast("获取抽奖次数失败");
        mCjNumTxt.setText("剩余抽奖次数:\n0");
    }

    @Override
    public void getWinListSuccess(List<CoinWinRecordResult.CBean.ListsBean> listsBeans) {
        mDatas.clear();
        mDatas.addAll(listsBeans);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 单次抽奖
     */
    @Override
    public void luckDrawSuccess(CoinLuckResult.CBean cBean) {
        // The remaining-draw count is refreshed whatever the result, and the previous single
        // result is cleared before it is rebuilt.
        mPresenter.getLuckDrawNumber();
        mSingleResult.clear();
        if (cBean == null) {
            CommonUtils.showToast("获取抽奖数据失败，请前往中奖纪录查看");
            return;
        }
        // Only a result with a log id goes into mSingleResult, which changeEndColor shows when the
        // spin stops; otherwise the dialog gets an empty list.
        if(!TextUtils.isEmpty(cBean.getLog_id())){
            LuckDrawBean bean=new LuckDrawBean();
            bean.setType(cBean.getType());
            bean.setTitle(cBean.getTitle());
            bean.setPrice_id(cBean.getLog_id());
            mSingleResult.add(bean);
        }
        String id = cBean.getId();
        if (!TextUtils.isEmpty(id)) {
            // Prize ids count from 1 and slots from 0: id "4" targets mGiftViews[3], the image4
            // slot.
            mSelectNext = Integer.valueOf(id) - 1;
            changeColor();
        } else {
            CommonUtils.showToast("获取抽奖结果失败，请前往中奖纪录查看");
        }
    }

    /**
     * Re-enables the single-draw button that viewClick disabled, without starting a spin.
     */
    @Override
    public void luckDrawReset() {
        mChouJiang.setClickable(true);
        mChouJiang.setEnabled(true);
    }

    /**
     * 十连抽
     */
    @Override
    public void luckDrawTenthSuccess(List<CoinLuck10Result.CBean> cBeans) {
        // Ten draws get no spin: each non-null entry with a log id becomes a dialog row, and the
        // dialog opens straight away.
        ArrayList<LuckDrawBean> results = new ArrayList<>();
        if (cBeans != null) {
            if (cBeans.size() > 0) {
                for (int i = 0; i < cBeans.size(); i++) {
                    CoinLuck10Result.CBean cBean = cBeans.get(i);
                    if (cBean != null) {
                        if (!TextUtils.isEmpty(cBean.getLog_id())) {
                            LuckDrawBean bean = new LuckDrawBean();
                            bean.setType(cBean.getType());
                            bean.setTitle(cBean.getTitle());
                            bean.setPrice_id(cBean.getLog_id());
                            results.add(bean);
                        }
                    }
                }
            }
        }
        showResultDialog(results);
        mPresenter.getLuckDrawNumber();
    }

    @Override
    public void duiHuanLuckDrawSuccess(int position) {
        // Refreshes the dialog row at this position after the claim succeeds; nothing happens if
        // no dialog was ever created.
        if (mDialog != null) {
            mDialog.refreshPosition(position);
        }
    }

    /**
     * 获取分享数据
     */
    @Override
    public void getInviteShareSuccess(ShareGetBean shareGetBean) {
        if (shareGetBean != null) {
            shareJs(shareGetBean);
        } else {
            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
        }
    }

    //分享的方法调用
    public void shareJs(ShareGetBean shareGetBean) {
        if (shareGetBean == null) {
            return;
        }
        // One share dialog is reused; its arguments are replaced on each call, and it is shown
        // only if not already added.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }
        mShareDialog.setArguments(ShareDialog.getBundleCopy(shareGetBean.getTitle(), shareGetBean.getText(), shareGetBean.getImageUrl(), shareGetBean.getUrl(), 0, true));
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mActivity.getSupportFragmentManager(), "shareDialog");
        }
    }

    @Override
    @OnClick({R.id.button, R.id.share, R.id.ten_coin, R.id.my_record})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                    CommonUtils.showToast("模拟器暂不支持抽奖，请用手机抽奖");
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    // The button stays disabled until changeEndColor finishes the spin or
                    // luckDrawReset runs, so no second draw starts during the animation.
                    mChouJiang.setClickable(false);
                    mChouJiang.setEnabled(false);
                    mPresenter.luckDraw();
                }
                break;
            case R.id.my_record:
                LuckDrawRecordActivity.startSelf(mContext);
                break;
            case R.id.share:
                if (CommonUtils.isFastClick()) {
                    mPresenter.getInviteShare();
                }
                break;
            case R.id.ten_coin:
                if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null)) {
                    CommonUtils.showToast("模拟器暂不支持抽奖，请用手机抽奖");
                    return;
                }
                if (CommonUtils.isFastClick()) {
                    mPresenter.luckDrawTenth();
                }
                break;
        }
    }


    private void showResultDialog(ArrayList<LuckDrawBean> result) {
        // One result dialog is reused. Its listener and arguments are reset on every call, so a
        // row tap stores that row's log id and position and opens the game picker with request
        // code 300.
        if (mDialog == null) {
            mDialog = new LuckDrawResultDialog();
        }
        mDialog.setLister((lingId, position) -> {
            mPosition = position;
            mLingId = lingId;
            SearchGameFilterActicity.startSelf(mContext, 4, 300);
        });
        mDialog.setArguments(LuckDrawResultDialog.getBundle(result));
        if (!mDialog.isAdded()) {
            mDialog.show(mActivity.getSupportFragmentManager(), "LuckDrawResultDialog");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 300 with result 200 is handled. The claim is sent when both the stored log
        // id and the returned gid are non-empty, and the stored values are then cleared so it is
        // not resent.
        if (requestCode == 300 && resultCode == 200) {
            String gid = data.getStringExtra("gid");
            if (TextUtils.isEmpty(mLingId)) {
                showToast("获取礼品信息失败，请前往中奖纪录领取");
                return;
            }
            if (TextUtils.isEmpty(gid)) {
                showToast("获取绑定游戏信息失败，请前往中奖纪录领取");
                return;
            }
            mPresenter.duiHuanLuckDraw(mLingId, gid, mPosition);
            mLingId = "";
            mPosition = 0;
        }
    }
}
