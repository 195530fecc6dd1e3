/*
 * Sends an edit identified by groupId and noticeId, with title, content and url, to the model in
 * one request. The request is tied to mActivity's lifecycle, runs on the IO scheduler and is
 * handled on the main thread. A loading view stays up from before the call until onError or
 * onComplete. Code 200 calls editGongGaoSuccess.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.EditGongGaoContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditGongGaoPresenter extends EditGongGaoContract.Presenter {
    /**
     * groupId is a String and is forwarded unchanged with the other fields. No checks happen
     * here, so empty title, content or url values reach the model as they are.
     */
    @Override
    public void editGongGao(String groupId, String title, String content, String url, String noticeId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.editGongGao(groupId,title,content,url,noticeId)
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
                            mView.editGongGaoSuccess();
                        }
                        // The server message is shown after the success check whatever the code,
                        // so a 200 reply that carries a message triggers both the callback and a
                        // toast.
                        if(!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                            CommonUtils.showToast(noBeanJsonBean.getMsg());
                        }
                    }else{
                        // A null reply shows the generic fetch-error string as a toast instead.
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A stream error only dismisses the loading view, so a failed edit shows no
                    // message.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }
}
