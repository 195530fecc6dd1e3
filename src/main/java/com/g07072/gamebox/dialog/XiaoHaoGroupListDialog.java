/*
 * Shows the chat groups the user has joined in a bottom sheet, placing the current group, if one
 * is given, first. Group data arrives asynchronously from TxImUtils. getGroupList builds mListUse
 * from the joined list. It falls back to getNowGroupInfo when the current group is not among the
 * joined groups, or when the joined list is empty or fails to load. Adapter updates are posted
 * through MainHandler. Taps go to the ClikLister set by setLister: an item tap calls
 * shareDetailGroup and dismisses, and the join text calls joinDetailGroup.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GroupListAdapter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.ToastUtil;
import com.g07072.gamebox.util.TxImUtils;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class XiaoHaoGroupListDialog extends DialogFragment {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mRootView;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    private GroupListAdapter mAdapter;
    private List<V2TIMGroupInfo> mListUse = new ArrayList<>();
    private String mNowGroupId;
    /**
     * Joined groups from the last successful fetch, with the current group removed;
     * getNowGroupInfo appends these after the fetched current group.
     */
    private List<V2TIMGroupInfo> mHasJoinList;
    private ClikLister mClikLister;

    public static Bundle getBundle(String nowGroupId) {
        Bundle bundle = new Bundle();
        bundle.putString("nowGroupId", nowGroupId);
        return bundle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_pys_2);
        mRootView = mInflater.inflate(R.layout.dialog_group_list, null, false);
        dialog.setContentView(mRootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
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
        ButterKnife.bind(this, mRootView);
        // Empty or null means there is no current group, and the list is then only the joined
        // groups.
        mNowGroupId = getArguments().getString("nowGroupId");
        mAdapter = new GroupListAdapter(mListUse);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter.addChildClickViewIds(R.id.join_txt);
        mRecyclerView.setAdapter(mAdapter);
        getGroupList();

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            V2TIMGroupInfo data = mListUse.get(position);
            if (mClikLister != null && data != null && !TextUtils.isEmpty(data.getGroupID())) {
                // Any group other than the current one can be shared. The current group can be
                // shared only when mAdapter.getHasJoin() is true. For example, with current group
                // "A" and getHasJoin false, tapping A shows the join prompt while tapping B shares
                // B.
                if (TextUtils.isEmpty(mNowGroupId) || !mNowGroupId.equals(data.getGroupID()) || mAdapter.getHasJoin()) {
                    mClikLister.shareDetailGroup(data.getGroupID(), data.getFaceUrl(), data.getGroupName());
                    dismiss();
                } else {
                    ToastUtil.toastShort("请先加入群聊");
                }
            } else {
                ToastUtil.toastShort("获取群聊信息失败，请稍后重试");
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            V2TIMGroupInfo data = mListUse.get(position);
            if (mClikLister != null && data != null && !TextUtils.isEmpty(data.getGroupID())) {
                mClikLister.joinDetailGroup(data.getGroupID());
            } else {
                ToastUtil.toastShort("获取群聊信息失败，请稍后重试");
            }
        });
    }

    private void getGroupList() {
        // Cleared before the fetch so that a rebuilt list does not duplicate earlier entries.
        mListUse.clear();
        TxImUtils.getInstance().getJoinGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                // Kept in a field so that getNowGroupInfo can append it after the current group.
                mHasJoinList = v2TIMGroupInfos;
                if (mHasJoinList != null && mHasJoinList.size() > 0) {
                    if (!TextUtils.isEmpty(mNowGroupId)) {
                        V2TIMGroupInfo nowGroup = null;
                        for (V2TIMGroupInfo dtx : mHasJoinList) {
                            if (dtx != null && !TextUtils.isEmpty(dtx.getGroupID())) {
                                if (!TextUtils.isEmpty(mNowGroupId) && dtx.getGroupID().equals(mNowGroupId)) {
                                    nowGroup = dtx;
                                    // The current group is taken out so it appears only once, at
                                    // the top. The break right after remove stops iteration over
                                    // the changed list.
                                    mHasJoinList.remove(dtx);
                                    break;
                                }
                            }
                        }
                        // The current group is not among the joined groups, so its info is fetched
                        // separately and still placed first.
                        if (nowGroup == null) {
                            getNowGroupInfo();
                            return;
                        }
                        mListUse.add(nowGroup);
                        mListUse.addAll(mHasJoinList);
                        MainHandler.getInstance().post(() -> {
                            // true is passed on both paths here because the current group, if any,
                            // came from the joined list; getNowGroupInfo passes false.
                            mAdapter.setNowData(true, mNowGroupId);
                            mAdapter.notifyDataSetChanged();
                        });
                    } else {
                        mListUse.addAll(mHasJoinList);
                        MainHandler.getInstance().post(() -> {
                            mAdapter.setNowData(true, mNowGroupId);
                            mAdapter.notifyDataSetChanged();
                        });
                    }
                } else {
                    // An empty or null joined list, like a failed fetch, leaves only the current
                    // group to show, if one exists.
                    getNowGroupInfo();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                getNowGroupInfo();
            }
        });
    }

    private void getNowGroupInfo() {
        // With no current group nothing is fetched, and mListUse stays as it is.
        if (TextUtils.isEmpty(mNowGroupId)) return;
        TxImUtils.getInstance().getGroupInfo(mNowGroupId, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> groupList) {
                // Only the first result is used; if it or its group info is missing, the list is
                // left unchanged and no message is shown.
                if (groupList != null && groupList.size() > 0 && groupList.get(0) != null && groupList.get(0).getGroupInfo() != null) {
                    V2TIMGroupInfo nowGroupInfo = groupList.get(0).getGroupInfo();
                    mListUse.add(nowGroupInfo);
                    if (mHasJoinList != null && mHasJoinList.size() > 0) {
                        // mHasJoinList is null or empty when the joined fetch failed or returned
                        // nothing; in that case only the current group is listed.
                        mListUse.addAll(mHasJoinList);
                    }
                    MainHandler.getInstance().post(() -> {
                        mAdapter.setNowData(false, mNowGroupId);
                        mAdapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                MainHandler.getInstance().post(() -> {
                    // The toast includes the error code and message returned by the fetch.
                    ToastUtil.toastShort("获取群组数据失败【" + code + ":" + errorMsg + "】");
                });
            }
        });
    }

    public void setLister(ClikLister dataLister) {
        this.mClikLister = dataLister;
    }

    public interface ClikLister {
        void shareDetailGroup(String groupId, String groupLogo, String groupName);

        void joinDetailGroup(String groupId);
    }

    @OnClick(R.id.cancle)
    public void viewClick(View view) {
        // Only the cancel button is routed here, and it simply dismisses the dialog.
        switch (view.getId()) {
            case R.id.cancle:
                dismiss();
                break;
        }

    }

}
