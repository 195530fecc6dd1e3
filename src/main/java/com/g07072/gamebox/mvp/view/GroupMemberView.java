/*
 * Shows a group's member list and lets the current user search it, kick members, mute or unmute
 * them, and switch members between admin and ordinary role. It first fetches the login user's own
 * role, then builds two adapters, one over the sectioned full list and one over search results,
 * and swaps which is attached as the search box empties or fills. The full list loads as a chain
 * of IM SDK calls: every page of owners, then every page of admins, then one page of ordinary
 * members, each held in its own GroupMemBerBean bucket and flattened by setData. Kick and mute
 * first go through the presenter's isUserAdmin check, whose answer resumes the action stored in
 * the mJy or mTr fields.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GroupMemberAdapter;
import com.g07072.gamebox.bean.GroupMemBerBean;
import com.g07072.gamebox.dialog.JinYanDialog;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.GroupMemberContract;
import com.g07072.gamebox.mvp.presenter.GroupMemberPresenter;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.TxImUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMManagerImpl;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view, as the adapter's row-action listener and as the mute dialog's duration
 * listener, so all three route user actions into this one object.
 */
public class GroupMemberView extends BaseView implements GroupMemberContract.View, GroupMemberAdapter.MemberClick, JinYanDialog.JinYanReturn {
    private String mGroupId;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private GroupMemberAdapter mAdapter;
    private GroupMemberAdapter mSearchAdapter;
    /**
     * Flattened full list backing mAdapter, rebuilt in owner, admin, member order by setData from
     * the three buckets.
     */
    private List<GroupMemBerBean.MemberInfo> mMemberList = new ArrayList<>();
    /**
     * Backs mSearchAdapter; cleared whenever the keyword changes and filled page by page by
     * searchGroupMemberSuccess.
     */
    private ArrayList<GroupMemBerBean.MemberInfo> mSearchList = new ArrayList<>();
    /**
     * True while the search box has text; it routes load-more and lets row actions and search
     * results from the other mode be ignored.
     */
    private boolean mSearchStatus = false;
    /**
     * Next search page to request; starts at 1 and only grows when a page returns rows, so a value
     * of 1 means no search page has produced results yet.
     */
    private int mPageNext = 1;
    private String mKeyWord;
    /**
     * Owner, admin and ordinary buckets keep rows and the next paging sequence per role; only
     * mNormalBean's sequence drives load-more.
     */
    private GroupMemBerBean mQunZhuBean;
    private GroupMemBerBean mGuanLiBean;
    private GroupMemBerBean mNormalBean;
    /**
     * Starts as the role given to the constructor and is replaced by the fetched role in
     * getMyRole; both adapters receive it when built.
     */
    private int mRole;
    private GroupMemberPresenter mPresenter;
    /**
     * Target of a pending mute or unmute, stored by stopSay and read by jyWay once the presenter
     * answers isUserAdmin.
     */
    private int mJyPosition = 0;
    private String mJyUid = "";
    private String mJyNiceName = "";
    private long mJyMuteTime = 0;
    private boolean mJyIsSearch = false;
    /**
     * Target of a pending kick, stored by tiRen and read by tiRenWay and its success callback.
     */
    private int mTrPosition = 0;
    private String mTrUid = "";
    private String mTrNickName = "";
    private boolean mTrIsSearch;
    private JinYanDialog mJinYanDialog;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;

    public GroupMemberView(Context context, String mGroupId, int role) {
        super(context);
        this.mGroupId = mGroupId;
        this.mRole = role;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (GroupMemberPresenter) presenter;
    }

    @Override
    public void initData() {
        getMyRole();
    }

