/*
 * Shows the details of one transfer taken from a system message item: the avatar, a possibly
 * masked login name, the amount, the formatted time and a note. It has no presenter. Every value
 * comes from the SystemMsgBean.Item given to the constructor and is written once in initData, and
 * the return button closes the hosting activity.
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
import com.g07072.gamebox.bean.SystemMsgBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

public class ZzDetailView extends BaseView {
    @BindView(R.id.top_return)
    ImageView mTopImg;
    @BindView(R.id.head)
    SynthesizedImageView mHead;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.beizhu)
    TextView mBeiZhu;

    private SystemMsgBean.Item mItem;

    public ZzDetailView(Context context, SystemMsgBean.Item item) {
        super(context);
        mItem = item;
    }

    @Override
    @OnClick(R.id.top_return)
    public void viewClick(View v) {
        if (v.getId() == R.id.top_return) {
            mActivity.finish();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        ((LinearLayout.LayoutParams) mTopImg.getLayoutParams()).topMargin = CommonUtils.getStatusBarHeight(mActivity);

        // With no item, or an item with no topay data, the views keep their layout defaults.
        if (mItem != null) {
            SystemMsgBean.ToPay item = mItem.getTopay();
            if (item != null) {
                GlideUtils.loadImg(mContext, mHead, item.getAvatar(), R.drawable.default_head);
                String userName = item.getUser_login();
                // When matchStr accepts the name, characters at positions 3 to 6 are replaced by
                // four asterisks; for example, abcdefghijk becomes abc****hijk.
                if (!TextUtils.isEmpty(userName) && CommonUtils.matchStr(userName)) {
                    userName = userName.substring(0, 3) + "****" + userName.substring(7);
                }
                mUserName.setText(userName == null ? "" : userName);
                mMoney.setText(item.getPay_money() == null ? "" : item.getPay_money());
                mTime.setText("转账时间：" + CommonUtils.getDateToStringTime(item.getPay_time()));
                // The note label is added only when there is a note, so an empty note leaves the
                // line blank.
                mBeiZhu.setText(TextUtils.isEmpty(item.getExplain()) ? "" : "备注：" + item.getExplain());
            }
        }
    }
}
