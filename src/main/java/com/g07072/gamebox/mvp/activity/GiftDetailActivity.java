/*
 * Shows one gift bag entry handed over through the Intent, with a GiftDetailView,
 * GiftDetailPresenter and GiftDetailModel wired together in initPresenters. startSelf packs the
 * entry and its list position into extras and opens this screen for a result. initPresenters reads
 * those extras back under the same keys. Both onCreate and onResume use mView, which is assigned
 * only in initPresenters.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.GameDetialGiftBag;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GiftDetailModel;
import com.g07072.gamebox.mvp.presenter.GiftDetailPresenter;
import com.g07072.gamebox.mvp.view.GiftDetailView;

public class GiftDetailActivity extends BaseActivity{

    private GiftDetailView mView;
    private GiftDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so that hook must have run by this point or this
        // line throws NullPointerException.
        setContentView(mView.obtainRootView(R.layout.activity_gift_detail));
    }



    @Override
    protected void initPresenters() {
        GameDetialGiftBag.CBean.ListsBean listsBean = getIntent().getParcelableExtra("data");
        // Falls back to -1 when the caller supplied no position.
        int position = getIntent().getIntExtra("position",-1);
        mView = new GiftDetailView(this,listsBean,position);
        mPresenter = new GiftDetailPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        // The presenter gets the view built above and a fresh model; the view already holds the
        // presenter from the previous line.
        mPresenter.setViewAndModel(mView,new GiftDetailModel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    public static void startSelf(Context context,GameDetialGiftBag.CBean.ListsBean data,int position) {
        Intent intent = new Intent(context,GiftDetailActivity.class);
        intent.putExtra("data",data);
        intent.putExtra("position",position);
        ((Activity)context).startActivityForResult(intent,0);
    }
}
