/*
 * Publishing screen with two ViewPager2 pages, a picture post at index 0 and a video post at index
 * 1, both built for the game id given to the constructor. setSelect keeps the tab colours, the
 * sliding underline, the pager and mOldPosition in step, whether the change comes from a tab tap
 * or a swipe. Each page has its own send-enabled flag. canSend restyles the button and stores the
 * flag for the current page, and setSelect reapplies that flag on every switch. The send button
 * forwards to the current page's fragment.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyViewPager2Adapter;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.fragment.SendPicFragment;
import com.g07072.gamebox.mvp.fragment.SendVideoFragment;
import com.g07072.gamebox.util.CommonUtils;

/**
 *
 * @description 发布页面
 */
public class SendCircleView extends BaseView {


    @BindView(R.id.viewpager)
    ViewPager2 mViewPager;

    @BindView(R.id.pic_txt)
    TextView mPicTxt;

    @BindView(R.id.video_txt)
    TextView mVideoTxt;

    @BindView(R.id.line)
    View mLineView;

    @BindView(R.id.send_circle)
    TextView mSendBtn;

    private MyViewPager2Adapter mAdapter;
    /**
     * Keys 0 and 1 match the pager positions and the values of mOldPosition.
     */
    private SparseArray<Fragment> mFragments = new SparseArray<>();

    /**
     * Starts at -1 so the first setSelect(0) is not skipped by its early return.
     */
    private int mOldPosition = -1;
    /**
     * Horizontal offset where the underline's last animation ended; the next animation starts from
     * here.
     */
    private float mOldPlace = 0;

    private String mGidStr;

    /**
     * Both flags start false, so the first setSelect(0) shows the send button in its disabled
     * style.
     */
    private boolean mPicEnable=false;
    private boolean mVideoEnable=false;

    public SendCircleView(Context context,String gid) {
        super(context);
        mGidStr=gid;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        mFragments.put(0,SendPicFragment.getInstance(mGidStr));
        mFragments.put(1,SendVideoFragment.getInstance(mGidStr));
        mAdapter=new MyViewPager2Adapter(mActivity,mFragments);
        // The limit equals the page count, so the page not on screen stays created while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setSelect(position);
            }
        });
        setSelect(0);
    }


    private void setSelect(int position){
        // Skips a repeat selection of the page already shown, such as tapping its tab again.
        if (mOldPosition==position){
            return;
        }
        if (position==0){
            mPicTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
            mVideoTxt.setTextColor(CommonUtils.getColor(R.color.color_select_9));
        }else {
            mPicTxt.setTextColor(CommonUtils.getColor(R.color.color_select_9));
            mVideoTxt.setTextColor(CommonUtils.getColor(R.color.color_all_yellow));
        }
        translate(mLineView,position);

        mViewPager.setCurrentItem(position);
        mOldPosition=position;
        if (position==0){
            canSend(mPicEnable);
        }else if (position==1){
            canSend(mVideoEnable);
        }
    }

    /**
     * Moves the underline to 40dp left or right of screen centre, minus 8dp. Example: a 1080px
     * screen with 80dp = 240px and 8dp = 24px gives 540 - 120 - 24 = 396 for page 0 and 540 + 120
     * - 24 = 636 for page 1. fillAfter keeps the line drawn at the end offset, measured from its
     * laid-out position.
     */
    public void translate(View view,int position){
        float end;
        if (position==0){
            end=CommonUtils.getScreenWith(mContext)/2f- CommonUtils.dip2px(mContext,80) /2f;
            end-=CommonUtils.dip2px(mContext,8);
        }else{
            end=CommonUtils.getScreenWith(mContext)/2f+ CommonUtils.dip2px(mContext,80) /2f;
            end-=CommonUtils.dip2px(mContext,8);
        }
        TranslateAnimation animation=new TranslateAnimation(mOldPlace,end,0,0);
        animation.setDuration(200);
        animation.setRepeatCount(0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        mOldPlace=end;
    }

    /**
     * Stores the flag only for page 0 or 1. With mOldPosition still -1, only the button style
     * changes.
     */
    public void canSend(boolean canSend){
        if (canSend){
            mSendBtn.setBackgroundResource(R.drawable.shap_yellow_100);
            mSendBtn.setTextColor(CommonUtils.getColor(R.color.colorWhite));
            if (mOldPosition==0){
                mPicEnable=true;
            }else if (mOldPosition==1){
                mVideoEnable=true;
            }
        }else {
            mSendBtn.setBackgroundResource(R.drawable.shap_noclick_100);
            mSendBtn.setTextColor(CommonUtils.getColor(R.color.color_select_9));
            if (mOldPosition==0){
                mPicEnable=false;
            }else if (mOldPosition==1){
                mVideoEnable=false;
            }
        }
    }

    @OnClick({R.id.top_return,R.id.pic_txt,R.id.video_txt,R.id.send_circle})
    @Override
    public void viewClick(View v) {
        switch (v.getId()){
            case R.id.top_return:
                mActivity.finish();
                break;
            case R.id.pic_txt:
                setSelect(0);
                break;
            case R.id.video_txt:
                setSelect(1);
                break;
            case R.id.send_circle:
                // Sends through the current page's fragment; the casts rely on the keys put in by
                // initData.
                if (mOldPosition==0){
                    ((SendPicFragment)mFragments.get(0)).sendPicCircle();
                }else if (mOldPosition==1){
                    ((SendVideoFragment)mFragments.get(1)).sendVideoCircle();
                }
                break;
        }

    }
}
