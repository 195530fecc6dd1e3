/*
 * Per-game screen that reuses the activity_game_fuli layout of FuLiAllActivity. It passes a gid
 * and a starting position from the Intent into a GameTheFuliView, without a presenter.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.GameTheFuliView;

public class GameTheFuliActivity extends BaseActivity
{
	private GameTheFuliView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_fuli));
	}

	@Override
	protected void initPresenters()
	{
		String gid = getIntent().getStringExtra("gid");
		// position falls back to 0 when the extra is missing.
		int position = getIntent().getIntExtra("position", 0);
		mView = new GameTheFuliView(this,gid,position);
	}
	
	public static void startSelf(Context mContext,String gid,int position)
	{
		Intent intent = new Intent(mContext, GameTheFuliActivity.class);
		intent.putExtra("gid", gid);
		intent.putExtra("position", position);
		mContext.startActivity(intent);
	}
	
}
