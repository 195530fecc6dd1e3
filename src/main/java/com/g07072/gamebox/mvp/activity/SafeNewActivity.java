/*
 * Screen whose view and presenter are wired in initPresenters and whose layout is shown in
 * onCreate. While the activity exists it listens on the RxBus. A bus event tagged as a nickname
 * change makes the view refresh the nickname. onStart forwards each start to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SafeNewModel;
import com.g07072.gamebox.mvp.presenter.SafeNewPresenter;
import com.g07072.gamebox.mvp.view.SafeNewView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class SafeNewActivity extends BaseActivity {

    private SafeNewView mView;
    private SafeNewPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = mView.obtainRootView(R.layout.activity_safe_new);
        setContentView(rootView);
        // Registration comes after setContentView, and onDestroy undoes it, so bus events reach
        // eventReturn only while this activity is alive.
        RxBus.getInstance().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister the bus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        RxBus.getInstance().unregister(this);
    }


    @Subscribe
    public void eventReturn(BusBean mBusBean) {
        if (mBusBean != null) {
            if (mBusBean.getTag() != null && mView != null) {
                if (mBusBean.getTag().equals(RxBus.NICKNAME_CHANGE_SUCCESS)) {
                    mView.nickChange();//修改昵称之后
                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the view can refresh what
        // it shows each time.
        mView.onStart();
    }

    @Override
    protected void initPresenters() {
        mView = new SafeNewView(this);

        mPresenter = new SafeNewPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        SafeNewModel mModel = new SafeNewModel();
        mPresenter.setViewAndModel(mView, mModel);
    }

    public static void startSelf(Context mContext) {
        Intent intent = new Intent(mContext, SafeNewActivity.class);
        mContext.startActivity(intent);
    }
}
