/*
 * Shows a game's overview tab: text sections from a game-detail bean, and up to four recommended
 * games fetched for the game id given at construction. setAllData shows or hides each text section
 * depending on whether its string is empty. getData asks the presenter for recommendations, and
 * getGameTuiJianSuccess copies the returned list into mListUse and fills the four fixed slots in
 * list order. viewClick reads mListUse by slot index, so it relies on that list having been filled
 * before a slot is shown. setPresenter must receive a GameInfoPresenter before getData is called.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ChangeGameResult;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.mvp.activity.GameInfosActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GameInfoContract;
import com.g07072.gamebox.mvp.presenter.GameInfoPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;
import java.util.List;

//游戏概述
public class GameInfo1View extends BaseView implements GameInfoContract.View {

    @BindView(R.id.des_group)
    Group mDesGroup;
    @BindView(R.id.fuli_group)
    Group mFuliGroup;
    @BindView(R.id.fanli_group)
    Group mFanliGroup;
    @BindView(R.id.vip_group)
    Group mVipGroup;

    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.fuli_content)
    TextView mFuliTxt;
    @BindView(R.id.fanli_content)
    TextView mFanliTxt;
    @BindView(R.id.vip_content)
    TextView mVipTxt;

    @BindView(R.id.tuijian_lin)
    ConstraintLayout mTuiJianCons;
    @BindView(R.id.game_detail_game1)
    LinearLayout mGameLin1;
    @BindView(R.id.game_detail_game2)
    LinearLayout mGameLin2;
    @BindView(R.id.game_detail_game3)
    LinearLayout mGameLin3;
    @BindView(R.id.game_detail_game4)
    LinearLayout mGameLin4;
    @BindView(R.id.game_icon1)
    SynthesizedImageView mGameIcon1;
    @BindView(R.id.game_icon2)
    SynthesizedImageView mGameIcon2;
    @BindView(R.id.game_icon3)
    SynthesizedImageView mGameIcon3;
    @BindView(R.id.game_icon4)
    SynthesizedImageView mGameIcon4;
    @BindView(R.id.gamename1)
    TextView mGameTxt1;
    @BindView(R.id.gamename2)
    TextView mGameTxt2;
    @BindView(R.id.gamename3)
    TextView mGameTxt3;
    @BindView(R.id.gamename4)
    TextView mGameTxt4;

    /**
     * Set only by setPresenter; getData dereferences it, so calling getData before setPresenter
     * throws a NullPointerException.
     */
    private GameInfoPresenter mPresenter;

    /**
     * Holds the last non-empty recommendation list in slot order, where slot n maps to element n;
     * a null or empty reply leaves it unchanged.
     */
    private List<ChangeGameResult> mListUse = new ArrayList<>();

    /**
     * Game id passed to the presenter when recommendations are requested.
     */
    private String mGid;

    public GameInfo1View(Context context, String gid) {
        super(context);
        this.mGid = gid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a GameInfoPresenter.
        mPresenter = (GameInfoPresenter) presenter;
    }

    @Override
    public void initData() {
        // Each of the four icons gets the same 8dp corner radius, converted to pixels for the
        // current screen density.
        mGameIcon1.setRadius(CommonUtils.dip2px(mContext,8));
        mGameIcon2.setRadius(CommonUtils.dip2px(mContext,8));
        mGameIcon3.setRadius(CommonUtils.dip2px(mContext,8));
        mGameIcon4.setRadius(CommonUtils.dip2px(mContext,8));
    }

    public void getData(){
        // Nothing is returned here; the slots change only when getGameTuiJianSuccess is called
        // with a list.
        mPresenter.getGameTuiJian(mGid);
    }

    @OnClick({R.id.game_detail_game1,R.id.game_detail_game2,R.id.game_detail_game3,
    R.id.game_detail_game4})
    @Override
    public void viewClick(View view) {
        // A slot is visible only when the list had more entries than its index, e.g. the third
        // slot needs at least three, so get(index) is in range for a click on a shown slot.
        switch (view.getId()){
            case R.id.game_detail_game1:
                GameInfosActivity.startSelf(mContext,mListUse.get(0).getId());
                // Finishing the current screen after starting the chosen game's screen keeps one
                // detail screen open instead of stacking them.
                mActivity.finish();
                break;
            case R.id.game_detail_game2:
                GameInfosActivity.startSelf(mContext,mListUse.get(1).getId());
                mActivity.finish();
                break;
            case R.id.game_detail_game3:
                GameInfosActivity.startSelf(mContext,mListUse.get(2).getId());
                mActivity.finish();
                break;
            case R.id.game_detail_game4:
                GameInfosActivity.startSelf(mContext,mListUse.get(3).getId());
                mActivity.finish();
                break;
        }
    }

    public void setAllData(GameDetail.CBean cBean) {
        // A null bean changes nothing, so each section keeps whatever visibility it had before.
        if (cBean != null) {

            // TextUtils.isEmpty is true for both null and "", so a missing excerpt hides the whole
            // group, not only the text.
            if (!TextUtils.isEmpty(cBean.getExcerpt())) {
                mDesGroup.setVisibility(View.VISIBLE);
                mDes.setText(cBean.getExcerpt());
            } else {
                mDesGroup.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cBean.getBox_content())) {
                mFuliGroup.setVisibility(View.VISIBLE);
                mFuliTxt.setText(cBean.getBox_content());
            } else {
                mFuliGroup.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cBean.getFanli())) {
                mFanliGroup.setVisibility(View.VISIBLE);
                mFanliTxt.setText(cBean.getFanli());
            } else {
                mFanliGroup.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cBean.getVip())) {
                mVipGroup.setVisibility(View.VISIBLE);
                mVipTxt.setText(cBean.getVip());
            } else {
                mVipGroup.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void getGameTuiJianSuccess(List<ChangeGameResult> list) {
        if (list != null &&list.size() != 0){
            mListUse.clear();
            mListUse.addAll(list);
            mTuiJianCons.setVisibility(View.VISIBLE);
            // All four slots are hidden first because an earlier, longer list may have left them
            // visible; e.g. after a list of four and then one of two, slots 3 and 4 would
            // otherwise still show the old games.
            mGameLin1.setVisibility(View.GONE);
            mGameLin2.setVisibility(View.GONE);
            mGameLin3.setVisibility(View.GONE);
            mGameLin4.setVisibility(View.GONE);
            // Only indexes 0 to 3 have a slot, so a list of six shows four games while mListUse
            // still keeps all six.
            for (int i = 0; i < list.size(); i++) {
                ChangeGameResult result = list.get(i);
                if (i == 0){
                    mGameLin1.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mActivity,mGameIcon1,result.getPic1(),R.drawable.default_img);
                    // A null game name becomes "", so the slot does not keep a name left from a
                    // previous list.
                    mGameTxt1.setText(result.getGamename() == null ? "" : result.getGamename());
                }
                if (i == 1){
                    mGameLin2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mContext,mGameIcon2,result.getPic1(),R.drawable.default_img);
                    mGameTxt2.setText(result.getGamename() == null ? "" : result.getGamename());
                }
                if (i == 2){
                    mGameLin3.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mContext,mGameIcon3,result.getPic1(),R.drawable.default_img);
                    mGameTxt3.setText(result.getGamename() == null ? "" : result.getGamename());
                }
                if (i == 3){
                    mGameLin4.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(mContext,mGameIcon4,result.getPic1(),R.drawable.default_img);
                    mGameTxt4.setText(result.getGamename() == null ? "" : result.getGamename());
                }
            }
        }else {
            // The whole recommendation block is hidden, but mListUse keeps the previous entries.
            mTuiJianCons.setVisibility(View.GONE);
        }
    }
}
