/*
 * Message screen configured by an int type and a gid read from the Intent; it has no presenter. It
 * has two launchers: startSelf for the general case and startSelfGame for one game.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.GameMsgView;

public class GameMsgActivity extends BaseActivity
{
	private GameMsgView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_msg));
	}

	@Override
	protected void initPresenters()
	{
		Intent intent = getIntent();
		// type defaults to 0 if the extra is missing.
		int type = intent.getIntExtra("type", 0);
		String gid = intent.getStringExtra("gid");
		mView = new GameMsgView(this,type,gid);
	}
	
	public static void startSelf(Context mContext,int type)
	{
		Intent intent = new Intent(mContext, GameMsgActivity.class);
		intent.putExtra("type", type);
		// This launcher always sets gid to an empty string, while startSelfGame passes the
		// caller's id.
		intent.putExtra("gid", "");
		mContext.startActivity(intent);
	}
	
	public static void startSelfGame(Context mContext,int type,String gid)
	{
		Intent intent = new Intent(mContext, GameMsgActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("gid", gid);
		mContext.startActivity(intent);
	}
	
	
}
