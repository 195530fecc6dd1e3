/*
 * Game detail screen built from the gid passed in the Intent, with a view, a presenter and a
 * model. Resume, pause and destroy are passed to the view. While the activity is alive, RxBus
 * delivers two events: confirmed subscribe-message results, which go to the view, and cloud-exit
 * events, which open an exit dialog for the given game id. A result for request code 888 is
 * broadcast as CLOUD_VM_REFRESH so other registered screens can refresh.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.GameInfosModel;
import com.g07072.gamebox.mvp.presenter.GameInfosPrenter;
import com.g07072.gamebox.mvp.view.GameInfosView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class GameInfosActivity extends BaseActivity
{
	private GameInfosView mView;
	private GameInfosPrenter mPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(mView.obtainRootView(R.layout.activity_game_infos));
		RxBus.getInstance().register(this);
	}

	@Override
	protected void initPresenters()
	{
		String gid = getIntent().getStringExtra("gid");
		mView = new GameInfosView(this,gid);
		mPresenter = new GameInfosPrenter();
		mPresenter.setContext(this);
		mView.setPresenter(mPresenter);
		mPresenter.setViewAndModel(mView, new GameInfosModel());
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
        mView.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
        mView.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
        mView.onDestroy();
        // Unregistering after mView.onDestroy means bus events can still reach the view until this
        // point.
        RxBus.getInstance().unregister(this);
	}
	
	public static void startSelf(Context mContext,String gid)
	{
		Intent intent = new Intent(mContext, GameInfosActivity.class);
		intent.putExtra("gid", gid);
		mContext.startActivity(intent);
	}
	
	@Subscribe
	public void eventReturn(BusBean obj)
	{
		// Drops null or untagged events and events that arrive before the view is built.
		if(null == obj || null == obj.getTag() || null == mView) return;
		
		if(obj.getTag().equals(RxBus.WX_SUBSCRIBE_MESSAGE)) {
			String type = obj.getPara_3();
			// Only events whose para_3 is "confirm" pass this check. The same field is then passed
			// as the action, so the action is always "confirm" here.
			if(type !=null && type.equals("confirm")){
				String rst = obj.getPara_1();
				String templateId = obj.getPara_2();
				String action = obj.getPara_3();
				String reserved = obj.getPara_4();
				int actiontype = obj.getParaInt_1();
				mView.subscribeMessage(rst,templateId,action,reserved,actiontype);
			}
			
		}else if(obj.getTag().equals(RxBus.CLOUD_EXIT)) {
			if(mView!=null){
				String game_id = obj.getPara_1();
				mView.showExitDialog(game_id);
			}
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rather than refreshing itself, the activity posts CLOUD_VM_REFRESH, which FirstActivity
		// handles by calling cloudRefresh while it is registered.
		if(requestCode==888){
			BusBean busBean = new BusBean();
			busBean.setTag(RxBus.CLOUD_VM_REFRESH);
			RxBus.getInstance().post(busBean);
		}
	}
	
}
