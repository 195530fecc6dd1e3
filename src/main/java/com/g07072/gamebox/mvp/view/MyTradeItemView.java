/*
 * Shows one category of the user's trade listings in a pull-to-refresh list and handles the
 * actions on each row. The presenter pages data in through getMyTradeDataSuccess, which fills
 * mListUse, the list the adapter reads, while mPageCode tracks the next page to ask for. Row
 * buttons take a listing down, change its price through MoneyChangeDialog, open the edit or detail
 * screen or show usage help, and for types 2 and 3 a long press deletes a record after
 * confirmation. Other presenter callbacks dismiss dialogs, reload page 1 or trim the list.
 * setPresenter and initData must run before getData, firstLoad or loginReturn, because those use
 * mPresenter, mAdapter and mRefresh.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyTradeAdapter;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.MyTradeBean;
import com.g07072.gamebox.fragment.DialogDealHowtouse;
import com.g07072.gamebox.dialog.MoneyChangeDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.mvp.activity.MyXiaoHaoSellActivity;
import com.g07072.gamebox.mvp.activity.XiaoHaoDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MyTradeItemContract;
import com.g07072.gamebox.mvp.fragment.MyTradeItemFragment;
import com.g07072.gamebox.mvp.presenter.MyTradeItemPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.RxBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * Implements MoneyChangeDialog.ChangeMoneyLister so the price dialog can call back into sure and
 * getDialogMinMoney.
 */
public class MyTradeItemView extends BaseView implements MyTradeItemContract.View, MoneyChangeDialog.ChangeMoneyLister {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    private MyTradeAdapter mAdapter;
    /**
     * The adapter's own backing list: it is changed in place and then notifyDataSetChanged is
     * called, never swapped for a new list.
     */
    private ArrayList<MyTradeBean.Item> mListUse = new ArrayList<>();
    /**
     * Next page to request: reset to 1 before a reload, and moved past a page only when that page
     * returned rows.
     */
    private int mPageCode = 1;
    private MyTradeItemPresenter mPresenter;
    private MoneyChangeDialog mMoneyChangeDialog;
    private LinearLayout mLinNoData;
    /**
     * List category, sent to the presenter as a string; 2 and 3 enable long-press delete, and 3 is
     * loaded lazily through firstLoad instead of getData.
     */
    private int mType;
    /**
     * Makes firstLoad trigger its refresh at most once.
     */
    private boolean mHasRequest = false;
    /**
     * Set from setUserVisibleHint; loginReturn and exitLogin act only while this is true.
     */
    private boolean mIsVisisionToUser = false;

    private NormalDialog mNormalDialog;

    private MyTradeItemFragment mMyTradeItemFragment;

    public MyTradeItemView(Context context, MyTradeItemFragment myTradeItemFragment, int type) {
        super(context);
        this.mType = type;
        this.mMyTradeItemFragment = myTradeItemFragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (MyTradeItemPresenter) presenter;
    }

    @Override
    public void viewClick(View v) {
    }

    @Override
    public void initData() {
        initRecycle();
    }

    /**
     * autoRefresh fires the refresh listener from initRecycle, which requests page 1; type 3 is
     * left to firstLoad.
     */
    public void getData() {
        if (Constant.mIsLogined && mType != 3)
            mRefresh.autoRefresh();
    }

    /**
     * Lazy first load for type 3 only, once per view and only when logged in.
     */
    public void firstLoad() {
        if (mType == 3 && Constant.mIsLogined) {
            if (!mHasRequest) {
                mHasRequest = true;
                mRefresh.autoRefresh();
            }
        }
    }

