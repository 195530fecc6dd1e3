/*
 * Loads DjqYuEBean data for a fragment and moves an entry from one game to another. Both requests
 * come from mModel, are bound to mFragment's lifecycle rather than an activity's, run on the IO
 * scheduler and are handled on the main thread. Code 200 calls the matching mView success method.
 * Any other code shows a non-empty server message as a toast, and a null reply shows the generic
 * fetch-error string through the view.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.DjqYuEBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.DjqYuEContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DjqYuEPresenter extends DjqYuEContract.Presenter {

    /**
     * The layout passed in is ended by refreshErro on an error or by refreshComplete on normal
     * completion. The RxJava observer contract means both never run for the same request.
     */
    @Override
    public void getDjqYuE(SmartRefreshLayout refresh) {
        mModel.getDjqYuE()
            .compose(mFragment.<JsonBean<DjqYuEBean>>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<DjqYuEBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(JsonBean<DjqYuEBean> djqYuEBeanJsonBean) {
                    if(djqYuEBeanJsonBean != null){
                        if(djqYuEBeanJsonBean.getCode() == 200){
                            // Once the code is 200, the data goes to the view without a null
                            // check.
                            mView.getDjqYuESuccess(djqYuEBeanJsonBean.getData());
                        }else{
                            if(!TextUtils.isEmpty(djqYuEBeanJsonBean.getMsg())){
                                CommonUtils.showToast(djqYuEBeanJsonBean.getMsg());
                            }
                        }
                    }else{
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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
     * Sends djqid together with both gid and ngid to the model. The loading view shows the waiting
     * text until the stream ends. Success carries no data back to the view.
     */
    @Override
    public void switchDjqGame(String djqid, String gid, String ngid) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.switchDjqGame(djqid,gid,ngid)
            .compose(mFragment.<JsonBean<NoBean>>bindToLifecycle())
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
                            mView.switchDjqGameSuccess();
                        }else{
                            if(!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                                CommonUtils.showToast(noBeanJsonBean.getMsg());
                            }
                        }
                    }else{
                        mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A stream error dismisses the loading view without any message.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }
}
