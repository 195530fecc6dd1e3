/*
 * Shows the comments for one video in a bottom sheet, with an input box for writing a new comment.
 * The dialog does no network work itself. Loading pages, posting and liking are handed to the
 * GetDataLister set through setLister, and the host pushes results back through setData,
 * likeSuccess and commentVideoReturn. mPageNext is shared by the refresh, load-more and setData
 * paths. mListUse is the list CommentAdapter renders, so it is cleared and refilled in place.
 * setLister must be called before onActivityCreated, because the autoRefresh there calls the
 * listener at once.
 */
package com.g07072.gamebox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.CommentAdapter;
import com.g07072.gamebox.bean.VideoCommentBean;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;

//视频评论弹窗
public class VideoCommentNewDialog extends DialogFragment {
    private Context mContext;
    private LayoutInflater mInflater;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private View mRootView;
    private CommentAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; it is only mutated in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<VideoCommentBean.Iteam> mListUse = new ArrayList<>();
    @BindView(R.id.head)
    SynthesizedImageView mHead;
    @BindView(R.id.content)
    EditText mContent;

    private String mVideoId;
    /**
     * Next page to request; 1 means the list is at its start, and only setData moves it forward.
     */
    private int mPageNext = 1;
    /**
     * Found only after showNoData has inflated the ViewStub.
     */
    private LinearLayout mLinNoData;
    private GetDataLister mGetDataLister;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_soft);
        mRootView = mInflater.inflate(R.layout.dialog_video_comment_new, null, false);
        dialog.setContentView(mRootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Two thirds of the screen height, e.g. a 1920 px screen gives 1280 px.
        lp.height = CommonUtils.getScreenHeight(mContext) * 2 / 3;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come after onCreateDialog has inflated mRootView; the @BindView fields are null
        // until this call.
        ButterKnife.bind(this, mRootView);
        mHead.setRadius(CommonUtils.dip2px(mContext, 80));
        GlideUtils.loadImg(mContext, mHead, Constant.mHeadImgUrl, R.drawable.default_head);
        // Expects arguments built with getBundle; without any arguments getArguments() returns
        // null and this line throws.
        mVideoId = getArguments().getString("id");
        mPageNext = 1;
        mListUse.clear();
        mAdapter = new CommentAdapter(mContext, mListUse);
        mAdapter.addChildClickViewIds(R.id.zan_img);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycle.setAdapter(mAdapter);
        // The position indexes mListUse directly, the same list the adapter displays.
        mAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            if (itemView.getId() == R.id.zan_img) {
                VideoCommentBean.Iteam iteam = mListUse.get(position);
                if (iteam != null) {
                    // The position is passed along so that a later likeSuccess call can update the
                    // same row.
                    mGetDataLister.commentLike(iteam.getId(), position);
                } else {
                    CommonUtils.showToast("出现错误，请稍后重试");
                }
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNext = 1;
                mGetDataLister.getCommentData(mVideoId, mPageNext, mRefresh);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While mPageNext is 1, no page has returned items yet or a refresh has just reset
                // it. Load-more is therefore ended at once instead of requesting page 1 again.
                if (mPageNext == 1) {
                    CommonUtils.refreshComplete(2, mRefresh);
                    return;
                } else {
                    mGetDataLister.getCommentData(mVideoId, mPageNext, mRefresh);
                }
            }
        });
        // Fires the refresh listener above, which requests page 1.
        mRefresh.autoRefresh();
    }

    public void setLister(GetDataLister lister) {
        this.mGetDataLister = lister;
    }

    /**
     * A ViewStub can be inflated only once, and afterwards findViewById no longer finds the stub
     * id. The null check lets repeat calls reuse the already inflated lin_nodata.
     */
    private void showNoData(boolean show) {
        ViewStub viewStub = mRootView.findViewById(R.id.viewstub);
        if (viewStub != null) viewStub.inflate();
        mLinNoData = mRootView.findViewById(R.id.lin_nodata);
        if (show) {
            mLinNoData.setVisibility(View.VISIBLE);
            mRecycle.setVisibility(View.GONE);
        } else {
            mLinNoData.setVisibility(View.GONE);
            mRecycle.setVisibility(View.VISIBLE);
        }
    }

    public static Bundle getBundle(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        return bundle;
    }

    /**
     * Clears the input and reloads page 1. The null refresh layout means no pull-to-refresh
     * indicator is driven by this reload.
     */
    public void commentVideoReturn(String content, String commentId) {
        mPageNext = 1;
        mContent.setText("");
        mGetDataLister.getCommentData(mVideoId, mPageNext, null);
    }

    /**
     * Page 1 replaces the list and later pages append to it. mPageNext becomes pageNext + 1 only
     * when items arrive, so an empty page leaves it unchanged. For example, setData with 10 items
     * and page 2 appends them and sets mPageNext to 3. The empty view shows whenever the merged
     * list ends up empty.
     */
    public void setData(ArrayList<VideoCommentBean.Iteam> listData, int pageNext) {
        if (pageNext == 1) {
            mListUse.clear();
        }
        if (listData != null && listData.size() > 0) {
            mPageNext = pageNext + 1;
            mListUse.addAll(listData);
        }
        if (mListUse.size() > 0) {
            showNoData(false);
        } else {
            showNoData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the row liked and raises its count, which is stored as a string, e.g. "5" becomes "6".
     * Any exception, such as a bad position or a non-numeric count, is caught and printed.
     */
    public void likeSuccess(int position) {
        try {
            VideoCommentBean.Iteam iteam = mListUse.get(position);
            iteam.setIs_likes(1);
            iteam.setGood((Integer.parseInt(iteam.getGood()) + 1) + "");
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send() {
        String commit = mContent.getText().toString();
        // Trimming makes whitespace-only input count as empty.
        if (TextUtils.isEmpty(commit.trim())) {
            CommonUtils.showToast("请输入评论内容");
            return;
        }
        mGetDataLister.commentVideo(commit, mVideoId);
        // The cast requires the dialog to be attached to an Activity.
        CommonUtils.hideKeyboard((Activity) mContext);
    }

    @OnClick({R.id.img_arrow, R.id.btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_arrow:
                dismiss();
                break;
            case R.id.btn:
                // Sends only when isFastClick returns true; otherwise a toast asks the user to
                // slow down.
                if (CommonUtils.isFastClick()) {
                    send();
                } else {
                    CommonUtils.showToast("您点的太快了，我都跟不上了");
                }
                break;
        }
    }

    /**
     * Requests the dialog hands to its host. getCommentData also passes the page number and the
     * refresh layout, which is null when called from commentVideoReturn.
     */
    public interface GetDataLister {
        void commentLike(String commentId, int commentPosition);

        void getCommentData(String videoId, int page, SmartRefreshLayout refreshLayout);

        void commentVideo(String content, String videoId);
    }
}
