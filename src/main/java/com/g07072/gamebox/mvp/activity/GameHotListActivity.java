/*
 * Shows the hot game list by linking a GameHotListView, a GameHotListPresenter and a
 * GameHotListModel. It reads no Intent extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GameHotListModel;
import com.g07072.gamebox.mvp.presenter.GameHotListPresenter;
import com.g07072.gamebox.mvp.view.GameHotListView;

public class GameHotListActivity extends BaseActivity
{
	private GameHotListView mView;
	private GameHotListPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_hot_list));
	}

	@Override
	protected void initPresenters()
	{
		mView = new GameHotListView(this);
		mPresenter = new GameHotListPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		// The presenter gets the view and the model last, after the view already holds the
		// presenter.
		mPresenter.setViewAndModel(mView, new GameHotListModel());
	}
	
	public static void startSelf(Context mContext)
	{
		mContext.startActivity(new Intent(mContext, GameHotListActivity.class));
	}
	
}
