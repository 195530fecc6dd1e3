/*
 * Shows either the room id the user has chosen or a prompt to choose one, and opens LhListActivity
 * to make the choice. Both load and selectLiangHao ask the presenter for the current record.
 * getLiangHaoSuccess then sets the text and the visibility of the djq_lin row from the reply.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.LhBean;
import com.g07072.gamebox.mvp.activity.LhListActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.YueKaTwoContract;
import com.g07072.gamebox.mvp.fragment.YueKaTwoFragment;
import com.g07072.gamebox.mvp.presenter.YueKaTwoPresenter;
import com.g07072.gamebox.util.CommonUtils;

public class YueKaTwoView  extends BaseView implements YueKaTwoContract.View{

     @BindView(R.id.lianghao_des)
     TextView mLhDesTxt;
     @BindView(R.id.djq_lin)
     LinearLayout mBtbLin;



    /**
     * Assigned only in setPresenter; load and selectLiangHao dereference it, so setPresenter must
     * have run first.
     */
    private YueKaTwoPresenter mPresenter;
    private YueKaTwoFragment mFragment;

    public YueKaTwoView(Context context, YueKaTwoFragment fragment) {
        super(context);
        mFragment=fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        mPresenter = (YueKaTwoPresenter)basePresenter;
    }

    public void load(){
        mPresenter.getLiangHao();
    }


    @Override
    @OnClick({R.id.djq_lin})
    public void viewClick(View view) {
        // Any click is dropped while CommonUtils.isFastClick() returns false.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        if(view.getId()== R.id.djq_lin){
             Intent intent=new Intent(mContext, LhListActivity.class);
            // Started through the hosting activity with request code 100, so the result is
            // delivered to that activity rather than to this view.
            mActivity.startActivityForResult(intent,100);

        }
    }

    @Override
    public void getLiangHaoSuccess(LhBean lhBean) {
        // Only a non-null bean with userStatus 1 counts as chosen. Its room id is shown and the
        // row is made INVISIBLE, so it still keeps its space. A null bean or any other status
        // shows the prompt and makes the row visible again.
        if(lhBean!=null && lhBean.getUserStatus()==1){
            mLhDesTxt.setText("语音房靓号："+lhBean.getRoom_id());
            mBtbLin.setVisibility(View.INVISIBLE);
        }else {
            mLhDesTxt.setText("您还未选择您的语音房靓号");
            mBtbLin.setVisibility(View.VISIBLE);
        }
    }

    public void selectLiangHao(){
        mPresenter.getLiangHao();
    }


}
