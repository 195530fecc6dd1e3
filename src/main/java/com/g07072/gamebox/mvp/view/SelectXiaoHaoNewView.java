/*
 * Shows one game's image and name above a list of XiaohaoNewBean items for game mGid, and lets the
 * user reveal a row's money or go on to sell that row. initData sets up the adapter and asks the
 * presenter for the list, which returns through getXiaoHaoListSuccess. Each row has two click
 * targets, and both call mPresenter.getPayMoney; the isCanSale flag decides what
 * getPayMoneySuccess does with the answer. On the eye icon (false) it stores the money and flips
 * isShow; on the bottom area (true) it opens MyXiaoHaoSellActivity only when money reaches
 * needMoney. setPresenter must run before initData, and every callback changes the shared mListUse
 * and then refreshes mAdapter.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MySelectXiaoHaoAdapter;
import com.g07072.gamebox.bean.XiaohaoNewBean;
import com.g07072.gamebox.mvp.activity.MyXiaoHaoSellActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SelectXiaoHaoNewContract;
import com.g07072.gamebox.mvp.presenter.SelectXiaoHaoNewPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectXiaoHaoNewView extends BaseView implements SelectXiaoHaoNewContract.View {
    @BindView(R.id.img)
    SynthesizedImageView mImg;
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    private SelectXiaoHaoNewPresenter mPresenter;
    private String mGid;
    private String mGameImgStr;
    private String mGameNameStr;
    private MySelectXiaoHaoAdapter mAdapter;
    /**
     * The adapter gets this exact list object, so it is only cleared and refilled in place and
     * never reassigned; otherwise the adapter would keep showing the old list.
     */
    private List<XiaohaoNewBean.Item> mListUse = new ArrayList<>();
    private LinearLayout mLinNoData;
    private TextView mEmptyTxt;

    /**
     * The three strings are only stored here and used later; initData shows "" when name is null.
     */
    public SelectXiaoHaoNewView(Context context, String gid, String name, String img) {
        super(context);
        mGid=gid;
        mGameNameStr=name;
        mGameImgStr=img;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SelectXiaoHaoNewPresenter) presenter;
    }

    @Override
    public void initData() {
        //设置圆角
        mImg.setRadius(CommonUtils.dip2px(mContext, 8));
        // default_img is shown while the image loads and again if loading fails.
        Glide.with(mContext)
                .load(mGameImgStr)
                .error(R.drawable.default_img)
                .placeholder(R.drawable.default_img)
                .into(mImg);

        mGameName.setText(mGameNameStr != null ? mGameNameStr : "");


        mAdapter = new MySelectXiaoHaoAdapter(mListUse);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Only views whose ids are registered here reach the child click listener below, so a new
        // clickable view in a row needs its id added.
        mAdapter.addChildClickViewIds(R.id.eye_img,R.id.const_bottom);
        mRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.eye_img:{
                    //显示眼睛
                    XiaohaoNewBean.Item item = mListUse.get(position);
                    if (item==null){
                        showToast("获取小号数据失败");
                        return;
                    }

                    // The first time a hidden row is opened its money is empty, so it goes to the
                    // server, and getPayMoneySuccess stores the money and flips isShow. Later
                    // toggles have the money cached and switch locally without a request.
                    if (!item.isShow()){
                        if (TextUtils.isEmpty(item.getMoney())){
                            //获取余额
                            mPresenter.getPayMoney(mGid,item.getUsername(),position,false);

                        }else {

                            mListUse.get(position).setShow(true);
                            ((ImageView)view).setImageResource(R.drawable.icon_eye_open);
                            mAdapter.notifyDataSetChanged();

                        }
                    }else {
                        mListUse.get(position).setShow(false);
                        ((ImageView)view).setImageResource(R.drawable.icon_eye_close);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
                // Selling always asks for a fresh figure with isCanSale true, even when a money
                // value is already cached, because the limit check needs needMoney from the
                // presenter.
                case R.id.const_bottom:{
                    XiaohaoNewBean.Item item=mListUse.get(position);
                    if (item==null){
                        showToast("获取小号信息失败，请稍后重试");
                        return;
                    }
                    //出售前先获取充值金额
                    mPresenter.getPayMoney(mGid,item.getUsername(),position,true);
                }
                break;
            }
        });

        // Requested last so that mAdapter already exists when getXiaoHaoListSuccess calls
        // notifyDataSetChanged.
        mPresenter.getXiaoHaoList(mGid);

    }
    /**
     * The ViewStub is found only until its first inflate, because inflating replaces it in the
     * hierarchy. Later calls get null, skip inflating, and reuse the cached no-data views.
     */
    private void showNoData(boolean isShow) {
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }

        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (mEmptyTxt == null) {
            mEmptyTxt = mView.findViewById(R.id.empty_txt);
        }
        mEmptyTxt.setText("暂无小号可出售");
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

    @Override
    public void getXiaoHaoListSuccess(List<XiaohaoNewBean.Item> listData) {
        // A null or empty listData leaves mListUse empty, and the branch below then shows the
        // no-data layout instead of the list.
        mListUse.clear();
        if (listData!=null&&listData.size()>0){
            mListUse.addAll(listData);
        }
        if (mListUse.size()>0){
            showNoData(false);
        }else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Passes type 1, the game info and the chosen item's nickname, username and id to the sell
     * screen, then finishes this activity.
     */
    private void nextStep(XiaohaoNewBean.Item item) {
        if (item==null){
            showToast("获取小号信息失败，请稍后重试");
            return;
        }
        MyXiaoHaoSellActivity.startSelf(mContext, 1, mGid, mGameImgStr, mGameNameStr,item.getNickname(), item.getUsername(), item.getId());
        mActivity.finish();
    }

    @Override
    public void getPayMoneySuccess(double money, double needMoney, int position,boolean isCanSale) {
        // The money is stored as text, so 12.5 becomes "12.5". Because the value is no longer
        // empty, the next eye click toggles locally.
        mListUse.get(position).setMoney(money+"");
        if (!isCanSale){
            if (!mListUse.get(position).isShow()){
                mListUse.get(position).setShow(true);
            }else {
                mListUse.get(position).setShow(false);
            }
            mAdapter.notifyDataSetChanged();
            return;
        }else {
            // For example, money 30 and needMoney 50 show a toast with "50.00" and stop; money 50
            // goes on to nextStep.
            if (money<needMoney){
                showToast("累计充值未满"+String.format("%.2f",needMoney)+"元，禁止出售！");
                return;
            }
            nextStep(mListUse.get(position));
        }
    }
}
