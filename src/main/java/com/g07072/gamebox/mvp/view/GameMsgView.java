/*
 * Shows a message list screen whose title and content depend on a numeric type given at
 * construction. initData picks a ZiXunFragment for the known types and adds it to the activity's
 * fragment container. For logged-in users outside type -2, it also adds a right-header action that
 * marks every item in that fragment as read. No presenter or click handling is used here.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.ZiXunFragment;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.weight.TopView;

public class GameMsgView extends BaseView {
    /**
     * Selects the title and fragment in initData; only 1, 2, 3, 4, 7 and -2 produce a fragment.
     */
    private int mType;
    /**
     * Passed to the fragment only when mType is -2; the other types get an empty string.
     */
    private String mGid;
    private ZiXunFragment mZiXunFragment;
    private FragmentManager mFragmentManager;
    @BindView(R.id.top)
    TopView mTopView;

    public GameMsgView(Context context, int type, String mGid) {
        super(context);
        this.mType = type;
        this.mGid = mGid;
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {

    }

    @Override
    public void initData() {
        // Uses the activity's support FragmentManager, so the fragment is placed in the activity
        // layout's container.
        mFragmentManager = mActivity.getSupportFragmentManager();
        if (Constant.mIsLogined && (mType != -2)) {
            mTopView.setRightTxt("全部已读");
            mTopView.getRightView().setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            // The lambda reads mZiXunFragment when tapped, not when it is set, so it sees the
            // fragment assigned further down. For an unknown type the field stays null and the tap
            // does nothing.
            mTopView.setRightClick(view -> {
                if (mZiXunFragment != null)
                    mZiXunFragment.setAllRead();
            });
        }
        if (mType == 1) {
            mTopView.setCenterTxt("今日推荐");
            mZiXunFragment = ZiXunFragment.getInstance(1, "", false, false);
        } else if (mType == 2) {
            mTopView.setCenterTxt("开合区公告");
            mZiXunFragment = ZiXunFragment.getInstance(2, "", false, false);
        } else if (mType == 3) {
            mTopView.setCenterTxt("外挂打击");
            mZiXunFragment = ZiXunFragment.getInstance(3, "", false, false);
        } else if (mType == 4) {
            mTopView.setCenterTxt("游戏活动");
            mZiXunFragment = ZiXunFragment.getInstance(4, "", false, false);
        } else if (mType == 7) {
            mTopView.setCenterTxt("名人堂");
            mZiXunFragment = ZiXunFragment.getInstance(7, "", false, false);
        } else if (mType == -2) {
            mTopView.setCenterTxt("活动公告");
            mZiXunFragment = ZiXunFragment.getInstance(-2, mGid, false, false);
        } else {
            mTopView.setCenterTxt("资讯信息");
        }
        // commit schedules the add rather than running it at once.
        if (mZiXunFragment != null)
            mFragmentManager.beginTransaction().add(R.id.fragment, mZiXunFragment).commit();
    }

    @Override
    public void viewClick(View view) {

    }
}
