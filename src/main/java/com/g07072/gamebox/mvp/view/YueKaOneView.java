/*
 * Shows three figures given to the constructor: a count, a daily amount and a validity in days.
 * The element with id djq_lin either starts login or opens FuLiAllActivity, depending on the login
 * flag.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.FuLiAllActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LoginUtils;

public class YueKaOneView extends BaseView {
    @BindView(R.id.des_txt)
    TextView mDesTxt;
    @BindView(R.id.djq_des)
    TextView mDjqDesTxt;
    @BindView(R.id.num_zhang)
    TextView mNumZhangTxt;

    /**
     * These values are held only so that initData can display them once the views are bound.
     */
    private int mRemaining;
    private int mEveryday;
    private int mValidity;//代金券有效期

    public YueKaOneView(Context context,int remaining,int everyday,int validity) {
        super(context);
        mRemaining=remaining;
        mEveryday=everyday;
        mValidity=validity;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @OnClick({R.id.djq_lin})
    @Override
    public void viewClick(View v) {
        if(v.getId()==R.id.djq_lin){
            // A user who is not logged in is sent to the login flow instead of the activity.
            if(!Constant.mIsLogined){
                LoginUtils.loginClick(mActivity,this);
            }else {
                FuLiAllActivity.startSelf(mContext,1);
            }
        }
    }

    @Override
    public void initData() {
        setData(mRemaining,mEveryday,mValidity);
    }

    public void setData(int time,int everyday,int validity){
        // Before binding, the views are null and this call does nothing. It also does not update
        // the stored fields. For example, setData(5,2,7) shows "5", then 2 in the daily text and 7
        // in the validity text.
        if(mNumZhangTxt!=null){
            mNumZhangTxt.setText(""+time);
            mDesTxt.setText("每天发放"+everyday+"张");
            mDjqDesTxt.setText("代金券将于每天0点发放，有效期"+validity+"天");
        }
    }
}
