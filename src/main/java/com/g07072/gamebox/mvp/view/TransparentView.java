/*
 * Asks TransparentPresenter for a status by mPacketsId, opens one of two activities depending on
 * the answer, and then finishes the hosting activity. setPresenter must be called before initData,
 * because initData uses mPresenter. The presenter answers through redStatusSuccess or
 * redStatusFail, and both end with mActivity.finish().
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;

import com.g07072.gamebox.mvp.activity.LingRedActivity;
import com.g07072.gamebox.mvp.activity.RedRecordActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.TransparentContract;
import com.g07072.gamebox.mvp.presenter.TransparentPresenter;
import com.g07072.gamebox.util.RedStatusUtils;

public class TransparentView extends BaseView implements TransparentContract.View {
    private TransparentPresenter mPresenter;
    /**
     * The five strings are only passed on to the started activities; mMsgId is also the key under
     * which a status is saved.
     */
    private String mPacketsId;
    private String mGroupId;
    private String mNickName;
    private String mMsgId;
    private String mBlessStr;

    public TransparentView(Context context, String packetsId, String groupId, String nickname, String msgId, String blessStr) {
        super(context);
        mPacketsId = packetsId;
        mGroupId = groupId;
        mNickName = nickname;
        mMsgId = msgId;
        mBlessStr = blessStr;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (TransparentPresenter) presenter;
    }

    @Override
    public void initData() {
        mPresenter.redStatus(mPacketsId);
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void redStatusSuccess(int amount, int redStatus, int redType) {
        if (redStatus == 1) {
            RedRecordActivity.startSelf(mContext, mGroupId, mPacketsId);
            RedStatusUtils.saveRedStatus(mMsgId, 2);
        } else {
            if (redType == 0) {
                LingRedActivity.startSelf(mContext, mPacketsId, mGroupId, mNickName, amount, mMsgId, mBlessStr);
            } else {
                RedRecordActivity.startSelf(mContext, mGroupId, mPacketsId);
                RedStatusUtils.saveRedStatus(mMsgId, 1);
            }
        }
        mActivity.finish();
    }

    @Override
    public void redStatusFail() {
        mActivity.finish();
    }
}
