/*
 * Shows a list of blessing phrases loaded through BlessPresenter and lets the user pick one to
 * return to the calling activity. initData wires the top bar's right action, the list adapter and
 * item clicks, then asks the presenter for data. getBlessInfoSuccess fills the shared list and
 * switches between the list and the empty state. mPosition tracks the single selected row, which
 * the right action sends back under result code 101.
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
import com.g07072.gamebox.adapter.BlessAdapter;
import com.g07072.gamebox.bean.BlessBean;
import com.g07072.gamebox.bean.BlessNeedBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.BlessContract;
import com.g07072.gamebox.mvp.presenter.BlessPresenter;
import com.g07072.gamebox.weight.TopView;

import java.util.ArrayList;
import java.util.List;

public class BlessView extends BaseView implements BlessContract.View {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_view)
    TopView mTopView;

    /**
     * Cast in setPresenter, which must run before initData because initData calls it.
     */
    private BlessPresenter mPresenter;
    private LinearLayout mLinNoData;
    private List<BlessNeedBean> mListUse = new ArrayList<>();
    private BlessAdapter mAdapter;
    /**
     * Index of the selected entry in mListUse; it starts at 0, which matches the first entry being
     * pre-selected on load.
     */
    private int mPosition =0;

    public BlessView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (BlessPresenter) presenter;
    }

    @Override
    public void initData() {
        mTopView.setRightClick(view->{
            // With an empty list there is nothing to return, so a toast asks the user to choose
            // one instead.
            if (mListUse!=null&&mListUse.size()>0){
                String blessTxt = mListUse.get(mPosition).getBlessTxt();
                Intent intent = new Intent();
                intent.putExtra("blessTxt",blessTxt);
                mActivity.setResult(101,intent);
                mActivity.finish();
            }else {
                showToast("请选择祝福语");
            }
        });
        mAdapter = new BlessAdapter(mListUse);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        // The lambda's mPosition is the tapped row, and this.mPosition is the current selection.
        // Example: with selection 0, tapping row 2 selects row 2, clears row 0 and sets the
        // selection to 2; tapping row 2 again does nothing.
        mAdapter.setOnItemClickListener((adapter, view, mPosition)->{
            if (mPosition!=this.mPosition){
                mListUse.get(mPosition).setSelect(true);
                mListUse.get(this.mPosition).setSelect(false);
                mAdapter.notifyDataSetChanged();
                this.mPosition = mPosition;
            }
        });
        mPresenter.getBlessInfo();
    }

    private void showNoData(boolean showNoData) {
        // A ViewStub removes itself from the hierarchy once inflated, so only the first call finds
        // and inflates it.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (showNoData) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    public void getBlessInfoSuccess(BlessBean bean) {
        mListUse.clear();
        if (bean!=null){
            List<String> success = bean.getSuccess();
            if (success!=null&&success.size()>0){
                // Empty strings are skipped, and only the first kept entry is selected. Example:
                // ["", "A", "B"] gives A selected and B not.
                for (int i=0;i<success.size();i++){
                    if (!TextUtils.isEmpty(success.get(i))){
                        BlessNeedBean blessNeedBean = new BlessNeedBean();
                        if (mListUse.size()==0){
                            blessNeedBean.setSelect(true);
                        }else {
                            blessNeedBean.setSelect(false);
                        }

                        blessNeedBean.setBlessTxt(success.get(i));
                        mListUse.add(blessNeedBean);
                    }
                }
            }
        }
        if (mListUse.size()>0){
            mAdapter.notifyDataSetChanged();
            showNoData(false);
        }else {
            showNoData(true);
        }
    }
}
