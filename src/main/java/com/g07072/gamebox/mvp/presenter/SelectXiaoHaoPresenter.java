/*
 * Loads a game's sub-accounts and submits a recycle request for one of them, with the real name
 * and ID card values passed to the model. Both requests run on the IO scheduler and report on the
 * main thread. A 200 code forwards the bean's data to the view; other codes toast the server
 * message if one is present.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.RecycleBean;
import com.g07072.gamebox.bean.XiaoHaoBean;
import com.g07072.gamebox.mvp.contract.SelectXiaoHaoContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectXiaoHaoPresenter extends SelectXiaoHaoContract.Presenter{
    @Override
    public void getSelectGameXh(String game_id, boolean isShow) {
        // When isShow is false no loading view is shown, but onError and onComplete still call
        // dismissLoadingView.
        if (isShow){
            mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        }
        mModel.getSelectGameXh(game_id).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<XiaoHaoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<XiaoHaoBean> bean) {
                        if (bean != null){
                            if (bean.getCode()==200){
                                // The data is forwarded without a null check, so the view may
                                // receive null on a 200 response.
                                mView.getSelectGameXhSuccess(bean.getData());
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }else {
                            // This null-response path goes through the view's own showToast, while
                            // the other error paths use CommonUtils.showToast.
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    // Any failure only hides the loading view; no message is shown for the error
                    // itself.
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

    @Override
    public void recycleAccount(String gid, String xiaohaoId, String realName, String idCard) {
        // The loading view is always shown here, unlike the optional one in getSelectGameXh.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.recycleAccount(gid,xiaohaoId,realName,idCard).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<RecycleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<RecycleBean> bean) {
                        if (bean != null){
                            if (bean.getCode()==200){
                                // The RecycleBean data is passed on as is, including when it is
                                // null.
                                mView.recycleAccountSuccess(bean.getData());
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }else {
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
