/*
 * Lets the user pick one XiaoHaoBean item for game mGameId and recycle it. initData asks for the
 * list and sets up a single-selection list. The btn click passes a fast-click guard and a
 * ShiMingUtils check, then goes to sureClick and RecycleAccountDialog. The dialog calls back
 * recycleXiaoHao through BtnLister, which calls presenter.recycleAccount, and the reply arrives in
 * recycleAccountSuccess. That method shows a result dialog or a toast, dismisses the account
 * dialog and removes the selected row. mSelectPosition links these steps, and -1 means nothing is
 * selected.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.SelectXiaoHaoAdapter;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.RecycleBean;
import com.g07072.gamebox.bean.XiaoHaoBean;
import com.g07072.gamebox.dialog.RecycleAccountDialog;
import com.g07072.gamebox.dialog.RecycleResultDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SelectXiaoHaoContract;
import com.g07072.gamebox.mvp.presenter.SelectXiaoHaoPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.ShiMingUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectXiaoHaoView extends BaseView implements SelectXiaoHaoContract.View, RecycleAccountDialog.BtnLister {
    @BindView(R.id.recycle)
    RecyclerView mRecycler;
    @BindView(R.id.image_game)
    SynthesizedImageView mGameImg;
    @BindView(R.id.text_game)
    TextView mGameTxt;
    private String mGameId;
    private String mGameName;
    private String mGamePic;
    private SelectXiaoHaoPresenter mPresenter;
    private SelectXiaoHaoAdapter mAdapter;
    private List<XiaoHaoBean.Item> mListUse = new ArrayList<>();
    private RecycleAccountDialog mDialog;
    private FragmentManager mFragmentManager;
    private RecycleResultDialog mResultDialog;
    /**
     * -1 means no row is selected; it is set by a row tap and reset to -1 after a recycled row is
     * removed.
     */
    private int mSelectPosition = -1;
    private LinearLayout mLinNoData;

    public SelectXiaoHaoView(Context context, String gameId, String gameName, String gamePic) {
        super(context);
        mGameId = gameId;
        mGameName = gameName;
        mGamePic = gamePic;
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SelectXiaoHaoPresenter) presenter;
    }

    @Override
    public void initData() {
        mGameImg.setRadius(CommonUtils.dip2px(mContext, 8));
        mFragmentManager = mActivity.getSupportFragmentManager();
        if (!TextUtils.isEmpty(mGamePic)) {
            GlideUtils.loadImg(mContext, mGameImg, mGamePic, R.drawable.default_head);
        } else {
            mGameImg.setImageResource(R.drawable.default_head);
        }
        mGameTxt.setText(mGameName != null ? mGameName : "");

        // With an empty game id no request is made, so the list stays empty and the no-data layout
        // is never shown.
        if (!TextUtils.isEmpty(mGameId)) {
            //获取可以回收的小号
            mPresenter.getSelectGameXh(mGameId, true);
        }
        initRecycle();
    }

    private void initRecycle() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        mAdapter = new SelectXiaoHaoAdapter(mListUse);
        mRecycler.setAdapter(mAdapter);
        // Single selection: every non-null item is marked selected only if its index equals the
        // tapped position. For example, tapping row 2 of 4 clears rows 0, 1 and 3.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectPosition = position;
            for (int i = 0; i < mListUse.size(); i++) {
                XiaoHaoBean.Item item = mListUse.get(i);
                if (item != null) {
                    if (i == position) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
            }

            mAdapter.notifyDataSetChanged();
        });
    }

    private void showNoData(boolean isShow) {
        ViewStub viewStub = mView.findViewById(R.id.viewstub);
        if (viewStub != null) {
            viewStub.inflate();
        }

        if (mLinNoData == null) {
            mLinNoData = mView.findViewById(R.id.lin_nodata);
        }
        if (isShow) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn})
    @Override
    public void viewClick(View v) {
        if (v.getId() == R.id.btn) {
            // Returns early whenever CommonUtils.isFastClick reports false, so repeated taps do
            // not open the check or the dialog twice.
            if (!CommonUtils.isFastClick()) {
                return;
            }
            // The flow goes on to sureClick only through hasShiMing; hasNoShiMing does nothing
            // here.
            ShiMingUtils.checkShiMing(mActivity, this, null, true, true, new ShiMingUtils.ShiMingCallBack() {
                @Override
                public void hasShiMing(CheckShiMingBean bean) {
                    //已实名，直接弹框
                    sureClick();
                }

                @Override
                public void hasNoShiMing(CheckShiMingBean bean) {

                }
            });

        }
    }

    @Override
    public void getSelectGameXhSuccess(XiaoHaoBean bean) {
        mListUse.clear();
        // A null or empty success list shows the no-data layout; otherwise the list is shown and
        // filled.
        if (bean.getSuccess() != null && bean.getSuccess().size() > 0) {
            showNoData(false);
            mListUse.addAll(bean.getSuccess());
        } else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void recycleAccountSuccess(RecycleBean bean) {
        //回收成功
        if (bean!=null&&bean.getSuccess()!=null&&!TextUtils.isEmpty(bean.getSuccess().getMoney())&&!bean.getSuccess().getMoney().equals("0")){
            //有回收的钱,弹框
            recycleResultDialogShow(bean);
        }else {
            CommonUtils.showToast("回收成功");
        }
        if (mDialog!=null){
            mDialog.dismiss();
        }

        // The bounds check keeps a stale or -1 position from throwing. The item is removed by
        // object and the selection is cleared, so the next recycle needs a new tap.
        if (mSelectPosition>=0&&mListUse.size()>mSelectPosition){
            //移除已回收的选中项
            XiaoHaoBean.Item item=mListUse.get(mSelectPosition);
            mListUse.remove(item);
            mSelectPosition=-1;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops with a toast until a row has been tapped, because recycleDialogShow indexes mListUse
     * with mSelectPosition.
     */
    private void sureClick() {
        if (mSelectPosition == -1) {
            showToast("请选择回收小号");
            return;
        }

        recycleDialogShow();


    }

    /**
     * djq comes from the selected item, or "" when it is empty, and is passed as "djq_num". The
     * dialog instance is reused, its arguments are replaced on each call, and the isAdded check
     * keeps it from being shown twice.
     */
    private void recycleDialogShow() {
        String djq="";
        XiaoHaoBean.Item item=mListUse.get(mSelectPosition);
        if (item!=null&&!TextUtils.isEmpty(item.getDjq())){
            djq=item.getDjq();
        }

        if (mDialog == null) {
            mDialog = new RecycleAccountDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("djq_num", djq);
        mDialog.setArguments(bundle);
        mDialog.setLister(this);
        if (!mDialog.isAdded()) {
            mDialog.show(mFragmentManager, "needKonew");
        }
    }


    /**
     * Reuses one result dialog, passes the whole RecycleBean as the "data" parcelable and skips
     * show when the dialog is already added.
     */
    private void recycleResultDialogShow(RecycleBean bean) {
        if (mResultDialog == null) {
            mResultDialog = new RecycleResultDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        mResultDialog.setArguments(bundle);
        if (!mResultDialog.isAdded()) {
            mResultDialog.show(mFragmentManager, "recycleRelut");
        }
    }


    @Override
    public void recycleXiaoHao(String idcardNum, String realName) {
        XiaoHaoBean.Item item=mListUse.get(mSelectPosition);
        if (item==null){
            return;
        }
        mPresenter.recycleAccount(mGameId, item.getXiaohao_id(),  realName,idcardNum);
    }
}