    /**
     * Must run after view binding and after setPresenter, since the listeners below use mRefresh,
     * mRecycle and mPresenter.
     */
    private void initRecycle() {
        mAdapter = new MyTradeAdapter(mListUse, mType);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Only these child ids reach the child-click listener; any other tap on a row goes to the
        // item-click listener.
        mAdapter.addChildClickViewIds(R.id.use_txt, R.id.change_money_txt, R.id.down_obj_txt, R.id.xiugai_txt);
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns early whenever CommonUtils.isFastClick() reports false, so only the clicks
            // it accepts go on.
            if (!CommonUtils.isFastClick())
                return;
            MyTradeBean.Item item = mListUse.get(position);
            switch (view.getId()) {
                case R.id.down_obj_txt:
                    if (item == null) {
                        showToast(CommonUtils.getString(R.string.get_trade_erro));
                        return;
                    }
                    // The position goes to the presenter, but xiaJiaCountSuccess posts a bus event
                    // instead of editing this list.
                    mPresenter.xiaJiaCount(item.getId(), position);
                    break;
                case R.id.change_money_txt:
                    changePrice(item);
                    break;
                case R.id.use_txt:
                    DialogDealHowtouse.showDialog(mActivity.getSupportFragmentManager());
                    break;
                case R.id.xiugai_txt:
                    if (item == null) {
                        showToast(CommonUtils.getString(R.string.get_trade_erro));
                        return;
                    }
                    // Opens the edit screen with mode 2 and the listing id.
                    MyXiaoHaoSellActivity.startSelf(mContext, 2, item.getId());
                    break;
                default:
                    break;
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyTradeBean.Item item = mListUse.get(position);
            if (item == null) {
                showToast(CommonUtils.getString(R.string.get_trade_erro));
                return;
            }
            // The detail screen gets the owning fragment along with the item's fields.
            XiaoHaoDetailActivity.startSelf(mContext, item.getId(), item.getStatus(), mMyTradeItemFragment,
                    item.getPic1(), item.getGamename(), item.getTitle(), item.getPrices(), item.getOld_prices(),
                    item.getGid(), item.getXiaohao());
        });

