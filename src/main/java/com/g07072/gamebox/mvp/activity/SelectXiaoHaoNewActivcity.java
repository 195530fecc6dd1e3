/*
 * Screen built for one game, in the same way as the older variant. startSelf writes the game id,
 * name and icon under "gid", "gameName" and "gameImg". initPresenters reads them back, builds
 * SelectXiaoHaoNewView and links that view to a new presenter and model.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.SelectXiaoHaoNewModel;
import com.g07072.gamebox.mvp.presenter.SelectXiaoHaoNewPresenter;
import com.g07072.gamebox.mvp.view.SelectXiaoHaoNewView;

public class SelectXiaoHaoNewActivcity extends BaseActivity {
    private SelectXiaoHaoNewView mView;
    private SelectXiaoHaoNewPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=mView.obtainRootView(R.layout.activity_select_xiaohao_new);
        setContentView(view);
    }

    @Override
    protected void initPresenters() {
        // Keys must match startSelf; note the icon is written from the img parameter but read
        // under "gameImg", so both ends must keep that key.
        String gid=getIntent().getStringExtra("gid");
        String gameName=getIntent().getStringExtra("gameName");
        String gameImg =getIntent().getStringExtra("gameImg");
        mView=new SelectXiaoHaoNewView(this,gid,gameName,gameImg);
        mPresenter=new SelectXiaoHaoNewPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        SelectXiaoHaoNewModel mModel=new SelectXiaoHaoNewModel();
        mPresenter.setViewAndModel(mView,mModel);
    }

    /*
    * gid 游戏id
    * gameName 游戏名
    * img 游戏icon
    * */
    public static void startSelf(Context mContext,String gid, String gameName, String img){
        // Uses startActivity, so no result is returned; any outcome has to reach the caller some
        // other way.
        Intent intent=new Intent(mContext, SelectXiaoHaoNewActivcity.class);
        intent.putExtra("gid",gid);
        intent.putExtra("gameName",gameName);
        intent.putExtra("gameImg",img);
        mContext.startActivity(intent);
    }
}
