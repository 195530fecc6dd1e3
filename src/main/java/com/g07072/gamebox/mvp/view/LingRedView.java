/*
 * Screen for claiming a red packet. It shows the sender's nickname and a blessing text; tapping
 * the open image spins that image, waits one second on a Timer thread and asks LingRedPresenter to
 * claim the packet. The presenter answers with lingRedSuccess, which records the message status,
 * opens the record screen and closes this one, or with lingRedFail, which stops the spin and
 * restores the button. The mIsZhuan flag blocks a second claim while one is in flight.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.RedRecordActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.LingRedContract;
import com.g07072.gamebox.mvp.presenter.LingRedPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.RedStatusUtils;
import com.g07072.gamebox.util.YAnimation;

import java.util.Timer;
import java.util.TimerTask;

public class LingRedView extends BaseView implements LingRedContract.View {
    private LingRedPresenter mPresenter;
    @BindView(R.id.img_open)
    ImageView mOpenImg;
    @BindView(R.id.ower_red)
    TextView mOwnerRed;
    @BindView(R.id.bless_txt)
    TextView mBlessTxt;
    @BindView(R.id.lin_bottom)
    LinearLayout mLinBottom;

    private String mPacketsId;
    private String mGroupId;
    private String mNickName;
    private int mIsLog;
    private String mMsgId;
    private String mBlessStr;

    public LingRedView(Context context, String packetsId, String groupId, String nickName, int isLog, String msgId,String blessStr) {
        super(context);
        this.mPacketsId = packetsId;
        this.mGroupId = groupId;
        this.mNickName = nickName;
        this.mIsLog = isLog;
        this.mMsgId = msgId;
        this.mBlessStr = blessStr;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (LingRedPresenter) presenter;
    }

    @Override
    public void initData() {
        mOwnerRed.setText("快来领取 " + mNickName + " 的福包");
        // A null or empty blessing falls back to the default greeting.
        mBlessTxt.setText(TextUtils.isEmpty(mBlessStr) ? "恭喜发财，大吉大利~" : mBlessStr);
        // The bottom link to the record list is hidden only when mIsLog is 0; any other value
        // shows it.
        if (mIsLog == 0) {
            mLinBottom.setVisibility(View.GONE);
        } else {
            mLinBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_open, R.id.close_img, R.id.lin_bottom})
    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                mActivity.finish();
                break;
            case R.id.img_open:
                // The handler continues only when CommonUtils.isFastClick returns true; a false
                // result drops the tap.
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                if (!mIsZhuan) {
                    openRed();
                }
                break;
            case R.id.lin_bottom:
                if (!CommonUtils.isFastClick()) {
                    return;
                }
                RedRecordActivity.startSelf(mContext, mGroupId, mPacketsId);
                break;
        }
    }

    private void openRed() {
        // Set before the delay so that taps during the spin and the pending request are ignored;
        // only lingRedFail clears it.
        mIsZhuan = true;
        YAnimation animation = new YAnimation();
        // A repeat count of -1 loops the animation until a result callback calls clearAnimation.
        animation.setRepeatCount(-1);
        mOpenImg.startAnimation(animation);
        mOpenImg.setImageResource(R.drawable.icon_red_money_role);
        // The claim runs one second later on the Timer's own background thread, not the main
        // thread, and each open creates a new Timer.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mPresenter.lingRed(mPacketsId, mGroupId);
            }
        }, 1000);
    }

    private boolean mIsZhuan = false;

    @Override
    public void lingRedSuccess() {
        RedRecordActivity.startSelf(mContext, mGroupId, mPacketsId);
        // Saves status 1 for this message id through RedStatusUtils before the screen closes.
        RedStatusUtils.saveRedStatus(mMsgId, 1);
        mOpenImg.clearAnimation();
        mActivity.finish();
    }

    @Override
    public void lingRedFail() {
        mIsZhuan = false;
        mOpenImg.clearAnimation();
        mOpenImg.setImageResource(R.drawable.icon_red_open);
        // After a failed claim the record link is shown even when mIsLog was 0.
        mLinBottom.setVisibility(View.VISIBLE);
    }
}