        //长按删除
        if (mType == 2 || mType == 3) {
            mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Returning true consumes the long press so it doesn't also count as a normal
                    // click.
                    deleteDialogShow(position);
                    return true;
                }
            });
        }

        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            // A pull-down always restarts from page 1; getMyTradeDataSuccess clears the list when
            // page 1 comes back.
            mPageCode = 1;
            mPresenter.getMyTradeData("" + mType, mPageCode, true, mRefresh);
        });
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // mPageCode still 1 means no page has returned rows yet, so load-more just ends
            // through refreshComplete(2, ...) without a request. Example: page 1 brings 10 rows,
            // mPageCode becomes 2, and the next load-more asks for page 2.
            if (mPageCode == 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else
                mPresenter.getMyTradeData("" + mType, mPageCode, true, mRefresh);
        });
    }

    /**
     * One dialog is reused: its minimum is reset to 0 before showing, then the real minimum is
     * requested, and getMinSellMoneySuccess applies it once it arrives. The isAdded check keeps a
     * second tap from showing it twice.
     */
    private void changePrice(MyTradeBean.Item item) {
        if (mMoneyChangeDialog == null)
            mMoneyChangeDialog = new MoneyChangeDialog();

        mMoneyChangeDialog.setMinMoney(0,false);
        mMoneyChangeDialog.setArguments(
                mMoneyChangeDialog.getBundle(
                        item.getPic1(),
                        item.getGamename(),
                        item.getTitle(),
                        item.getPrices(),
                        item.getOld_prices(),
                        item.getId(),
                        item.getGid(),
                        item.getXiaohao()));
        mMoneyChangeDialog.setLister(this);
        if (!mMoneyChangeDialog.isAdded())
            mMoneyChangeDialog.show(mMyTradeItemFragment.getChildFragmentManager(), "changeMoney");

        // Passes false as the last flag, while getDialogMinMoney passes true for requests made
        // from inside the dialog.
        if (item != null)
            mPresenter.getMinSellMoney(item.getGid(), item.getXiaohao(),false);
    }

    @Override
    public void sure(String id, String price, String reason) {
        // The dialog stays open until changePriceSuccess dismisses it.
        mPresenter.changePrice(id, price, reason);
    }

    @Override
    public void getDialogMinMoney(String gameCode, String xiaoHaoNum) {
        mPresenter.getMinSellMoney(gameCode,xiaoHaoNum,true);
    }

    @Override
    public void getMyTradeDataSuccess(ArrayList<MyTradeBean.Item> list, int pageCode) {
        // Page 1 replaces the list and later pages append to it. A null or empty page leaves
        // mPageCode as it was, so the next load-more asks for the same page again; for example, if
        // page 3 is empty, it stays 3.
        if (pageCode == 1)
            mListUse.clear();

        if (list != null && list.size() > 0) {
            mPageCode = pageCode + 1;
            mListUse.addAll(list);
        }

        if (mListUse.size() > 0)
            showNoData(false);
        else
            showNoData(true);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void xiaJiaCountSuccess(int position) {
        //通知刷新交易列表
        BusBean bean = new BusBean();
        bean.setTag(RxBus.REFRESHLISTMYTRADE);
        RxBus.getInstance().post(bean);
    }

    @Override
    public void changePriceSuccess() {
        if (mMoneyChangeDialog != null)
            mMoneyChangeDialog.dismiss();
        mPageCode = 1;
        // After a price change, page 1 is reloaded with false and no refresh layout, unlike the
        // pull-down path.
        mPresenter.getMyTradeData(mType + "", mPageCode, false,null);
    }

    @Override
    public void getMinSellMoneySuccess(int minMoney) {
        if (mMoneyChangeDialog != null)
            mMoneyChangeDialog.setMinMoney(minMoney,true);
    }

    private void showNoData(boolean isShow) {
        // The ViewStub is found only until its first inflate, since inflating replaces it, so the
        // empty-state layout is inflated once and its container is then cached in mLinNoData.
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }

        if (mLinNoData == null)
            mLinNoData = mView.findViewById(R.id.lin_nodata);

        if (isShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads page 1 only when both the request code and the result code are 500.
        if (requestCode == 500 && resultCode == 500) {
            mPageCode = 1;
            mPresenter.getMyTradeData(mType + "", mPageCode, false, null);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisisionToUser = isVisibleToUser;
    }

    public void loginReturn() {
        if (mIsVisisionToUser) {
            // The old rows are cleared at once, before page 1 of the new account arrives.
            mListUse.clear();
            mAdapter.notifyDataSetChanged();
            mPageCode = 1;
            mPresenter.getMyTradeData(mType + "", mPageCode, true, mRefresh);
        }
    }

    public void exitLogin() {
        if (mIsVisisionToUser) {
            mListUse.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One confirmation dialog is reused, and each call installs a new listener that captures this
     * row's position.
     */
    private void deleteDialogShow(int position) {
        if (mNormalDialog == null)
            mNormalDialog = new NormalDialog();

        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                mNormalDialog.dismiss();
                MyTradeBean.Item item = mListUse.get(position);
                // Type 2 maps to "transaction" and type 3 to "ttransaction"; other types get an
                // empty string, though the long press is only registered for 2 and 3.
                String type = mType == 2 ? "transaction" : mType == 3 ? "ttransaction" : "";
                String id = "";
                // An item that is missing or has an empty id is still sent, with id as an empty
                // string.
                if (item != null && !TextUtils.isEmpty(item.getId()))
                    id = item.getId();

                mPresenter.deleteRecord(id, type, position);
            }

            @Override
            public void cancle() {
                mNormalDialog.dismiss();
            }
        });

        mNormalDialog.setArguments(NormalDialog.getBundle("删除", "此操作不可恢复，是否确定删除此项记录？", "取消", "确定", false, false));
        if (!mNormalDialog.isAdded())
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "DeleteNormalDialog");
    }

    @Override
    public void deleteRecordSuccess(int position) {
        // Removes the item only when the position is still inside the list; a position past the
        // end just refreshes the adapter.
        if (mListUse.size() > position)
            mListUse.remove(mListUse.get(position));

        mAdapter.notifyDataSetChanged();
    }
}
