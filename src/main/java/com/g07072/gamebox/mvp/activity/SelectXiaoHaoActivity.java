/*
 * Screen built for one game. startSelf passes its id, name and picture as string extras.
 * initPresenters reads them back, creates SelectXiaoHaoView with them and links that view to a new
 * presenter and model. onCreate shows the view's layout.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SelectXiaoHaoModel;
import com.g07072.gamebox.mvp.presenter.SelectXiaoHaoPresenter;
import com.g07072.gamebox.mvp.view.SelectXiaoHaoView;

public class SelectXiaoHaoActivity extends BaseActivity {
    private SelectXiaoHaoView mView;
    private SelectXiaoHaoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view= mView.obtainRootView(R.layout.activity_select_xiaohao);
        setContentView(view);
    }

    @Override
    protected void initPresenters() {
        Intent intent = getIntent();
        // The keys "gameId", "gameName" and "gamePic" must match startSelf; a key that is absent
        // gives null, and the view receives that null.
        String gameId=intent.getStringExtra("gameId");
        String gameName = intent.getStringExtra("gameName");
        String gamePic=intent.getStringExtra("gamePic");
        mView=new SelectXiaoHaoView(this,gameId,gameName,gamePic);
        mPresenter=new SelectXiaoHaoPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        SelectXiaoHaoModel mModel=new SelectXiaoHaoModel();
        mPresenter.setViewAndModel(mView,mModel);
    }

    /**
     * Uses startActivity, so this screen returns no result to the caller.
     */
    public static void startSelf(Context mContext, String gameId, String gameName, String gamePic) {
        Intent intent = new Intent(mContext, SelectXiaoHaoActivity.class);
        intent.putExtra("gameId",gameId);
        intent.putExtra("gameName", gameName);
        intent.putExtra("gamePic",gamePic);
        mContext.startActivity(intent);
    }
}
