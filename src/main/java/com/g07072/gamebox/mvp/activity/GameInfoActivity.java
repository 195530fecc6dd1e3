/*
 * Shows the activity_game_info layout through a GameInfoView built with no presenter and no Intent
 * extras.
 */
package com.g07072.gamebox.mvp.activity;

import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.GameInfoView;

public class GameInfoActivity extends BaseActivity
{
	private GameInfoView mView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_info));
	}
	
	@Override
	protected void initPresenters()
	{
		mView = new GameInfoView(this);
	}
	
	
	
	
	
}
