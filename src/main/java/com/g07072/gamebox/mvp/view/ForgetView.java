/*
 * Empty view for the forgotten-password screen: it keeps the presenter it is handed, and its data
 * setup and click handling do nothing.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;

import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.ForgetContract;
import com.g07072.gamebox.mvp.presenter.ForgetPresenter;

public class ForgetView extends BaseView implements ForgetContract.View
{
	private ForgetPresenter mPresenter;

	public ForgetView(Context context)
	{
		super(context);
	}

	@Override
	public void setPresenter(BasePresenter presenter)
	{
		// The cast throws ClassCastException if any other presenter type is passed in.
		mPresenter = (ForgetPresenter) presenter;
	}

	@Override
	public void initData()
	{

	}

	@Override
	public void viewClick(View view)
	{

	}
}
