/*
 * Handles a screen that loads a partial list for a game, claims single entries, fetches share info
 * and calls lingQuVipDjq. Every method gets an observable from mModel, binds it to mActivity's
 * lifecycle, runs it on the IO scheduler and reacts on the main thread. Code 200 counts as
 * success. The list load finishes the SmartRefreshLayout it was given, and the three actions raise
 * a loading view first and take it down in onError or onComplete. A failure reply shows the server
 * message as a toast when the message is non-empty.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqPartBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.contract.DjqAllContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DjqAllPresenter extends DjqAllContract.Presenter {
    /**
     * Loads the partial list for gid and passes the data of a 200 reply to
     * getGameDaiJinQuanPartSuccess.
     */
    @Override
    public void getGameDaiJinQuanPart(String gid, SmartRefreshLayout refreshLayout) {
        mModel.getGameDaiJinQuanPart(gid)
            .compose(mActivity.<JsonBean<DjqPartBean>>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<DjqPartBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<DjqPartBean> djqPartBeanJsonBean) {
                    if(djqPartBeanJsonBean != null){
                        if(djqPartBeanJsonBean.getCode() == 200){
                            mView.getGameDaiJinQuanPartSuccess(djqPartBeanJsonBean.getData());
                        }else{
                            if(!TextUtils.isEmpty(djqPartBeanJsonBean.getMsg())){
                                CommonUtils.showToast(djqPartBeanJsonBean.getMsg());
                            }
                        }

                    }else{
                        // A null reply shows the generic fetch-error string as a toast.
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.refreshErro(1,refreshLayout);
                }

                @Override
                public void onComplete() {
                    // onComplete calls refreshErro with the same arguments as onError, so this
                    // load ends the layout's refresh through the same helper whether the request
                    // succeeds or fails.
                    CommonUtils.refreshErro(1,refreshLayout);
                }
            });
    }

    /**
     * Claims entry id of game gid. position is never sent to the model and only travels back to
     * lingQuDaiJinQuanSuccess.
     */
    @Override
    public void lingQuDaiJinQuan(String gid, String id, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.lingQuDaiJinQuan(gid,id)
            .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<NoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }


                @Override
                public void onNext(JsonBean<NoBean> noBeanJsonBean) {
                    if(noBeanJsonBean != null){
                        if(noBeanJsonBean.getCode() == 200){
                            mView.lingQuDaiJinQuanSuccess(position);
                        }else{
                            // Tag (102) covers a non-200 reply with an empty message, tag (101) a
                            // stream error and tag (103) a null reply, so the three failure paths
                            // stay apart in what the user sees.
                            CommonUtils.showToast(TextUtils.isEmpty(noBeanJsonBean.getMsg())?"获取代金券失败，请稍后重试(102)":noBeanJsonBean.getMsg());
                        }
                    }else{
                        CommonUtils.showToast("获取代金券失败，请稍后重试(103)");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Here the loading view is dismissed before the error toast appears.
                    mView.dismissLoadingView();
                    mView.showToast("获取代金券失败，请稍后重试(101)");
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }

    /**
     * The model receives only gid and id. djqId and position are handed back, with gid, to
     * shareInfoSuccess.
     */
    @Override
    public void getShareInfo(String gid, String djqId, int position, String id) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getShareInfo(gid,id)
            .compose(mActivity.<JsonBean<ShareBean>>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<ShareBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }


                @Override
                public void onNext(JsonBean<ShareBean> shareBeanJsonBean) {
                    if(shareBeanJsonBean != null){
                        if(shareBeanJsonBean.getCode() == 200){
                            // A 200 reply still needs non-null data and a non-null getSuccess() to
                            // reach the view; if either is null, a fixed failure toast is shown.
                            if(shareBeanJsonBean.getData() != null && shareBeanJsonBean.getData().getSuccess() != null){
                                mView.shareInfoSuccess(shareBeanJsonBean.getData().getSuccess(),gid,djqId,position);
                            }else{
                                CommonUtils.showToast("获取分享信息失败");
                            }

                        }else{
                            if(!TextUtils.isEmpty(shareBeanJsonBean.getMsg())){
                                CommonUtils.showToast(shareBeanJsonBean.getMsg());
                            }
                        }


                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A stream error only removes the loading view, and no message is shown.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }

    /**
     * Claims for game gid alone, with no entry id or position. On success it calls
     * lingQuVipDjqSuccess, which takes no arguments.
     */
    @Override
    public void lingQuVipDjq(String gid) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.lingQuVipDjq(gid)
            .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<NoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }



                @Override
                public void onNext(JsonBean<NoBean> noBeanJsonBean) {
                    if(noBeanJsonBean != null){
                        if(noBeanJsonBean.getCode() == 200){
                            mView.lingQuVipDjqSuccess();

                        }
                        // The server message is shown after the success check whatever the code,
                        // so a 200 reply can both trigger the callback and show a toast. A null
                        // reply shows nothing.
                        if(!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                            CommonUtils.showToast(noBeanJsonBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }


}
