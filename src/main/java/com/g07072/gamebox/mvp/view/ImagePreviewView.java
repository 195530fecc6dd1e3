/*
 * Shows images full screen: each URL passed to the constructor becomes one inflated page in a
 * ViewPager. Each page has a pinch-zoom image that closes the screen when tapped and a download
 * button. initData binds the views, builds the pages, adds position dots only when there are two
 * or more images, and opens the pager at the start position. Page changes move the selected dot.
 * Downloads run on a plain thread and report back through MyHandle, which shows the result and
 * hides the loading view.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ImgPreviewAdapter;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.weight.PinchImageView;
import com.tencent.qcloud.tim.uikit.utils.OutInnerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ImagePreviewView extends BaseView implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.dot_lin)
    LinearLayout mDotLin;

    private ArrayList<ImageView> mDots = new ArrayList<ImageView>();
    private ArrayList<String> mImags = new ArrayList<>();
    private ArrayList<View> mViews = new ArrayList<>();
    private int mPosition;
    private ImgPreviewAdapter mAdapter;
    private MyHandle mMyHandle;

    private final int mMinDelayTime = 500;
    private long mLastClickTime;

    public ImagePreviewView(Context context, ArrayList<String> mData, int mPosition) {
        super(context);
        mImags.clear();
        // A null or empty list leaves mImags empty, so no pages or dots are built.
        if(mData != null && mData.size() > 0)
            mImags.addAll(mData);
        this.mPosition = mPosition;
    }

    @Override
    public void initData() {
        // Binding comes first because initDot writes into mDotLin and the next lines use
        // mViewpager.
        ButterKnife.bind(this, mView);
        initPagerView();
        if(mImags.size() > 1)
            initDot();
        mAdapter = new ImgPreviewAdapter(mContext, mViews);
        mViewpager.setAdapter(mAdapter);
        // A limit equal to the page count asks the pager to keep every inflated page around rather
        // than recreating pages on swipe.
        mViewpager.setOffscreenPageLimit(mViews.size());
        mViewpager.setOnPageChangeListener(this);
        mViewpager.setCurrentItem(mPosition);
    }

    /**
     * Returns true when less than mMinDelayTime (500 ms) has passed since the previous call, and
     * records the time on every call. For calls at 1000, 1300 and 1900 ms, the call at 1300
     * returns true and the call at 1900 returns false.
     */
    public boolean isFastClick() {
        long curTime = System.currentTimeMillis();
        boolean isClick;
        isClick = (curTime - mLastClickTime) < mMinDelayTime;
        mLastClickTime = curTime;
        return isClick;
    }

    private void initPagerView() {
        mViews.clear();
        for (int i=0; i < mImags.size(); i++) {
            String url = mImags.get(i);
            final View mPagerView = mInflater.inflate(R.layout.item_imag_preview, null);
            PinchImageView mPic = mPagerView.findViewById(R.id.img);

            ImageView mDown = mPagerView.findViewById(R.id.img_down);
            mPic.setOnClickListener(v -> {
                mActivity.finish();
            });
            mDown.setOnClickListener(v -> {
                //下载图片判断
                if(TextUtils.isEmpty(url)) {
                    showToast("获取图片资源失败，请稍后重试");
                    return;
                }
                // The download starts only when CommonUtils.isFastClick() returns true; this
                // class's own isFastClick is not the one used here.
                if(CommonUtils.isFastClick()) {
                    showLoadingView("下载中");
                    // The handler is created lazily on the click, which runs on the main thread,
                    // so the worker thread's messages are handled there.
                    if(mMyHandle == null)
                        mMyHandle = new MyHandle(this);
                    new Thread(() -> {
                        // A null bitmap and a failed gallery save both produce the failure text.
                        Bitmap mBitmap = OutInnerUtils.url2Bitmap(url);
                        Message msg = Message.obtain();
                        if(mBitmap == null) {
                            msg.obj = "下载失败，请稍后重试";
                        }else {
                            boolean mBl = OutInnerUtils.saveBitmap2Gallery(mContext, mBitmap);
                            if(mBl) {
                                msg.obj = "下载成功";
                            }else {
                                msg.obj = "下载失败，请稍后重试";
                            }
                        }
                        mMyHandle.sendMessage(msg);
                    }).start();
                }
            });


            GlideUtils.loadImgWith(mContext, mPic, url != null ? url : "", 0, CommonUtils.getScreenWith(mContext), Integer.MIN_VALUE);

            mViews.add(mPagerView);
        }
    }

    public static class MyHandle extends Handler {
        /**
         * The weak reference lets the view be collected while a download runs; a message that
         * arrives after that is dropped.
         */
        WeakReference<BaseView> mWeak;
        public MyHandle(BaseView mOwner){
            mWeak = new WeakReference<BaseView>(mOwner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseView mView = mWeak.get();
            if(mView == null) return;
            // The toast appears only when the message carries text; the loading view is dismissed
            // either way.
            if(msg != null && msg.obj != null)
                mView.showToast((String) msg.obj);
            mView.dismissLoadingView();
        }
    }

    private void initDot() {
        if(mDots.size() > 0)
            mDots.clear();

        if(mDotLin.getChildCount() != 0)
            mDotLin.removeAllViews();

        for (int i = 0; i < mImags.size(); i++) {
            ImageView mDot = new ImageView(mContext);
            //dot 容器控间

            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(mContext, 8), CommonUtils.dip2px(mContext, 8));
            // Each inner side gets 4.5 dp, so neighbouring dots sit 9 dp apart. With three dots,
            // dot 0 has only a right margin, dot 2 only a left margin and dot 1 both.
            if(i == 0)
                mParams.rightMargin = CommonUtils.dip2px(mContext, 4.5f);
            else if(i == mImags.size()-1)
                mParams.leftMargin = CommonUtils.dip2px(mContext, 4.5f);
            else {
                mParams.leftMargin = CommonUtils.dip2px(mContext, 4.5f);
                mParams.rightMargin = CommonUtils.dip2px(mContext, 4.5f);
            }
            mDots.add(mDot);
            mDot.setImageResource(R.drawable.shap_yd_final);
            mDotLin.addView(mDot, mParams);
        }

        // A start position past the last dot falls back to selecting the first dot.
        if(mDots.size() > mPosition)
            mDots.get(mPosition).setSelected(true);
        else
            mDots.get(0).setSelected(true);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one dot ends up selected; with a single image mDots is empty and the loop does
        // nothing.
        for(int j = 0; j < mDots.size(); j++) {
            if(position == j)
                mDots.get(j).setSelected(true);
            else
                mDots.get(j).setSelected(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    @OnClick({R.id.top_return})
    public void viewClick(View view) {
        if(view.getId() == R.id.top_return) {
            mActivity.finish();
        }
    }
}