    /**
     * Asks only for the login user's member info; initAll runs on both error and success so the
     * screen is always built, keeping the constructor role when the fetch fails or returns
     * nothing.
     */
    private void getMyRole() {
        List<String> adminList = new ArrayList<>();
        adminList.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManagerImpl.getGroupManager().getGroupMembersInfo(mGroupId, adminList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int code, String s) {
                initAll();
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0 && v2TIMGroupMemberFullInfos.get(0) != null) {
                    mRole = v2TIMGroupMemberFullInfos.get(0).getRole();
                }
                initAll();
            }
        });
    }

    /**
     * Must run after the role is settled because both adapters take mRole at construction time.
     */
    private void initAll() {
        mQunZhuBean = new GroupMemBerBean();
        mQunZhuBean.setMemberType(1);
        mGuanLiBean = new GroupMemBerBean();
        mGuanLiBean.setMemberType(2);
        mNormalBean = new GroupMemBerBean();
        mNormalBean.setMemberType(4);

        mSearchList.clear();
        mSearchAdapter = new GroupMemberAdapter(mContext, mGroupId, mSearchList, mRole, this, true);
        mAdapter = new GroupMemberAdapter(mContext, mGroupId, mMemberList, mRole, this, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Only load-more is switched on; reloading comes from the search box or onActivityResult.
        mRefresh.setEnableLoadMore(true);
        mRefresh.setEnableRefresh(false);
        mRefresh.setOnRefreshListener(refreshLayout -> {
            if (mSearchStatus) {
                mPageNext = 1;
                mPresenter.searchGroupMember(mKeyWord == null ? "" : mKeyWord, mGroupId, mPageNext, mRefresh);
            } else {
                getGroupMember(4, 0);
            }

        });
        // In search mode, mPageNext of 1 means nothing has been loaded yet, so the footer is just
        // closed; after a first page with rows it is 2 and page 2 is asked for. In list mode a
        // next sequence of 0 means ordinary members are exhausted.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (mSearchStatus) {
                if (mPageNext <= 1) {
                    CommonUtils.refreshComplete(2, mRefresh);
                } else {
                    mPresenter.searchGroupMember(mKeyWord == null ? "" : mKeyWord, mGroupId, mPageNext, mRefresh);
                }
            } else {
                if (mNormalBean.getNextSeq() == 0) {
                    CommonUtils.refreshComplete(2, mRefresh);
                } else {
                    getGroupMember(4, mNormalBean.getNextSeq());
                }
            }

        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Finishes both header and footer first so a spinner left from the previous mode
                // does not stay visible.
                mKeyWord = editable.toString();
                CommonUtils.refreshComplete(1, mRefresh);
                CommonUtils.refreshComplete(2, mRefresh);
                // Emptying the box goes back to the full list and reloads it from the owner stage;
                // the isSearch check avoids setting an adapter that is already attached.
                if (TextUtils.isEmpty(mKeyWord)) {
                    mSearchStatus = false;
                    if (mRecyclerView.getAdapter() != null) {
                        if (!((GroupMemberAdapter) mRecyclerView.getAdapter()).isSearch()) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerView.setAdapter(mAdapter);
                        }
                    } else {
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    getGroupMember(1, 0);
                } else {
                    // A new keyword resets paging and clears old results so rows from the previous
                    // keyword are not mixed into the new query.
                    mSearchStatus = true;
                    mPageNext = 1;
                    mSearchList.clear();
                    if (mRecyclerView.getAdapter() != null) {
                        if (((GroupMemberAdapter) mRecyclerView.getAdapter()).isSearch()) {
                            mSearchAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerView.setAdapter(mSearchAdapter);
                        }
                    } else {
                        mRecyclerView.setAdapter(mSearchAdapter);
                    }
                    mPresenter.searchGroupMember(mKeyWord, mGroupId, mPageNext, mRefresh);
                }
            }
        });

        // Starts the owner, admin, member chain for the first display.
        getGroupMember(1, 0);
    }

    // filter: 1 = group owner, 2 = admins, 4 = ordinary members; loaded in that order
    public void getGroupMember(int filter, long page) {
        // On error the owner and admin stages skip ahead to the next stage, so one failing section
        // still lets ordinary members load; only the member stage reports the error.
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupId, filter, page, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String s) {
                if (filter == 1) {
                    getGroupMember(2, 0);
                }
                if (filter == 2) {
                    getGroupMember(4, 0);
                }
                if (filter == 4) {
                    MainHandler.getInstance().post(() -> {
                        // A first-page load finishes with code 1 and a load-more page with code 2,
                        // matching how setData finishes them.
                        CommonUtils.refreshComplete(page == 0 ? 1 : 2, mRefresh);
                        showToast(code + ":" + s);
                    });
                }
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // Copies each SDK member into a MemberInfo tagged with the filter as its
                // memberType, so rows know which section they came from.
                List<GroupMemBerBean.MemberInfo> list = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    GroupMemBerBean.MemberInfo bean = new GroupMemBerBean.MemberInfo();
                    V2TIMGroupMemberFullInfo fullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    bean.setJoinTime(fullInfo.getJoinTime());
                    bean.setRole(fullInfo.getRole());
                    bean.setUserID(fullInfo.getUserID());
                    bean.setNickName(fullInfo.getNickName());
                    bean.setFaceUrl(fullInfo.getFaceUrl());
                    bean.setMemberType(filter);
                    bean.setMuteTime(fullInfo.getMuteUntil());
                    list.add(bean);
                }
                // Page 0 empties the bucket so a reload replaces rows; any later sequence appends
                // to them.
                if (filter == 1) {
                    if (page == 0) {
                        mQunZhuBean.resetList();
                    }
                    mQunZhuBean.addList(list);
                    mQunZhuBean.setNextSeq(v2TIMGroupMemberInfoResult.getNextSeq());
                } else if (filter == 2) {
                    if (page == 0) {
                        mGuanLiBean.resetList();
                    }
                    mGuanLiBean.addList(list);
                    mGuanLiBean.setNextSeq(v2TIMGroupMemberInfoResult.getNextSeq());
                } else if (filter == 4) {
                    if (page == 0) {
                        mNormalBean.resetList();
                    }
                    mNormalBean.addList(list);
                    mNormalBean.setNextSeq(v2TIMGroupMemberInfoResult.getNextSeq());
                }

                // Owners and admins are fetched until the next sequence is 0, while ordinary
                // members stop after one page and wait for load-more. For example, an admin result
                // with next sequence 57 calls getGroupMember(2, 57), and one with 0 calls
                // getGroupMember(4, 0).
                if (filter == 1) {
                    if (v2TIMGroupMemberInfoResult.getNextSeq() > 0) {
                        getGroupMember(filter, v2TIMGroupMemberInfoResult.getNextSeq());
                    } else {
                        getGroupMember(2, 0);
                    }
                } else if (filter == 2) {
                    if (v2TIMGroupMemberInfoResult.getNextSeq() > 0) {
                        getGroupMember(filter, v2TIMGroupMemberInfoResult.getNextSeq());
                    } else {
                        getGroupMember(4, 0);
                    }
                } else if (filter == 4) {
                    // setData is reached only from the member stage, so the list appears only
                    // after the owner and admin stages have finished or failed.
                    setData(page);
                }
            }
        });
    }

    /**
     * Runs on the main handler and rebuilds the whole flat list each time; only the first row of
     * each bucket gets a section label and the rest get an empty one. With 1 owner, 2 admins and 3
     * members the list has 6 rows, labelled at indices 0, 1 and 3.
     */
    public void setData(long page) {
        MainHandler.getInstance().post(() -> {
            if (page == 0) {
                CommonUtils.refreshComplete(1, mRefresh);
            } else {
                CommonUtils.refreshComplete(2, mRefresh);
            }
            // Clearing first stops rows from being duplicated when setData runs again after a
            // load-more or a role change.
            mMemberList.clear();
            if (mQunZhuBean != null && mQunZhuBean.getMemberList() != null && mQunZhuBean.getMemberList().size() > 0) {
                for (int i = 0; i < mQunZhuBean.getMemberList().size(); i++) {
                    GroupMemBerBean.MemberInfo bean = mQunZhuBean.getMemberList().get(i);
                    if (i == 0) {
                        bean.setMemberTypeName("群主");
                    } else {
                        bean.setMemberTypeName("");
                    }
                    mMemberList.add(bean);
                }
            }
            if (mGuanLiBean != null && mGuanLiBean.getMemberList() != null && mGuanLiBean.getMemberList().size() > 0) {
                for (int i = 0; i < mGuanLiBean.getMemberList().size(); i++) {
                    GroupMemBerBean.MemberInfo bean = mGuanLiBean.getMemberList().get(i);
                    if (i == 0) {
                        bean.setMemberTypeName("管理员");
                    } else {
                        bean.setMemberTypeName("");
                    }
                    mMemberList.add(bean);
                }
            }
            if (mNormalBean != null && mNormalBean.getMemberList() != null && mNormalBean.getMemberList().size() > 0) {
                for (int i = 0; i < mNormalBean.getMemberList().size(); i++) {
                    GroupMemBerBean.MemberInfo bean = mNormalBean.getMemberList().get(i);
                    if (i == 0) {
                        bean.setMemberTypeName("群成员");
                    } else {
                        bean.setMemberTypeName("");
                    }
                    mMemberList.add(bean);
                }
            }
            if (mAdapter == null) {
                mAdapter = new GroupMemberAdapter(mContext, mGroupId, mMemberList, mRole, this, false);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void stopSay(int position, String uid, long muteTime, String nickName, boolean isSearch) {
        mJyPosition = position;
        mJyUid = uid;
        mJyMuteTime = muteTime;
        mJyNiceName = nickName;
        mJyIsSearch = isSearch;
        mPresenter.isUserAdmin(uid, 2);
    }

    /**
     * mJyMuteTime is the mute end in Unix seconds: if it is already past, the member is not muted
     * and the duration dialog opens; otherwise a duration of 0 lifts the mute. A mute ending at
     * 1000 checked at 900 is lifted.
     */
    private void jyWay() {
        long cTime = System.currentTimeMillis() / 1000;
        if (cTime > mJyMuteTime) {
            jinYanDialogShow(mJyPosition, mJyUid, mJyNiceName, mJyIsSearch);
        } else {
            TxImUtils.getInstance().muteGroupMember(mGroupId, mJyUid, 0, new V2TIMCallback() {
                @Override
                public void onError(int code, String s) {
                    MainHandler.getInstance().post(() -> showToast(code + ":" + s));
                }

                @Override
                public void onSuccess() {
                    MainHandler.getInstance().post(() -> {
                        showToast(mJyNiceName + "已被取消禁言");
                        if (mJyIsSearch) {
                            // The size check skips the local update if the list has shrunk since
                            // the click.
                            if (mSearchList.size() > mJyPosition) {
                                mSearchList.get(mJyPosition).setMuteTime(0L);
                            }
                        } else {
                            if (mMemberList.size() > mJyPosition) {
                                mMemberList.get(mJyPosition).setMuteTime(0L);
                            }
                        }

                    });
                }
            });
        }
    }

    /**
     * One dialog instance is reused with fresh arguments each time; the isAdded check avoids
     * showing a fragment that is already added, which the fragment manager rejects.
     */
    private void jinYanDialogShow(int position, String uid, String nickName, boolean isSearch) {
        if (mJinYanDialog == null) {
            mJinYanDialog = new JinYanDialog();
            mJinYanDialog.setLister(this);
        }
        mJinYanDialog.setArguments(JinYanDialog.getBundle(position, uid, nickName, isSearch));
        if (!mJinYanDialog.isAdded()) {
            mJinYanDialog.show(mActivity.getSupportFragmentManager(), "jinyan");
        }
    }


    @Override
    public void guanLi(int position, String uid, int role, String nickName, GroupMemBerBean.MemberInfo bean, boolean isSearch) {
        // Clicks from an adapter whose mode no longer matches the search state are dropped,
        // because position indexes the list of that mode.
        if (mSearchStatus != isSearch) {
            return;
        }
        // role 300 = admin, 200 = ordinary member; toggle between them
        int type = role == 300 ? 200 : 300;
        TxImUtils.getInstance().setGroupMemberRole(mGroupId, uid, type, new V2TIMCallback() {
            @Override
            public void onError(int code, String s) {
                MainHandler.getInstance().post(() -> showToast(code + ":" + s));
            }

            @Override
            public void onSuccess() {
                MainHandler.getInstance().post(() -> {
                    // Search results only change the row's role; the buckets are left as they are.
                    if (isSearch) {
                        if (type == 300) {
                            showToast((TextUtils.isEmpty(nickName) ? "" : nickName) + "已被设为管理员");
                            mSearchList.get(position).setRole(300);
                        } else {
                            showToast((TextUtils.isEmpty(nickName) ? "" : nickName) + "已被移出管理员");
                            mSearchList.get(position).setRole(200);
                        }
                        if (mSearchAdapter != null) {
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // In the full list the member moves between the admin and ordinary buckets
                        // and setData(0) rebuilds, so the row lands in its new section with labels
                        // recomputed. Each loop breaks right after removing, so the iterator is
                        // never advanced over the changed list.
                        if (type == 300) {
                            mMemberList.get(position).setMemberType(2);
                            showToast((TextUtils.isEmpty(nickName) ? "" : nickName) + "已被设为管理员");
                            mMemberList.get(position).setRole(300);
                            mGuanLiBean.getMemberList().add(bean);
                            for (GroupMemBerBean.MemberInfo info : mNormalBean.getMemberList()) {
                                if (info.getUserID().equals(uid)) {
                                    mNormalBean.getMemberList().remove(info);
                                    break;
                                }
                            }
                        } else {
                            mMemberList.get(position).setMemberType(4);
                            showToast((TextUtils.isEmpty(nickName) ? "" : nickName) + "已被移出管理员");
                            mMemberList.get(position).setRole(200);
                            mNormalBean.getMemberList().add(bean);
                            for (GroupMemBerBean.MemberInfo info : mGuanLiBean.getMemberList()) {
                                if (info.getUserID().equals(uid)) {
                                    mGuanLiBean.getMemberList().remove(info);
                                    break;
                                }
                            }
                        }
                        setData(0);
                    }
                });

            }
        });

    }

    @Override
    public void tiRen(int position, String uid, String nickName, boolean isSearch) {
        // Action code 1 tells isUserAdmin to resume the kick path.
        if (isSearch != mSearchStatus) {
            return;
        }
        mTrPosition = position;
        mTrUid = uid;
        mTrNickName = nickName;
        mTrIsSearch = isSearch;
        mPresenter.isUserAdmin(uid, 1);
    }

    @Override
    public void updateUserChatInfoReturn(String uid, boolean isSearch, int position, String nickName) {
        if (isSearch) {
            if (mSearchList.size() > position) {
                mSearchList.remove(mSearchList.get(position));
            }
            mSearchAdapter.notifyDataSetChanged();
        } else {
            if (mMemberList.size() > position) {
                GroupMemBerBean.MemberInfo removed = mMemberList.remove(position);
                for (GroupMemBerBean bucket : new GroupMemBerBean[]{mQunZhuBean, mGuanLiBean, mNormalBean}) {
                    if (bucket != null && bucket.getMemberList() != null) {
                        bucket.getMemberList().remove(removed);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void searchGroupMemberSuccess(ArrayList<GroupMemBerBean.MemberInfo> list, int page) {
        if (!mSearchStatus) {
            return;
        }
        if (page == 1) {
            mSearchList.clear();
        }
        if (list != null && list.size() > 0) {
            mPageNext = mPageNext + 1;
            mSearchList.addAll(list);
        }
        if (mRecyclerView.getAdapter() != null) {
            if (((GroupMemberAdapter) mRecyclerView.getAdapter()).isSearch()) {
                mSearchAdapter.notifyDataSetChanged();
            } else {
                mRecyclerView.setAdapter(mSearchAdapter);
            }
        } else {
            mRecyclerView.setAdapter(mSearchAdapter);
        }
    }

    @Override
    public void isUserAdmin(int userKind, int action) {
        if (userKind == 1) {
            if (action == 1) {
                showToast("您无权将平台管理员移出群聊！");
            } else if (action == 2) {
                showToast("您无权将平台管理员禁言！");
            } else {
                showToast("您无权对平台管理员进行操作");
            }
        } else {
            if (action == 1) {
                tiRenWay();
            } else if (action == 2) {
                jyWay();
            } else {
                showToast("出现错误，请稍后重试");
            }
        }

    }

    /**
     * Kicks the single stored user with an empty reason; on success the stored search flag,
     * position and nickname go to the presenter so the row can be found again afterwards.
     */
    private void tiRenWay() {
        List<String> mList = new ArrayList<>();
        mList.add(mTrUid);
        TxImUtils.getInstance().kickGroupMember(mGroupId, mList, "", new V2TIMValueCallback() {
            @Override
            public void onError(int code, String s) {
                MainHandler.getInstance().post(() -> showToast(code + ":" + s));
            }

            @Override
            public void onSuccess(Object o) {
                MainHandler.getInstance().post(() -> mPresenter.updateUserChatInfo(mGroupId, mTrUid, "kicking", mTrIsSearch, mTrPosition, mTrNickName));

            }
        });
    }

    @Override
    public void jinyan(int jyKind, int position, String uid, String nickName, boolean isSearch) {
        if (isSearch != mSearchStatus) {
            return;
        }
        int cTime = 0;
        if (jyKind == 1) {
            cTime = 24 * 60 * 60;
        } else if (jyKind == 2) {
            cTime = 24 * 60 * 60 * 7;
        } else if (jyKind == 3) {
            cTime = 24 * 60 * 60 * 30;
        }
        showLoadingView(CommonUtils.getString(R.string.waiting));
        int finalCTime = cTime;
        TxImUtils.getInstance().muteGroupMember(mGroupId, uid, cTime, new V2TIMCallback() {
            @Override
            public void onError(int code, String s) {
                MainHandler.getInstance().post(() -> {
                    dismissLoadingView();
                    showToast(code + ":" + s);
                });
            }

            @Override
            public void onSuccess() {
                MainHandler.getInstance().post(() -> {
                    dismissLoadingView();
                    String tip = "";
                    if (jyKind == 1) {
                        tip = "一天";
                    } else if (jyKind == 2) {
                        tip = "一周";
                    } else if (jyKind == 3) {
                        tip = "一月";
                    }
                    showToast((TextUtils.isEmpty(nickName) ? "" : nickName) + "已被禁言" + tip);
                    // The stored mute end is now in seconds plus the duration, so a later jyWay
                    // comparison sees the member as muted; at 5000 seconds a one-day mute stores
                    // 91400.
                    if (isSearch) {
                        if (mSearchList.size() > position) {
                            mSearchList.get(position).setMuteTime(System.currentTimeMillis() / 1000 + finalCTime);
                        }
                    } else {
                        if (mMemberList.size() > position) {
                            mMemberList.get(position).setMuteTime(System.currentTimeMillis() / 1000 + finalCTime);
                        }
                    }
                });

            }
        });
    }

    /**
     * Request code 111 reloads whichever mode is showing: search restarts at page 1, and the full
     * list restarts from the owner stage.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 111) {
            if (mSearchStatus) {
                mPageNext = 1;
                mPresenter.searchGroupMember(mKeyWord == null ? "" : mKeyWord, mGroupId, mPageNext, mRefresh);
            } else {
                getGroupMember(1, 0);
            }
        }
    }

    @Override
    public void viewClick(View view) {

    }
}
