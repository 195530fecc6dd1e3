/*
 * Lists games for selection in a pull-to-refresh RecyclerView. initData sets up the adapter over
 * mListUse and starts a refresh, which asks the presenter for data. The presenter answers through
 * getSelectGameSuccess, which refills mListUse and switches between the list and a no-data panel.
 * Tapping a row opens SelectXiaoHaoActivity for that game.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealsellGameAdapter;
import com.g07072.gamebox.domain.DealsellGame;
import com.g07072.gamebox.mvp.activity.SelectXiaoHaoActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SelectGameContract;
import com.g07072.gamebox.mvp.presenter.SelectGamePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectGameView extends BaseView implements SelectGameContract.View
{
	private SelectGamePresenter mPresenter;

	SmartRefreshLayout mRefresh;
	RecyclerView mRecyclerView;
	private LinearLayout mLinNoData;

	/**
	 * Shared with mAdapter by reference, so it is changed in place and never replaced, and the
	 * adapter is notified after each change.
	 */
	private List<DealsellGame.ListsBean> mListUse=new ArrayList<>();
	private DealsellGameAdapter mAdapter;

	public SelectGameView(Context context)
	{
		super(context);
	}

	@Override
	public void setPresenter(BasePresenter presenter)
	{
		mPresenter = (SelectGamePresenter) presenter;
	}

	@Override
	public void initData()
	{
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mAdapter = new DealsellGameAdapter(mListUse);
		mAdapter.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// The position indexes mListUse directly, which matches the adapter because both
				// hold the same list.
				DealsellGame.ListsBean bean = mListUse.get(position);
				if(bean!=null)
				{
					SelectXiaoHaoActivity.startSelf(mContext,bean.getGid(),bean.getGamename(),bean.getPic());
				}
			}
		});
		// Only pull-down refresh is enabled; each refresh reloads the whole list.
		mRefresh.setEnableLoadMore(false);
		mRefresh.setEnableRefresh(true);
		mRefresh.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(RefreshLayout refreshLayout)
			{
				mPresenter.getSelectGame(mRefresh);
			}
		});

		mRecyclerView.setAdapter(mAdapter);
		// Fires the refresh listener, so the first load takes the same path as a manual pull.
		mRefresh.autoRefresh();
	}

	private void showNoData(boolean isNoData)
	{
		// A ViewStub removes itself from the hierarchy once inflated, so this lookup finds it only
		// on the first call and it is inflated only once.
		ViewStub stub = mView.findViewById(R.id.viewstub);
		if(stub != null)
		{
			stub.inflate();
		}
		if(mLinNoData == null)
		{
			mLinNoData = mView.findViewById(R.id.lin_nodata);
		}

		if(isNoData == true)
		{
			mLinNoData.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		}
		else
		{
			mLinNoData.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void getSelectGameSuccess(DealsellGame result)
	{
		// Clearing first means an empty or null reply leaves no rows from an earlier load.
		mListUse.clear();//无论何种情况，都需要将list清空

		if(result.getC() != null && result.getC().size() > 0)
		{
			showNoData(false);
			mListUse.addAll(result.getC());
		}
		else
		{
			showNoData(true);
		}

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void viewClick(View view)
	{

	}
}
