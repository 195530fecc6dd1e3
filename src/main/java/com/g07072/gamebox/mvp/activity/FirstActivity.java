/*
 * Hosts the main screen: initPresenters builds a FirstView, a FirstPresenter and a FirstModel and
 * links them, and the lifecycle methods then hand onStart and onResume to that view. The activity
 * registers on RxBus after setting its content and unregisters in onDestroy, so bus events reach
 * the view only while the activity is alive. onKeyDown turns the back key into a two-press exit. A
 * result for request code 888 triggers a cloud refresh in the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.FirstModel;
import com.g07072.gamebox.mvp.presenter.FirstPresenter;
import com.g07072.gamebox.mvp.view.FirstView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class FirstActivity extends BaseActivity
{
	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long mExitTime;
	private FirstView mView;
	private FirstPresenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mView is assigned only in initPresenters, so this line depends on that method having run
		// inside super.onCreate. Otherwise obtainRootView throws a NullPointerException.
		setContentView(mView.obtainRootView(R.layout.activity_first));
		RxBus.getInstance().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.getInstance().unregister(this);
	}
	
	
	@Subscribe
	public void eventReturn(BusBean obj){
		// Drops null events, untagged events and events that arrive before the view exists.
		if(null == obj || null == obj.getTag() || null == mView) return;
		// Each known tag maps to exactly one view callback. Tags that match none of these branches
		// are ignored.
		if(obj.getTag().equals(RxBus.IMEXITLOGIN)){
			mView.imExitLoginWay();
		}else if(obj.getTag().equals(RxBus.REALNAME_SUCCESS_REFRESH)) {
			mView.realNameCloseDialog();
		}else if(obj.getTag().equals(RxBus.LOGINTAG)){
			mView.loginReturn();
		}else if(obj.getTag().equals(RxBus.EXITLOGIN)) {
			mView.exitLoginReturn();
		}else if(obj.getTag().equals(RxBus.CLOUD_VM_REFRESH)) {
			mView.cloudRefresh();
		}else if(obj.getTag().equals(RxBus.SWITCH_CLOUD_PAGE)) {
			mView.switchCloudPage();
		}
	}

	
	
	
	@Override
	protected void onStart()
	{
		super.onStart();
		mView.onStart();
	}

	@Override
	protected void initPresenters()
	{
		mView = new FirstView(this);
		// The presenter gets its context first, the view then gets the presenter, and only after
		// that does the presenter get the view and the model.
		mPresenter = new FirstPresenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new FirstModel());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mView.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode , KeyEvent event)
	{
		//监控/拦截/屏蔽返回键
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: with mExitTime at 0, a press at t=10000 gives a gap of 10000, which is more
			// than 2000, so the hint shows and mExitTime becomes 10000. A second press at t=11500
			// gives a gap of 1500, so the app exits. Waiting more than 2000 ms restarts the cycle.
			if((System.currentTimeMillis()-mExitTime) > 2000){  
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();                
				mExitTime = System.currentTimeMillis();              
			} else {
				MyApplication.getInstance().exit();
			}
			// Returning true consumes both back presses, so the default handler never finishes
			// this activity.
			return true;
		}
		
		return super.onKeyDown(keyCode , event);
	}
	
	public static void startSelf(Context mContext)
	{
		mContext.startActivity(new Intent(mContext,FirstActivity.class));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 888 is checked; the result code and the data are ignored.
		if(requestCode ==888){
			if(mView!=null){
				mView.refreshCloud();
			}
		}
	}
	
}
