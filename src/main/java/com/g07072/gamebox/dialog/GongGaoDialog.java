/*
 * Shows a bottom sheet holding a paged list of GongGaoBean.GgBean items and opens a web page when
 * an item's step_lin view is tapped. The first page comes in the arguments, and further pages are
 * requested from a DataLister. mPageNext and mListUse are shared state: onActivityCreated seeds
 * them from the arguments, and a load-more asks the lister for page mPageNext. setData appends a
 * returned page and advances the counter. An empty view replaces the list whenever mListUse is
 * empty.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GonGaoShowAdapter;
import com.g07072.gamebox.bean.GongGaoBean;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GongGaoDialog extends DialogFragment {
    private DataLister mDataLister;
    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    @BindView(R.id.recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.empty_lin)
    LinearLayout mEmptyLin;
    private GonGaoShowAdapter mAdapter;
    /**
     * Next page to request; 1 means no page has been loaded yet, so load-more does not fetch.
     */
    private int mPageNext = 1;
    private List<GongGaoBean.GgBean> mListUse = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_gonggao, null, false);
        mDialog.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Two thirds of the screen height, multiplied before dividing: a 1920 px screen gives 1280
        // px.
        params.height = CommonUtils.getScreenHeight(mContext) * 2 / 3;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return mDialog;
    }

    public static Bundle getBundle(ArrayList<GongGaoBean.GgBean> data) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", data);
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mRootView);
        // Paging state is reset so each creation starts from the arguments alone; if the initial
        // list holds items, mPageNext becomes 2.
        mPageNext = 1;
        mListUse.clear();
        Bundle arguments = getArguments();
        ArrayList<GongGaoBean.GgBean> list = arguments.getParcelableArrayList("list");
        if (list != null && list.size() > 0) {
            mListUse.addAll(list);
            mPageNext++;
        }
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
        mAdapter = new GonGaoShowAdapter(mListUse);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter.addChildClickViewIds(R.id.step_lin);
        mRecycleView.setAdapter(mAdapter);
        // Pulling down is switched off; the refresh listener, if it runs, resets mPageNext to 1 so
        // the next setData replaces the list.
        mRefresh.setEnableRefresh(false);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNext = 1;
            if (mDataLister != null) {
                mDataLister.getGongGaoData(1, mRefresh);
            }
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // While mPageNext is still 1 (no initial items), load-more is ended through
            // CommonUtils.refreshComplete without asking the lister.
            if (mPageNext == 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                if (mDataLister != null) {
                    mDataLister.getGongGaoData(mPageNext, mRefresh);
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are dropped when CommonUtils.isFastClick returns false.
            if (!(CommonUtils.isFastClick())) return;
            int id = view.getId();
            switch (id) {
                case R.id.step_lin:
                    GongGaoBean.GgBean shareBase = mListUse.get(position);
                    // A null item opens the web activity with an empty URL.
                    AgentWebViewActivity.startSelf(mContext, shareBase != null ? shareBase.getUrl() : "", "");
                    break;
            }
        });
    }

    public void setLister(DataLister lister) {
        mDataLister = lister;
    }

    /**
     * When mPageNext is 1 the list is replaced rather than extended. A non-empty page moves
     * mPageNext to nextPage + 1, so loading page 2 leaves it at 3. An empty or null page leaves it
     * unchanged, so the next load-more asks for the same page again. mListUse is changed in place
     * before the adapter is notified.
     */
    public void setData(List<GongGaoBean.GgBean> list, int nextPage) {
        if (mPageNext == 1) {
            mListUse.clear();
        }
        if (list != null && list.size() > 0) {
            mListUse.addAll(list);
            mPageNext = nextPage + 1;
        }
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows either the empty view or the list, never both.
     */
    private void showNoData(boolean isNo) {
        if (isNo) {
            mEmptyLin.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        } else {
            mEmptyLin.setVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }

    public interface DataLister {
        void getGongGaoData(int page, SmartRefreshLayout refresh);
    }

    @OnClick(R.id.btn)
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                dismiss();
                break;
        }
    }

}
