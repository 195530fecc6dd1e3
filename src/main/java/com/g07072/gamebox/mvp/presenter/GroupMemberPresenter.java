/*
 * Serves a group member screen: updating a member's chat info, searching members page by page, and
 * checking whether the current user is a group admin. Each request runs through the model on the
 * io scheduler, returns on the main thread and is bound to the activity lifecycle. Search has two
 * stages. The server returns matching user ids, then TxImUtils asks the Tencent IM SDK for full
 * member info on those ids, and the view receives GroupMemBerBean.MemberInfo items built from
 * that. Search reports through a SmartRefreshLayout, while the other two show and dismiss the
 * waiting view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.AdminBean;
import com.g07072.gamebox.bean.GroupMemBerBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.SearchMemberBean;
import com.g07072.gamebox.mvp.contract.GroupMemberContract;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.TxImUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter extends GroupMemberContract.Presenter {

    /**
     * Sends status and extra for groupid. isSearch, position and nickName are not sent; they are
     * handed back unchanged to updateUserChatInfoReturn.
     */
    @Override
    public void updateUserChatInfo(final String groupid, String status, String extra, final boolean isSearch,
                                   final int position, final String nickName) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.updateUserChatInfo(groupid, status, extra)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> data) {
                        // This call comes before the null check, and onError repeats it. The view
                        // gets its callback on a null reply, on a normal reply and on a failed
                        // request; only the toast depends on the reply.
                        mView.updateUserChatInfoReturn(groupid, isSearch, position, nickName);
                        if (data == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data.getMsg())) {
                            CommonUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.updateUserChatInfoReturn(groupid, isSearch, position, nickName);
                        // The error path shows no toast. Feedback is the view callback plus hiding
                        // the waiting indicator.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * Searches searchText within groupid for page. The page number is returned to the view with
     * the results and passed to both refresh helpers.
     */
    @Override
    public void searchGroupMember(String searchText, final String groupid,
                                  final int page, final SmartRefreshLayout refreshLayout) {
        mModel.searchGroupMember(searchText, groupid, page)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<SearchMemberBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<SearchMemberBean> data) {
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // Both lists are created fresh for each reply and declared final,
                                // so the IM callback below can capture and fill memberList.
                                final ArrayList<String> ids = new ArrayList<>();
                                final ArrayList<GroupMemBerBean.MemberInfo> memberList = new ArrayList<>();
                                // A missing or empty id list skips the IM lookup and hands an
                                // empty list to the view. For example, page 2 with no matching ids
                                // yields an empty list for page 2.
                                if (data.getData() == null || data.getData().getList() == null ||
                                        data.getData().getList().size() <= 0) {
                                    mView.searchGroupMemberSuccess(memberList, page);
                                } else {
                                    ids.addAll(data.getData().getList());
                                    // Here the view receives the result from the IM callbacks
                                    // instead of directly from onNext.
                                    TxImUtils.getInstance().getGroupMemberInfo(groupid,
                                            ids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                                                @Override
                                                public void onError(int i, String s) {
                                                    // An IM lookup failure still delivers the empty list
                                                    // for this page, so the view gets a result rather
                                                    // than nothing.
                                                    mView.searchGroupMemberSuccess(memberList, page);
                                                }

                                                @Override
                                                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                                    if (v2TIMGroupMemberFullInfos != null &&
                                                            v2TIMGroupMemberFullInfos.size() > 0) {
                                                        // Each IM member is copied into a MemberInfo in the
                                                        // order returned. Join time, role, user id, nick
                                                        // name and face url map directly, and getMuteUntil
                                                        // fills the mute time.
                                                        for (int i=0;i<v2TIMGroupMemberFullInfos.size();i++) {
                                                            GroupMemBerBean.MemberInfo memberInfo = new GroupMemBerBean.MemberInfo();
                                                            V2TIMGroupMemberFullInfo info = v2TIMGroupMemberFullInfos.get(i);
                                                            memberInfo.setJoinTime(info.getJoinTime());
                                                            memberInfo.setRole(info.getRole());
                                                            memberInfo.setUserID(info.getUserID());
                                                            memberInfo.setNickName(info.getNickName());
                                                            memberInfo.setFaceUrl(info.getFaceUrl());
                                                            memberInfo.setMuteTime(info.getMuteUntil());
                                                            memberList.add(memberInfo);
                                                        }
                                                    }
                                                    // This runs after the loop, including when the IM
                                                    // lookup returns null or an empty list; in those
                                                    // cases the page is empty.
                                                    mView.searchGroupMemberSuccess(memberList, page);
                                                }
                                            });
                                }
                            } else {
                                // A non-200 reply gives the view no results for the page. Its
                                // message is toasted only when non-empty.
                                if (!TextUtils.isEmpty(data.getMsg())) {
                                    CommonUtils.showToast(data.getMsg());
                                }
                            }
                        } else {
                            // A null reply shows the shared get_info_erro string through the
                            // view's own toast.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search ends the refresh state through the shared error helper
                        // for this page. onComplete uses the completion helper instead.
                        CommonUtils.refreshErro(page, refreshLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page, refreshLayout);
                    }
                });
    }


    /**
     * Asks whether the current user is an admin of groupid. status is not sent; it returns to the
     * view's isUserAdmin together with the admin flag.
     */
    @Override
    public void isUserAdmin(String groupid, final int status) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.isUserAdmin(groupid)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<AdminBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<AdminBean> data) {
                        if (data != null) {
                            // Traced cases: code 200 with data calls isUserAdmin(isAdmin, status).
                            // Code 200 without data, and a non-200 code with an empty msg, both
                            // toast the generic retry text. A non-200 code with msg "x" toasts
                            // "x". A null reply shows nothing.
                            if (data.getCode() == 200) {
                                if (data.getData() != null) {
                                    mView.isUserAdmin(data.getData().isAdmin(), status);
                                } else {
                                    mView.showToast("出现错误，请稍后重试");
                                }
                            } else if (!TextUtils.isEmpty(data.getMsg())) {
                                mView.showToast(data.getMsg());
                            } else {
                                mView.showToast("出现错误，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the waiting view is hidden first, then the generic retry text
                        // is toasted, because onComplete will not follow.
                        mView.dismissLoadingView();
                        mView.showToast("出现错误，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
