/*
 * Shows the notices of one group in a pull-to-refresh list that the user can reorder by dragging,
 * edit, open or delete. Each request goes to GongGaoListPresenter with mGroupId. Results come back
 * through getGongGaoListSuccess and deleteGongGaoSuccess, which change mListUse (the list the
 * adapter reads) and then notify the adapter. mPageNext ties refresh, load-more and the success
 * callback together for paging.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GonGaoListAdapter;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.mvp.activity.EditGongGaoActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GongGaoListContract;
import com.g07072.gamebox.mvp.presenter.GongGaoListPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GongGaoListView extends BaseView implements GongGaoListContract.View {

    @BindView(R.id.recycle)
    RecyclerView mRecycleView;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.topview)
    TopView mTopView;

    @BindView(R.id.empty_lin)
    LinearLayout mEmptyLin;

    @BindView(R.id.notice_txt)
    TextView mNoticeTxt;

    /**
     * The page that the next load-more requests. Refresh resets it to 1, and it advances only when
     * a page brings items, so while it is 1 load-more sends no request.
     */
    private int mPageNext = 1;


    private GonGaoListAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Shared with the adapter, so every change here must be followed by a notify call, and adapter
     * positions index into this list.
     */
    private List<GongGaoBean.GgBean> mListUse = new ArrayList<>();

    private GongGaoListPresenter mPresenter;

    private String mGroupId;

    public GongGaoListView(Context context, String groupid) {
        super(context);
        this.mGroupId = groupid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (GongGaoListPresenter) presenter;
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void initData() {
        mAdapter = new GonGaoListAdapter(mListUse);
        // Only these three child ids reach the item child click listener set in initLister.
        mAdapter.addChildClickViewIds(R.id.edit,R.id.delete,R.id.step_lin);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycleView.setAdapter(mAdapter);
        initLister();
    }

    private void initLister() {
        //上下拖动排序实现
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                int dragFlags;
                // Swipe flags are 0, so only vertical drags are handled and onSwiped is never
                // reached.
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moving by adjacent swaps shifts the rows in between by one place. For example,
                // dragging index 0 to 2 in A,B,C swaps 0 with 1, then 1 with 2, giving B,C,A.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mListUse, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mListUse, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //当Item被长按的时候
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shap_f5f5f5_8);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //左右滑动的时候

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //手指松开的时候
                viewHolder.itemView.setBackgroundResource(R.drawable.shap_white_8);
                // Joins the row ids in their current order with commas, skipping null beans and
                // empty ids, and sends the whole order to the presenter each time a drag ends. For
                // ids 7, empty and 9 the result is 7,9. The first id written gets no comma because
                // the builder is still empty.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mListUse.size(); i++) {
                    GongGaoBean.GgBean ggBean = mListUse.get(i);
                    if (ggBean != null) {
                        if (!TextUtils.isEmpty(ggBean.getId())) {
                            if (!TextUtils.isEmpty(builder.toString())) {
                                builder.append("," + ggBean.getId());
                            } else {
                                builder.append("" + ggBean.getId());
                            }
                        }
                    }


                }
                mPresenter.orderGongGao(mGroupId,builder.toString());
            }
        };
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecycleView);
        // Opens the edit screen with no notice, to create a new one. Request code 100 makes
        // onActivityResult reload the list.
        mTopView.getRightView().setOnClickListener(view -> EditGongGaoActivity.startSelf(mActivity,mGroupId,null,100));
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // Resetting before the request makes getGongGaoListSuccess clear the old rows when
            // page 1 arrives.
            mPageNext = 1;
            mPresenter.getGongGaoList(mGroupId, 1, mRefresh);
        });

        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Page 1 means nothing has loaded yet, so the load-more is finished without a request.
            if (mPageNext == 1) {
                CommonUtils.refreshComplete(2, mRefresh);
                return;
            }
            mPresenter.getGongGaoList(mGroupId, mPageNext, mRefresh);
        });

        // Runs after the refresh listener is set, so the first load goes through that listener.
        mRefresh.autoRefresh();


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!CommonUtils.isFastClick()) {
                return;
            }
            GongGaoBean.GgBean ggBean = mListUse.get(position);
            final int id = view.getId();
            if (id == R.id.delete) {
                cancleJinYanShow(position);
            } else if (id == R.id.edit) {
                if (ggBean != null && !TextUtils.isEmpty(ggBean.getId())) {
                    EditGongGaoActivity.startSelf(mActivity, mGroupId, ggBean, 100);
                } else {
                    showToast("获取公告信息失败");
                }
            }else if (id == R.id.step_lin){
                // A null bean opens the web page with an empty url.
                AgentWebViewActivity.startSelf(mContext,ggBean!=null?ggBean.getUrl():"","");
            }

        });
    }

    /**
     * Reused across deletes. Each show replaces the dialog's listener, so confirming acts on the
     * latest position.
     */
    private NormalDialog mNormalDialog;
    private void cancleJinYanShow(int position) {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                // The row is read again at confirm time, using the position captured when the
                // dialog was opened.
                GongGaoBean.GgBean ggBean = mListUse.get(position);
                if (ggBean != null && !TextUtils.isEmpty(ggBean.getId())) {
                    mPresenter.deleteGongGao(ggBean.getId(),position);
                } else {
                    showToast("获取公告信息失败");
                }
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.setArguments(NormalDialog.getBundle("", "您确定删除该公告么？", "返回", "确定", true, true));
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "deletegonggao");
        }
    }



    private void showNoData(boolean isNoData){
        if (isNoData){
            mEmptyLin.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            mNoticeTxt.setVisibility(View.GONE);
        }else{
            mEmptyLin.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            mNoticeTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getGongGaoListSuccess(List<GongGaoBean.GgBean> ggBeans, int next) {
        if (mPageNext == 1) {
            mListUse.clear();
        }
        if (ggBeans != null && ggBeans.size() > 0) {
            mListUse.addAll(ggBeans);
            // If the callback reports next = 2 with items, the following load-more asks for page
            // 3. An empty page leaves mPageNext unchanged, so the same page is requested again.
            mPageNext = next + 1;
        }

        if (mListUse.size()>0){
            showNoData(false);
        }else{
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteGongGaoSuccess(int position) {
        // Removes the object at the position the presenter passed back from deleteGongGao.
        mListUse.remove(mListUse.get(position));
        if (mListUse.size()>0){
            showNoData(false);
        }else{
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This is not an override, so it runs only when the host forwards results to it. 100 is the
     * request code used for both the create and the edit launches.
     */
    public void onActivityResult(int requestcode,int resultcode,Intent data){
        if (requestcode == 100){
            mRefresh.autoRefresh();
        }
    }
}
