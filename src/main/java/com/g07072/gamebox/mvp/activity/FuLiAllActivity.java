/*
 * Hosts a FuLiAllView with no presenter. The view gets a position taken from the Intent, which
 * defaults to 0 when the extra is missing, and receives every activity result.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.FuLiAllView;

public class FuLiAllActivity extends BaseActivity
{
	private FuLiAllView mView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_fuli));
	}

	@Override
	protected void initPresenters()
	{
		int position = getIntent().getIntExtra("position", 0);
		mView = new FuLiAllView(this,position);
	}
	
	public static void startSelf(Context mContext,int position)
	{
		Intent intent = new Intent(mContext, FuLiAllActivity.class);
		intent.putExtra("position", position);
		mContext.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every request code is passed on unfiltered, so the view decides which results to act on.
		mView.onActivityResult(requestCode, resultCode,intent);
	}
}
