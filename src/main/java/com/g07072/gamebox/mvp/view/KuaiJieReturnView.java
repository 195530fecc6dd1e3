/*
 * Shows a paged, pull-to-refresh list of items, each of which can be picked, edited or deleted.
 * Loading goes through the presenter's getDefaultReturn with a page number.
 * getDefaultReturnSuccess then replaces or extends mListUse, which the adapter reads directly, and
 * advances mPageCode. Picking an item returns its content to the calling activity with result 200.
 * Add and edit open EditKuaiJieActivity with request 200. A delete is confirmed in a dialog, and
 * deleteDefaultReturnSuccess then either removes the row locally or reloads the whole list.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.KuaiJieAdapter;
import com.g07072.gamebox.bean.KuaiJieBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.EditKuaiJieActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.KuaiJieReturnContract;
import com.g07072.gamebox.mvp.presenter.KuaiJieReturnPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * 快捷回复界面
 */
public class KuaiJieReturnView extends BaseView implements KuaiJieReturnContract.View {
    @BindView(R.id.topview)
    TopView mTopView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    private KuaiJieReturnPresenter mPresenter;
    private KuaiJieAdapter mAdapter;
    /**
     * The same list object backs the adapter, so every change here must be followed by a notify
     * call.
     */
    private ArrayList<KuaiJieBean.Item> mListUse = new ArrayList<>();
    private NormalDialog mNormalDialog;
    private LinearLayout mLinNoData;
    private int mPageCode = 1;  //下一次请求的页码


    public KuaiJieReturnView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (KuaiJieReturnPresenter) presenter;
    }

    @Override
    public void initData() {
        mTopView.setRightClick((View v) -> {
            // Empty content and an empty id open the editor for a new entry.
            EditKuaiJieActivity.startSelf(mContext, "", "", 200);
        });
        mAdapter = new KuaiJieAdapter(mListUse);
        // Only taps on these child ids reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.delete_txt, R.id.edit_txt, R.id.content);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The click goes ahead only when CommonUtils.isFastClick returns true; otherwise it is
            // dropped.
            if (!CommonUtils.isFastClick()) {
                return;
            }
            KuaiJieBean.Item item = mListUse.get(position);
            switch (view.getId()) {
                case R.id.content:
                    if (item != null && !TextUtils.isEmpty(item.getContent())) {
                        Intent intent = new Intent();
                        intent.putExtra("content", item.getContent());
                        // The caller receives result code 200 and the text under the "content"
                        // extra.
                        mActivity.setResult(200, intent);
                        mActivity.finish();
                    } else {
                        showToast("获取快捷信息失败，请稍后重试");
                    }
                    break;
                case R.id.delete_txt:
                    cancleJinYanShow(position);
                    break;
                case R.id.edit_txt:   //编辑
                    if (item != null && !TextUtils.isEmpty(item.getId())) {
                        EditKuaiJieActivity.startSelf(mContext, (item.getContent() == null) ? "" : item.getContent(),
                                item.getId(), 200);
                    } else {
                        showToast("获取快捷回复信息失败，请稍后重试");
                    }
                    break;
            }
        });


        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // A refresh always restarts from page 1, which makes the next success replace the
            // list.
            mPageCode = 1;
            mPresenter.getDefaultReturn(mPageCode, mRefresh);
        });
        mRefresh.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // mPageCode stays at 1 until a page returns data, so load-more only ends the loading
            // state until then.
            if (mPageCode == 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                mPresenter.getDefaultReturn(mPageCode, mRefresh);
            }
        });
        // Triggers the refresh listener above, which loads the first page.
        mRefresh.autoRefresh();
    }


    /**
     * 删除确认弹窗
     */
    private void cancleJinYanShow(int position) {
        String cancel = "返回";
        String sure = "确定";
        String describe = "您确定删除该条快捷回复吗？";
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        // The listener is replaced on every show, so sure() acts on the position tapped most
        // recently.
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                KuaiJieBean.Item item = mListUse.get(position);
                if ((item != null) && !TextUtils.isEmpty(item.getId())) {
                    mPresenter.deleteDefaultReturn(item.getId(), position);
                } else {
                    showToast("获取快捷回复信息失败");
                }
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("", describe, cancel, sure, true, true));
        // The isAdded check stops the same dialog fragment from being shown twice.
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "deleteKuaiJie");
        }
    }


    @Override
    public void viewClick(View v) {

    }


    /**
     * 刷新数据
     */
    public void refreshData(){
        // Reloads from page 1 through the refresh listener.
        mRefresh.autoRefresh();
    }


    @Override
    public void getDefaultReturnSuccess(ArrayList<KuaiJieBean.Item> list, int code) {
        // code is the page just requested. Page 1 replaces the list and later pages append.
        // Example: page 3 returning 10 items sets mPageCode to 4. An empty page leaves mPageCode
        // unchanged, so the next load-more asks for the same page again.
        if (code == 1) {
            mListUse.clear();
        }
        if ((list != null) && (list.size() > 0)) {
            mPageCode = code + 1;
            mListUse.addAll(list);
        }

        final boolean hasData = (mListUse.size() > 0);
        if (hasData) {   //有数据
            showNoData(false);
        } else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteDefaultReturnSuccess(String id, int position) {
        boolean needRefresh = true;
        // The row is removed locally only if the position is still in range and its id matches the
        // deleted id. Otherwise the list is reloaded, for example when it changed while the dialog
        // was open.
        if (mListUse.size() > position) {
            KuaiJieBean.Item item = mListUse.get(position);
            if ((item != null) && (item.getId() != null) && !TextUtils.isEmpty(id)) {
                if (id.equals(item.getId())) {
                    needRefresh = false;
                    mListUse.remove(mListUse.get(position));

                    if (mListUse.size() > 0) {   //有数据
                        showNoData(false);
                    } else {
                        showNoData(true);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        if (needRefresh) {
            mRefresh.autoRefresh();
        }
    }


    /**
     * 是否显示无数据页面
     */
    private void showNoData(boolean showNoData) {
        // The stub is found only before its first inflate, because inflating replaces it. Later
        // calls skip the inflate, and lin_nodata is looked up only once.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }

        if (showNoData) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

}
