/*
 * Shows a paged list of trade listings in a pull-to-refresh RecyclerView, with three drop-down
 * popups that change the trade type, the sort order and a game/server filter. Every filter change
 * goes through refreshData, which empties the list, resets mPageNext to 1 and asks the presenter
 * for that page. The presenter answers through getDongTaiXiaoHaoSuccess or
 * getDongTaiCaiLiaoSuccess, and both feed returnOpera, which fills the shared list and advances
 * the page counter. Automatic loading is gated by three visibility flags that the host sets; all
 * three must be true. initData must run after the views are bound and the presenter is set, since
 * it wires the adapter and the refresh listeners.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MaiAdapter;
import com.g07072.gamebox.domain.DealBean;
import com.g07072.gamebox.mvp.activity.SearchGameFilterActicity;
import com.g07072.gamebox.mvp.activity.XiaoHaoDetailActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MaiObjectContract;
import com.g07072.gamebox.mvp.fragment.MaiObjectFragment;
import com.g07072.gamebox.mvp.presenter.MaiObjectPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MaiObjectView extends BaseView implements MaiObjectContract.View {

    /**
     * Sort codes sent to the presenter: the sort popup maps its first option to TIME_NAVIGATION,
     * its second (marked ascending price) to PRICE_POSITIVE and its third (marked descending
     * price) to PRICE_NAVIGATION.
     */
    public static final String TIME_NAVIGATION = "0";
    public static final String PRICE_NAVIGATION = "1";
    public static final String PRICE_POSITIVE = "2";
    /**
     * Trade type codes. The item click handler compares against the literals "0" and "1", so these
     * values must stay equal to them.
     */
    public static final String TYPE_SELLING = "0";
    public static final String TYPE_SELLOUT = "1";
    /**
     * The label text doubles as selection state: showSelect2 compares it with the option strings
     * to decide which option to highlight.
     */
    @BindView(R.id.pop1_txt)
    TextView mPop1Text;
    /**
     * Trade type label; showSelect1 reads its text to pick the highlighted option.
     */
    @BindView(R.id.pop2_txt)
    TextView mPop2Text;
    /**
     * Anchor for all three popups, which drop down below it.
     */
    @BindView(R.id.shaixuan_father)
    ConstraintLayout mShaiXuanCons;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.shaixuan_txt)
    TextView mShaiXuanTxt;
    @BindView(R.id.shaixuan_img)
    ImageView mShaiXuanImg;
    private MaiAdapter mAdapter;
    /**
     * Looked up lazily, because it exists only after the ViewStub in showNoData has been inflated.
     */
    private LinearLayout mLinNoData;
    /**
     * Each popup field is rebuilt every time its popup opens, and the option listener dismisses
     * the instance built most recently.
     */
    private CustomPopWindow mPop1;
    private CustomPopWindow mPop2;
    private MaiObjectPresenter mPresenter;
    private CustomPopWindow mPop3;
    /**
     * Not sent with requests; it only prefills the filter popup and drives the filter highlight in
     * resetSxStatus.
     */
    private String mGameName = "";
    private String mServer = "";
    /**
     * Game-name field of the most recently opened filter popup, kept so onActivityResult can write
     * the chosen game into it.
     */
    TextView mGameNameTxt;
    private String mSortType = TIME_NAVIGATION;
    private String mTradeType = TYPE_SELLING;
    /**
     * Next page to request. A value of 1 means no page has been added since the last reset, and it
     * rises only when a reply carries rows.
     */
    private int mPageNext = 1;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<DealBean.CBean.ListsBean> mAllDealData = new ArrayList<>();
    private final int REQUEST_CODE = 1;
    /**
     * Game id sent with every request; it comes from the constructor, from the game search result,
     * or is cleared by reset.
     */
    private String mSearchGid = "";
    private MaiObjectFragment mFragment;
    /**
     * When true, the filter popup offers game selection and the first load waits for
     * getDataEveryNeed instead of starting in initData.
     */
    private boolean mShowGameFilter;
    private boolean mIsSelfHere;
    private boolean mIsFirstHere;
    private boolean mIsParentHere;

    /**
     * All three visibility flags start true, so the first getDataEveryNeed call triggers a load
     * unless the host has cleared one of them.
     */
    public MaiObjectView(Context context, MaiObjectFragment fragment, String searchGameName,
                         boolean showGameFilter,
                         String searchGid) {
        super(context);
        mFragment = fragment;
        mGameName = searchGameName;
        mShowGameFilter = showGameFilter;
        mIsSelfHere = true;
        mIsFirstHere = true;
        mIsParentHere = true;
        mSearchGid = searchGid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (MaiObjectPresenter) presenter;
    }

    @Override
    public void initData() {
        mAdapter = new MaiAdapter(mAllDealData);
        // Selling rows open the detail screen in mode "1" and sold rows in mode "2". Only the
        // selling branch falls back to an empty id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mTradeType.equals("0")) {
                String id = "";
                if (mAllDealData != null && mAllDealData.get(position) != null && !TextUtils.isEmpty(mAllDealData.get(position).getId())) {
                    id = mAllDealData.get(position).getId();
                }

                // 点击在售
                XiaoHaoDetailActivity.startSelf(mContext, id, "1");
            } else if (mTradeType.equals("1")) {
                XiaoHaoDetailActivity.startSelf(mContext, mAllDealData.get(position).getId(), "2");
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(true);
        mRefresh.setOnRefreshListener(refreshLayout -> refreshData());
        // When mPageNext is still 1, no page has been added yet, so load-more only ends the
        // loading state and sends no request.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (mPageNext == 1) {
                CommonUtils.refreshComplete(2, mRefresh);
            } else {
                getData();
            }
        });
        // With the game filter shown, the first load is left to getDataEveryNeed.
        if (!mShowGameFilter) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * autoRefresh fires the refresh listener, which runs refreshData. Each setter below calls
     * this, so turning any flag true while the other two are already true reloads from page 1.
     */
    public void getDataEveryNeed() {
        if (mIsParentHere && mIsSelfHere && mIsFirstHere) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * Requests page mPageNext with the current sort code, trade type, server text and game id. It
     * also passes whether the refresh layout is gone, along with the layout itself.
     */
    private void getData() {
        mPresenter.getDongTaiXiaoHao(
                Constant.mId,
                mSortType,
                mTradeType,
                mPageNext,
                mServer,
                mSearchGid,
                mRefresh.getVisibility() == View.GONE,
                mRefresh);
    }


    /**
     * Both success callbacks share returnOpera, so either kind of reply updates the same list.
     */
    @Override
    public void getDongTaiCaiLiaoSuccess(DealBean bean, int page) {
        returnOpera(bean, page);
    }

    @Override
    public void getDongTaiXiaoHaoSuccess(DealBean bean, int page) {
        returnOpera(bean, page);
    }


    /**
     * Example: a page-1 reply with 10 rows clears the list, adds 10 rows and moves mPageNext from
     * 1 to 2, so the next load-more asks for page 2. If page 2 then returns 0 rows, the list and
     * mPageNext stay unchanged, and a later load-more asks for page 2 again. A null bean, body or
     * list shows an error toast and keeps the current rows. Exceptions are printed and swallowed.
     */
    private void returnOpera(DealBean bean, int page) {
        try {
            if (bean == null || bean.getC() == null || bean.getC().getLists() == null) {
                CommonUtils.showToast(CommonUtils.getString(R.string.getInfoErro));
                return;
            }
            // A page-1 reply replaces whatever rows are present, even rows added after refreshData
            // cleared the list.
            if (page == 1) {
                mAllDealData.clear();
            }
            if (bean.getC().getLists().size() > 0) {
                mAllDealData.addAll(bean.getC().getLists());
                mPageNext++;
            }
            if (mAllDealData.size() > 0) {
                showNoData(false);
            } else {
                showNoData(true);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoData(boolean b) {
        // After inflate, Android replaces the ViewStub in the hierarchy, so later lookups return
        // null and the empty panel is inflated only once.
        ViewStub vs = mView.findViewById(R.id.viewstub);
        if (!(vs == null)) {
            vs.inflate();
        }
        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        // The empty panel and the list are shown alternately, never both at once.
        if (b) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹出选择1
     */
    private void showSelect1() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_1, null);
        View.OnClickListener onClickListener = view -> {
            // 隐藏弹窗
            if (null != mPop2)
                mPop2.dissmiss();

            // A click on "out" matches no case, so it only dismisses the popup.
            switch (view.getId()) {
                case R.id.select_part1:
                    // 在售

                    if (!mTradeType.equals(TYPE_SELLING)) {
                        mTradeType = TYPE_SELLING;
                        mPop2Text.setText(CommonUtils.getString(R.string.select_1_1));
                        refreshData();
                    }

                    break;
                case R.id.select_part2:
                    if (!mTradeType.equals(TYPE_SELLOUT)) {
                        mTradeType = TYPE_SELLOUT;
                        mPop2Text.setText(CommonUtils.getString(R.string.select_1_2));
                        refreshData();
                    }
                default:
                    break;
            }

        };

        TextView part1 = contentView.findViewById(R.id.select_part1);
        part1.setOnClickListener(onClickListener);
        TextView part2 = contentView.findViewById(R.id.select_part2);
        part2.setOnClickListener(onClickListener);
        contentView.findViewById(R.id.out).setOnClickListener(onClickListener);
        // 根据当前的文本 显示
        if (mPop2Text.getText().toString().equals(CommonUtils.getString(R.string.select_1_1))) {
            part1.setTextColor(mContext.getResources().getColor(R.color.color_all_yellow));
            part2.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
        } else {
            part1.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
            part2.setTextColor(mContext.getResources().getColor(R.color.color_all_yellow));
        }
        // Full-width popup below the filter bar; it closes on an outside touch.
        mPop2 = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mShaiXuanCons, 0, 0);
    }


    /**
     * Routes the three bar buttons: part_2 opens the trade type popup, part_1_lin the sort popup,
     * and more_lin the game/server filter popup.
     */
    @OnClick(value = {R.id.part_2, R.id.part_1_lin, R.id.more_lin})
    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.part_2:
                showSelect1();
                break;
            case R.id.part_1_lin:
                showSelect2();
                break;
            case R.id.more_lin: {
                // 更多 筛选
                showMoreShaiXuan();
            }
            break;
        }
    }

    /**
     * Sort popup with three options. Picking the current sort does nothing; any other choice sets
     * the label and mSortType, then reloads.
     */
    private void showSelect2() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_2, null);
        View.OnClickListener onClickListener = view -> {
            // 隐藏弹窗
            if (null != mPop1)
                mPop1.dissmiss();
            switch (view.getId()) {
                case R.id.select_part1:
                    // 综合排序
                    if (!mSortType.equals(TIME_NAVIGATION)) {
                        mPop1Text.setText(CommonUtils.getString(R.string.select_2_1));
                        mSortType = TIME_NAVIGATION;
                        refreshData();
                    }
                    break;
                case R.id.select_part2:
                    if (!mSortType.equals(PRICE_POSITIVE)) {
                        mSortType = PRICE_POSITIVE;
                        mPop1Text.setText(CommonUtils.getString(R.string.select_2_2));
                        refreshData();
                    }
                    // 价格正序
                    break;
                case R.id.select_part3:
                    if (!mSortType.equals(PRICE_NAVIGATION)) {
                        mPop1Text.setText(CommonUtils.getString(R.string.select_2_3));
                        // 价格逆序
                        mSortType = PRICE_NAVIGATION;
                        refreshData();
                    }
                    break;
                default:
                    break;
            }

        };

        TextView part1 = contentView.findViewById(R.id.select_part1);
        part1.setOnClickListener(onClickListener);
        TextView part2 = contentView.findViewById(R.id.select_part2);
        part2.setOnClickListener(onClickListener);
        TextView part3 = contentView.findViewById(R.id.select_part3);
        part3.setOnClickListener(onClickListener);
        contentView.findViewById(R.id.out).setOnClickListener(onClickListener);
        // 根据当前的文本 显示
        String temp = mPop1Text.getText().toString();
        // If the label matches none of the three option strings, every option keeps its default
        // color.
        if (temp.equals(CommonUtils.getString(R.string.select_2_1))) {
            part1.setTextColor(mContext.getResources().getColor(R.color.color_all_yellow));
            part2.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
            part3.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
        } else if (temp.equals(CommonUtils.getString(R.string.select_2_2))) {
            part1.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
            part2.setTextColor(mContext.getResources().getColor(R.color.color_all_yellow));
            part3.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
        } else if (temp.equals(CommonUtils.getString(R.string.select_2_3))) {
            part1.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
            part2.setTextColor(mContext.getResources().getColor(R.color.main_botton_unselect));
            part3.setTextColor(mContext.getResources().getColor(R.color.color_all_yellow));
        }
        mPop1 = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mShaiXuanCons, 0, 0);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        mAllDealData.clear();
        mAdapter.notifyDataSetChanged();
        mPageNext = 1;
        getData();
    }

    /**
     * The gid is stored at once, even when the filter popup has closed. The game name only reaches
     * the popup field, and only while that popup is showing; mGameName changes when the user
     * confirms with "sure".
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                String searchGameName = data.getStringExtra("gameName");
                mSearchGid = data.getStringExtra("gid");
                if (mGameNameTxt != null)
                    if (mPop3 != null && mPop3.getPopupWindow() != null && mPop3.getPopupWindow().isShowing()) {
                        mGameNameTxt.setText(searchGameName);
                    }
            }
        }
    }

    /**
     * Each setter stores its value and then calls getDataEveryNeed, which may start a reload.
     */
    public void setGameName(String gameName) {
        mGameName = gameName;
        getDataEveryNeed();
    }

    public void setNowParentIsHere(boolean isHere) {
        mIsParentHere = isHere;
        getDataEveryNeed();
    }

    public void setIsSelfHere(boolean isHere) {
        mIsSelfHere = isHere;
        getDataEveryNeed();
    }

    public void setIsFirstHere(boolean isHere) {
        mIsFirstHere = isHere;
        getDataEveryNeed();
    }


    /**
     * 改变筛选 成 选择游戏or服务 有值的状态
     */
    private void resetSxStatus() {
        if (TextUtils.isEmpty(mGameName) && TextUtils.isEmpty(mServer)) {
            mShaiXuanTxt.setTextColor(CommonUtils.getColor(R.color.color_select_3));
            mShaiXuanImg.setImageResource(R.drawable.icon_more_shaixuan);
        } else {
            mShaiXuanTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mShaiXuanImg.setImageResource(R.drawable.icon_more_shaixuan_1);
        }
    }

    /**
     * 弹出更多筛选
     */
    private void showMoreShaiXuan() {
        // Filter popup, prefilled from mGameName and mServer. "sure" copies both fields back and
        // reloads; "reset" clears them and reloads; part_1 opens the game search screen for a
        // result.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_shaixuan, null);
        mGameNameTxt = contentView.findViewById(R.id.game_name);
        EditText serverTxt = contentView.findViewById(R.id.sever_txt);
        mGameNameTxt.setText(mGameName == null ? "" : mGameName);
        serverTxt.setText(mServer == null ? "" : mServer);
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.out: {
                    // 关闭
                    CommonUtils.hideKeyboard(serverTxt);
                    if (null != mPop3)
                        mPop3.dissmiss();
                }
                break;
                case R.id.reset: {
                    // 重置
                    mGameNameTxt.setText("");
                    serverTxt.setText("");
                    // When the game filter is hidden, reset keeps the game name and gid passed in
                    // at construction.
                    if (mShowGameFilter) {
                        mGameName = "";
                        mSearchGid = "";
                    }
                    mServer = "";
                    resetSxStatus();
                    refreshData();
                    CommonUtils.hideKeyboard(serverTxt);
                    if (null != mPop3)
                        mPop3.dissmiss();
                }
                break;
                case R.id.sure: {
                    // 确定
                    mGameName = mGameNameTxt.getText().toString();
                    mServer = serverTxt.getText().toString();
                    resetSxStatus();
                    refreshData();
                    CommonUtils.hideKeyboard(serverTxt);
                    if (null != mPop3)
                        mPop3.dissmiss();
                }
                break;
                case R.id.part_1:
                    CommonUtils.hideKeyboard(serverTxt);
                    // The search screen is started through mFragment with REQUEST_CODE, so its
                    // result reaches onActivityResult.
                    SearchGameFilterActicity.startSelfForFragment(mFragment, mContext, 1, REQUEST_CODE);
                    break;
                default:
                    break;
            }
        };
        // Game selection can be opened only when the game filter is enabled; otherwise the row is
        // hidden and has no listener.
        if (mShowGameFilter) {
            contentView.findViewById(R.id.part_1).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.part_1).setOnClickListener(onClickListener);
        } else {
            contentView.findViewById(R.id.part_1).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.sure).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.reset).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.out).setOnClickListener(onClickListener);
        mPop3 = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(mShaiXuanCons, 0, 0);
    }
}
