/*
 * Shows the user's red packet records ("福包") for one type and one year, with a summary of money
 * and count, paging through load-more. initData sets the current year and the receive type, then
 * asks the presenter for page 1. The top bar's right button opens RedTypeDialog, which answers
 * through typeSelect. The adapter calls yearSelect to open a year picker. Both handlers reset the
 * year, money, count, list and page, then request page 1 again. getMyRedRecordSuccess builds the
 * adapter and the load-more hook on the first response and only pushes new data to the adapter on
 * later ones.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.RedMineDeatailAdapter;
import com.g07072.gamebox.bean.RedDetailBean;
import com.g07072.gamebox.dialog.RedTypeDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.RedDetailContract;
import com.g07072.gamebox.mvp.presenter.RedDetailPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.weight.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RedDetailView extends BaseView implements RedDetailContract.View, RedTypeDialog.TypeSelectReturn, RedMineDeatailAdapter.YearSelectLister {

    @BindView(R.id.topview)
    TopView mTopView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycler;

    //收到的红包
    public static final String RECEIVE = "receive";
    //发出的红包
    public static final String PACKETS = "packets";
    //退款的红包
    public static final String REFUND = "refund";
    /**
     * Holds one of RECEIVE, PACKETS or REFUND. It is sent with every request and handed to the
     * adapter.
     */
    private String mType;

    private RedDetailPresenter mPresenter;
    private RedMineDeatailAdapter mAdapter;

    /**
     * Next page to request. It advances only when a response contains items.
     */
    private int mPage = 1;
    /**
     * Replaced with the current year in initData before the first request.
     */
    private String mYear = "2020";

    private List<RedDetailBean.Item> mListUse = new ArrayList<>();

    private TimePickerView mTimePicker;

    private RedTypeDialog mRedTypeDialog;

    /**
     * Summary values from the latest response, passed to the adapter as strings and reset to "0"
     * whenever the filter changes.
     */
    private String mMoney = "0";

    private String mCount = "0";

    public RedDetailView(Context context) {
        super(context);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (RedDetailPresenter) presenter;
    }

    @Override
    public void initData() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopView.getLayoutParams();
        // Moves the top bar below the status bar, at the status bar height plus 10dp.
        layoutParams.topMargin = CommonUtils.getStatusBarHeight(mActivity) + CommonUtils.dip2px(mContext, 10);
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        mYear = y + "";
        mType = RECEIVE;
        // The first request passes true as the last argument, while load-more passes false.
        mPresenter.getMyRedRecord(mYear + "", mPage, mType, mRefresh, true);

        mTopView.setRightClick(view -> typeDialogShow());
    }


    @Override
    public void getMyRedRecordSuccess(RedDetailBean.SuccessItem item, int page) {
        mMoney = item.getMoney();
        mCount = item.getCount();
        // A page-1 response replaces the list. For example, if page 1 returns 15 items, the list
        // is cleared and refilled and mPage becomes 2. An empty page leaves mPage unchanged.
        if (page == 1) {
            mListUse.clear();
        }

        if (item != null && item.getList() != null && item.getList().size() > 0) {
            mListUse.addAll(item.getList());
            mPage = page + 1;
        }
        // The adapter, layout manager and load-more listener are set up only on the first
        // successful response, so until then the recycler has no adapter. Pull-to-refresh is
        // turned off, so only load-more is used.
        if (mAdapter == null) {
            mAdapter = new RedMineDeatailAdapter(mContext, mMoney, mType, mYear, mCount, mListUse, this);
            mRefresh.setEnableLoadMore(true);
            mRefresh.setEnableRefresh(false);
            LinearLayoutManager mLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecycler.setLayoutManager(mLayout);
            mRefresh.setOnLoadMoreListener(refreshLayout -> {
                mPresenter.getMyRedRecord(mYear + "", mPage, mType, mRefresh, false);
            });
            mRecycler.setAdapter(mAdapter);
        } else {
            // Later responses hand the new summary, filter and list to the existing adapter.
            mAdapter.setData(mMoney, mType, mYear, mCount, mListUse);
        }
    }

    /**
     * 红包类型选择弹窗
     */
    private void typeDialogShow() {
        // Created once and registered with this view, so a selection comes back through
        // typeSelect.
        if (mRedTypeDialog == null) {
            mRedTypeDialog = new RedTypeDialog();
            mRedTypeDialog.setLister(this);
        }
        if (!mRedTypeDialog.isAdded()) {
            mRedTypeDialog.show(mActivity.getSupportFragmentManager(), "RedType");
        }
    }

    @Override
    public void typeSelect(int type) {
        // Values other than 1 to 3 keep the previous type and title, but the reset and the page-1
        // reload below still run.
        if (type == 1) {
            mType = RECEIVE;
            mTopView.setCenterTxt("收到的福包");
        } else if (type == 2) {
            mType = PACKETS;
            mTopView.setCenterTxt("发出的福包");
        } else if (type == 3) {
            mType = REFUND;
            mTopView.setCenterTxt("退款的福包");
        }
        // Changing the type also returns to the current year and clears the old rows before the
        // new request.
        mMoney = "0";
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        mYear = y + "";
        mCount = "0";
        mListUse.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mPage = 1;
        mPresenter.getMyRedRecord(mYear, 1, mType, mRefresh, true);
    }

    /**
     * 年份选择弹窗
     */
    @Override
    public void yearSelect() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so month 1 is February. The picker's range runs from 2020 to
        // the current year and opens at today.
        endDate.set(2020, 1, 1);
        Calendar endDateTwo = Calendar.getInstance();
        endDateTwo.set(Calendar.getInstance().get(Calendar.YEAR), 1, 1);
        // On confirm, the chosen year is formatted as four digits and the state is reset before
        // page 1 is requested. mAdapter is already set here because only the adapter calls
        // yearSelect.
        mTimePicker = new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
            try {
                mYear = new SimpleDateFormat("yyyy").format(date);
                mMoney = "0";
                mCount = "0";
                mListUse.clear();
                mAdapter.notifyDataSetChanged();
                mPage = 1;
                mPresenter.getMyRedRecord(mYear + "", mPage, mType, mRefresh, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        })
                .setDividerColor(CommonUtils.getColor(R.color.color_all_yellow))
                .setTextColorCenter(CommonUtils.getColor(R.color.color_all_yellow))
                .setLineSpacingMultiplier(2)
                .setDate(startDate)
                .setRangDate(endDate, endDateTwo)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView cancle = v.findViewById(R.id.cancle);
                        TextView sure = v.findViewById(R.id.sure);
                        cancle.setOnClickListener(view -> mTimePicker.dismiss());
                        sure.setOnClickListener(view -> {
                            mTimePicker.returnData();
                            mTimePicker.dismiss();
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, false, false, false, false, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff24AD9D)
                .build();
        mTimePicker.show();
    }

    @Override
    public void viewClick(View view) {

    }

}
