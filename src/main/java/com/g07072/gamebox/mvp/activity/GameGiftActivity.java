/*
 * Gift screen for one game: the gid from the Intent goes into a GameGiftView that is linked to a
 * presenter and a model. onResume and every activity result are passed to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GameGiftModel;
import com.g07072.gamebox.mvp.presenter.GameGiftPresenter;
import com.g07072.gamebox.mvp.view.GameGiftView;

public class GameGiftActivity extends BaseActivity
{
	private GameGiftView mView;
	private GameGiftPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_gift));
	}

	@Override
	protected void initPresenters()
	{
		String gid = getIntent().getStringExtra("gid");
		mView = new GameGiftView(this,gid);
		mPresenter = new GameGiftPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new GameGiftModel());
	}
	
	public static void startSelf(Context mContext,String gid)
	{
		Intent intent = new Intent(mContext, GameGiftActivity.class);
		intent.putExtra("gid", gid);
		mContext.startActivity(intent);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mView.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results are passed on for all request and result codes; the view does the filtering.
		mView.onActivityResult(requestCode, resultCode,intent);
	}
	
	
}
