/*
 * Runs the requests behind a screen that lists items for one game or with no game id, and that
 * claims, shares and deletes entries. Each method gets an observable from mModel and binds it to
 * mActivity's lifecycle. The request runs on the IO scheduler and its callbacks run on the Android
 * main thread. Only a reply with code 200 counts as success and reaches the matching mView
 * callback; for any other code, a non-empty server message is shown as a toast. The two list loads
 * end through the SmartRefreshLayout helpers, while the three actions show a loading view first
 * and dismiss it when the stream ends.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqOutBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareBean;
import com.g07072.gamebox.mvp.contract.DaiJinQuanContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DaiJinQuanPresenter extends DaiJinQuanContract.Presenter {
    /**
     * Loads the list for gid. The layout passed in is the one the refresh helpers finish, so the
     * caller must pass the layout whose refresh started this load.
     */
    @Override
    public void getGameDaiJinQuan(String gid, SmartRefreshLayout refresh) {
        // subscribeOn sends the model request to the IO scheduler, and observeOn brings every
        // callback below back to the main thread, where mView and the refresh layout are touched.
        mModel.getGameDaiJinQuan(gid)
            .compose(mActivity.<JsonBean<DjqOutBean>>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<DjqOutBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }


                @Override
                public void onNext(JsonBean<DjqOutBean> djqPartBeanJsonBean) {
                    if(djqPartBeanJsonBean != null){
                        // A 200 reply hands its data object to the view without a null check. Any
                        // other code stays silent when the server message is empty.
                        if(djqPartBeanJsonBean.getCode() == 200){
                            mView.getGameDaiJinQuanSuccess(djqPartBeanJsonBean.getData());
                        }else{
                            if(!TextUtils.isEmpty(djqPartBeanJsonBean.getMsg())){
                                CommonUtils.showToast(djqPartBeanJsonBean.getMsg());
                            }
                        }

                    }else{
                        // A null reply shows the generic fetch-error string through the view
                        // rather than through CommonUtils.
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The refresh is ended as failed. RxJava does not call onComplete after
                    // onError, so refreshComplete below does not also run for the same request.
                    CommonUtils.refreshErro(1,refresh);
                }

                @Override
                public void onComplete() {
                    CommonUtils.refreshComplete(1,refresh);
                }
            });
    }

    /**
     * Claims entry id of game gid. position is not sent to the model; it is only passed back to
     * lingQuDaiJinQuanSuccess so the view knows which entry the claim was for.
     */
    @Override
    public void lingQuDaiJinQuan(String gid, String id, int position) {
        // The loading view goes up before subscribing and comes down in onError or onComplete,
        // whichever ends the stream.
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
                            // A non-200 reply with an empty message falls back to fixed text
                            // tagged (102). Tag (101) marks a stream error and tag (103) a null
                            // reply, so the text the user sees tells the three failure paths
                            // apart.
                            CommonUtils.showToast(TextUtils.isEmpty(noBeanJsonBean.getMsg())?"获取代金券失败，请稍后重试(102)":noBeanJsonBean.getMsg());
                        }
                    }else{
                        CommonUtils.showToast("获取代金券失败，请稍后重试(103)");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.showToast("获取代金券失败，请稍后重试(101)");
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }

    /**
     * Loads the list that takes no game id. A 200 reply goes through the same
     * getGameDaiJinQuanSuccess callback as the per-game load, so the view handles both replies in
     * one place.
     */
    @Override
    public void getMyDaiJinQuan(SmartRefreshLayout refresh) {
        mModel.getMyDaiJinQuan()
            .compose(mActivity.<JsonBean<DjqOutBean>>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<DjqOutBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }


                @Override
                public void onNext(JsonBean<DjqOutBean> djqPartBeanJsonBean) {
                    // Unlike the per-game load, a null reply shows nothing here; the refresh is
                    // still ended by onComplete.
                    if(djqPartBeanJsonBean != null){
                        if(djqPartBeanJsonBean.getCode() == 200){
                            mView.getGameDaiJinQuanSuccess(djqPartBeanJsonBean.getData());
                        }else{
                            if(!TextUtils.isEmpty(djqPartBeanJsonBean.getMsg())){
                                CommonUtils.showToast(djqPartBeanJsonBean.getMsg());
                            }
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    CommonUtils.refreshErro(1,refresh);
                }

                @Override
                public void onComplete() {
                    CommonUtils.refreshComplete(1,refresh);
                }
            });
    }

    /**
     * Only gid and id are sent to the model. djqId and position are not sent; they are carried
     * back unchanged, along with gid, into shareInfoSuccess.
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
                            // Even with code 200, both the data and its getSuccess() value must be
                            // non-null before the view is called; otherwise a fixed failure toast
                            // is shown.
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
                    // A stream error only dismisses the loading view, with no toast, so a failed
                    // request ends without a message.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }

    /**
     * Deletes record id of game gid and shows the waiting text on the loading view. On code 200,
     * position goes back to deleteRecordSuccess so the view can act on that entry.
     */
    @Override
    public void deleteRecord(String gid, String id, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.deleteRecord(gid,id)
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
                            mView.deleteRecordSuccess(position);
                        }else{
                            if(!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                                CommonUtils.showToast(noBeanJsonBean.getMsg());
                            }
                        }
                    }else{
                        // A null reply shows the generic fetch-error string as a toast.
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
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
