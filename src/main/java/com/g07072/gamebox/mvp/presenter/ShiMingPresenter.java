/*
 * Submits a real name and ID card number through the model and reports the outcome to the view,
 * keeping a loading view on screen from the call until the stream ends.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.ShiMingContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShiMingPresenter extends ShiMingContract.Presenter{
    @Override
    public void realRequest(String realName, String idCard) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.realRequest(realName,idCard).compose(mActivity.bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonBean<NoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(JsonBean<NoBean> noBeanJsonBean) {
                    if (null != noBeanJsonBean){
                        // Only code 200 triggers realRequestReturn, which carries no data; any
                        // other code shows the server message if there is one.
                        if (noBeanJsonBean.getCode() == 200){
                            mView.realRequestReturn();
                        }else if (!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                            CommonUtils.showToast(noBeanJsonBean.getMsg());
                        }
                    }else {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The error itself is not shown; only the loading view is removed.
                    mView.dismissLoadingView();
                }

                @Override
                public void onComplete() {
                    mView.dismissLoadingView();
                }
            });
    }
}
