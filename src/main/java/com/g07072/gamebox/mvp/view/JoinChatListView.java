/*
 * Shows the group chats the user can join, built from the JoinChatBean given to the constructor.
 * Refresh and load-more are turned off, so the list never reloads. Tapping a row's join button
 * asks the IM SDK to join that group. On success the presenter is told about the join, and its
 * answer returns through updateUserChatInfoReturn, which opens the chat and closes this screen. A
 * missing or empty list shows the no-data view instead.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.JoinChatListAdapter;
import com.g07072.gamebox.bean.JoinChatBean;
import com.g07072.gamebox.mvp.activity.ChatActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.JoinChatListContract;
import com.g07072.gamebox.mvp.presenter.JoinChatListPresenter;
import com.g07072.gamebox.util.MainHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;

public class JoinChatListView extends BaseView implements JoinChatListContract.View {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private LinearLayout mLinNoData;
    private JoinChatListAdapter mAdapter;

    JoinChatListPresenter mPresenter;

    private JoinChatBean mBean;

    public JoinChatListView(Context context, JoinChatBean mBean) {
        super(context);
        this.mBean = mBean;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The presenter must be a JoinChatListPresenter or this cast throws; it has to be set
        // before any join succeeds.
        this.mPresenter = (JoinChatListPresenter) presenter;
    }

    @Override
    public void initData() {
        mRefresh.setEnableRefresh(false);
        mRefresh.setEnableLoadMore(false);
        // A null bean, a null list and an empty list all take the same no-data path and skip
        // adapter setup.
        if(mBean == null || mBean.getList() == null || mBean.getList().size() <= 0) {
            showNoData(true);
            return ;
        }
        showNoData(false);
        ArrayList<JoinChatBean.Item> mlist = mBean.getList();
        mAdapter = new JoinChatListAdapter(mlist);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(mAdapter);

        mAdapter.addChildClickViewIds(R.id.btn_join);
        // position indexes mlist, the same list the adapter shows, so the tapped row and the
        // joined group match.
        mAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            if(view.getId() == R.id.btn_join) {
                JoinChatBean.Item mItem = mlist.get(position);
                if(mItem == null || TextUtils.isEmpty(mItem.getGroupid())) {
                    showToast("获取群信息失败，请稍后重试");
                    return ;
                }
                // The join request carries an empty message. Errors with text are shown as a toast
                // posted through MainHandler; errors without text stay silent.
                V2TIMManager.getInstance().joinGroup(mItem.getGroupid(), "", new V2TIMCallback() {

                    @Override
                    public void onError(int code, String msg) {
                        MainHandler.getInstance().post(() -> {
                            if(!TextUtils.isEmpty(msg)) {
                                JoinChatListView.this.showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // The presenter is called only after the SDK confirms the join; the chat
                        // screen opens later, from updateUserChatInfoReturn.
                        mPresenter.updateUserChatInfo(mItem.getGroupid(), "join");
                    }
                });
            }
        });
    }

    private void showNoData(boolean mShow) {
        // ViewStub.inflate replaces the stub in the hierarchy, so later calls find no stub and do
        // not inflate it again.
        ViewStub mStub = mView.findViewById(R.id.viewstub);
        if(mStub != null)
            mStub.inflate();
        if(mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }

        if(mShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        }else {
            mLinNoData.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取群聊信息返回
     */
    @Override
    public void updateUserChatInfoReturn(String groupId) {
        ChatActivity.startSelf(mContext, groupId, true);
        mActivity.finish();
    }
    @Override
    public void viewClick(View view) {

    }
}
