/*
 * Video screen with no presenter. setStatusBar(false) is called before the view is built, and the
 * status bar is made translucent once the content is set.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.GameVideoView;

import qiu.niorgai.StatusBarCompat;

public class GameVideoActivity extends BaseActivity
{
	private GameVideoView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_video));
		// This runs after setContentView, following the setStatusBar(false) call made earlier in
		// initPresenters.
		StatusBarCompat.translucentStatusBar(this, true);
	}
	
	@Override
	protected void initPresenters()
	{
		setStatusBar(false);
		mView = new GameVideoView(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// Adds nothing beyond the superclass call; unlike the other screens, nothing is passed to
		// the view here.
		super.onDestroy();
	}
	
	public static void startSelf(Context mContext)
	{
		mContext.startActivity(new Intent(mContext, GameVideoActivity.class));
	}
	
	
	
}
