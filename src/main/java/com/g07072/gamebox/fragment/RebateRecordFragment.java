/*
 * Shows the user's rebate application records from requestRebateRecord in a list backed by mBeans,
 * with an empty view when there are none. Records load once, when the view is built, without
 * clearing. Tapping a record opens RebateInfoActivity with its details, but only for records whose
 * state is "-1".
 */
package com.g07072.gamebox.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ApplyRecordBrvah;
import com.g07072.gamebox.domain.RebateRecord;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.ui.RebateInfoActivity;
import com.g07072.gamebox.util.Constant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RebateRecordFragment extends WishesBaseFragment {
    private RecyclerView recyclerView;
    private ApplyRecordBrvah brvah;
    private List<RebateRecord.CBean> mBeans = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_rebate_record;
    }

    @Override
    protected void dealView(View v) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_rebate_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        brvah = new ApplyRecordBrvah(R.layout.item_rebate_record, mBeans);
        // Inflated with no parent; the adapter shows it while mBeans is empty.
        brvah.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty, null));
        recyclerView.setAdapter(brvah);
        // Single load when the view is built; this fragment has no refresh path.
        getData(false, Constant.mUserName);
        brvah.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on records in other states do nothing. State "-1" passes time, game id,
                // addition, money, game name and ext_pt on to the detail page.
                if (mBeans.get(position).getState().equals("-1")) {
                    RebateInfoActivity.startSelf(mContext, Constant.mUserName, mBeans.get(position).getTime(), mBeans.get(position).getGid(), mBeans.get(position).getAddition(),
                            mBeans.get(position).getMoney(), mBeans.get(position).getGamename(), mBeans.get(position).getExt_pt());
                }
            }
        });
    }

    private void getData(final boolean isNeedClear, String mUserName) {
        // Failures are ignored and leave the list as it was.
        NetWork.getInstance().requestRebateRecord(new OkHttpClientManager.ResultCallback<RebateRecord>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RebateRecord response) {
                if (response == null) {
                    return;
                }
                if (isNeedClear) {
                    mBeans.clear();
                }
                // Records are added only when field A is not "-1"; otherwise the list and the
                // empty view stay as they were.
                if (!response.getA().equals("-1")) {
                    mBeans.addAll(response.getC());
                    brvah.notifyDataSetChanged();
                }

            }
        }, mUserName);
    }
}
