/*
 * Shows the forgot-password screen by building a ForgetPsdView with a title taken from the
 * launching Intent and linking it to a ForgetPsdPresenter and a ForgetPsdModel. startSelf is the
 * matching launcher: it writes the "title" extra that initPresenters reads back.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.ForgetPsdModel;
import com.g07072.gamebox.mvp.presenter.ForgetPsdPresenter;
import com.g07072.gamebox.mvp.view.ForgetPsdView;

public class ForgetPsdActivity extends BaseActivity
{
	private ForgetPsdView mView;
	private ForgetPsdPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_forget_psd));
	}

	@Override
	protected void initPresenters()
	{
		// This is null if the activity was started without the "title" extra, for example by some
		// path other than startSelf.
		String title = getIntent().getStringExtra("title");
		mView = new ForgetPsdView(this,title);
		mPresenter = new ForgetPsdPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new ForgetPsdModel());
	}
	
	public static void startSelf(Context mContext, String title)
	{
		Intent intent = new Intent(mContext, ForgetPsdActivity.class);
		intent.putExtra("title", title);
		mContext.startActivity(intent);
	}
	
}
