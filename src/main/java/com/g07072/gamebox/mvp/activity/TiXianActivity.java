/*
 * Screen built around a CheckPtbResult passed in the launch intent under the key "data". startSelf
 * packs that object, and initPresenters reads it back and gives it to TiXianView before linking
 * the view, presenter and model. onCreate then inflates the layout through the view and makes the
 * status bar translucent.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.TiXianModel;
import com.g07072.gamebox.mvp.presenter.TiXianPresenter;
import com.g07072.gamebox.mvp.view.TiXianView;

import qiu.niorgai.StatusBarCompat;

public class TiXianActivity extends BaseActivity{
    private TiXianView mView;
    private TiXianPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // mView is set only in initPresenters, so that method must have run inside super.onCreate
        // before this line.
        setContentView(mView.obtainRootView(R.layout.activity_tixian));
        StatusBarCompat.translucentStatusBar(this, true);
    }

    @Override
    protected void initPresenters(){
        setStatusBar(false);
        // This is null if the screen was started without the "data" extra; the view receives
        // whatever is there.
        CheckPtbResult data = getIntent().getParcelableExtra("data");
        mView = new TiXianView(this, data);
        mPresenter = new TiXianPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TiXianModel());
    }

    public static void startSelf(Context context, CheckPtbResult data){
        Intent intent = new Intent(context, TiXianActivity.class);
        // The key must match the one read in initPresenters.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

}
