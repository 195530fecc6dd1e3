/*
 * Shows the user's games in a list and, on a tap, opens one of two account-picking screens, chosen
 * by the type given at construction. initData builds the adapter and asks the presenter for the
 * list. The presenter answers through getMyGameListSuccess, which refills the shared list and
 * switches between the list and an empty-state panel. setPresenter has to run before initData,
 * because initData calls the presenter directly.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyGameAdapter;
import com.g07072.gamebox.bean.MyGameBean;
import com.g07072.gamebox.mvp.activity.SelectXiaoHaoActivity;
import com.g07072.gamebox.mvp.activity.SelectXiaoHaoNewActivcity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MySelectGameContract;
import com.g07072.gamebox.mvp.presenter.MySelectGamePresenter;

import java.util.ArrayList;
import java.util.List;

public class MySelectGameView extends BaseView implements MySelectGameContract.View {

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    /**
     * Backing list shared with the adapter. It is refilled in place so the adapter keeps the same
     * reference.
     */
    private List<MyGameBean.Item> mListUse = new ArrayList<>();
    private MyGameAdapter mAdapter;
    /**
     * Type 1 and type 2 each choose the target screen, the request argument and the empty-state
     * text. Any other value sends no request and ignores taps on rows.
     */
    private int mType;
    private MySelectGamePresenter mPresenter;

    private TextView mEmptyTxt;
    private LinearLayout mLinNoData;

    public MySelectGameView(Context context, int type) {
        super(context);
        mType = type;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException if a presenter of any other type is passed.
        mPresenter = (MySelectGamePresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new MyGameAdapter(mListUse);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyGameBean.Item item = mListUse.get(position);
            if (item != null) {
                if (mType == 1) {
                    SelectXiaoHaoNewActivcity.startSelf(mContext, item.getGid(), item.getGamename(), item.getPic());
                } else if (mType == 2) {
                    SelectXiaoHaoActivity.startSelf(mContext, item.getGid(), item.getGamename(), item.getPic());
                }
            } else {
                showToast("获取游戏信息失败，请稍后重试");
            }
        });
        if (mType == 1) {
            mPresenter.getMyGameList("1");
        } else if (mType == 2) {
            mPresenter.getMyGameList("");
        }
    }

    @Override
    public void getMyGameListSuccess(List<MyGameBean.Item> list) {
        mListUse.clear();
        // A null or empty result leaves the list empty, which then shows the empty panel.
        if (list != null && list.size() > 0) {
            mListUse.addAll(list);
        }
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
        // A full refresh is needed because the whole list may have changed in place.
        mAdapter.notifyDataSetChanged();
    }

    private void showNoData(boolean isShow) {
        // The stub exists only until its first inflate, which replaces it in the hierarchy. Later
        // calls therefore find null and skip inflating.
        ViewStub stub = mView.findViewById(R.id.viewstub);
        if (stub != null) {
            stub.inflate();
        }
        // Looked up once after the stub has been inflated, then cached for later calls.
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (mEmptyTxt == null) {
            mEmptyTxt = mView.findViewById(R.id.empty_txt);
        }
        if (mType == 1) {
            mEmptyTxt.setText("暂无小号可出售");
        } else if (mType == 2) {
            mEmptyTxt.setText("暂无小号可回收");
        }
        if (isShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void viewClick(View v) {

    }
}
