/*
 * Comment screen for one item. startSelf stores a CircleListBean.Item under "data" and a game id
 * under "gid", and initPresenters reads them back to build the view, presenter and model. Resume,
 * pause and destroy are passed to the view after each superclass call.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GameCommentModel;
import com.g07072.gamebox.mvp.presenter.GameCommentPresenter;
import com.g07072.gamebox.mvp.view.GameCommentView;

public class GameCommentActivity extends BaseActivity
{
	private GameCommentView mView;
	private GameCommentPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_comment));
	}

	@Override
	protected void initPresenters()
	{
		// The cast yields null if "data" is missing and throws ClassCastException if a different
		// type was stored under that key.
		CircleListBean.Item item = (CircleListBean.Item)getIntent().getSerializableExtra("data");
		String gid = getIntent().getStringExtra("gid");
		mView = new GameCommentView(this,item,gid);
		mPresenter = new GameCommentPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new GameCommentModel());
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
        mView.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
        mView.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
        mView.onDestroy();
	}
	
	public static void startSelf(Context mContext,CircleListBean.Item item,String gid)
	{
		Intent intent = new Intent(mContext, GameCommentActivity.class);
		// The item is stored so that initPresenters can read it back with getSerializableExtra
		// under the same "data" key.
		intent.putExtra("data", item);
		intent.putExtra("gid", gid);
		mContext.startActivity(intent);
	}
	
}
