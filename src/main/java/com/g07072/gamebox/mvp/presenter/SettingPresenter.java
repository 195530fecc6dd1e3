/*
 * Checks for an app update from the settings screen: getUpdateInfo shows a loading view, asks
 * mModel on the IO scheduler for update info about the given version and app, and delivers the
 * result on the main thread bound to mActivity's lifecycle. A non-null result goes to the view; a
 * null one brings up the generic error toast.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.UpdateResult;
import com.g07072.gamebox.mvp.contract.SettingContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends SettingContract.Presenter {

    @Override
    public void getUpdateInfo(String version, String app) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // The result is a plain UpdateResult rather than a JsonBean, so there is no response code
        // to test, only null.
        mModel.getUpdateInfo(version, app).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdateResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpdateResult result) {
                if(result != null)
                    mView.getUpdateInfoSuccess(result);
                else
                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
            }

            @Override
            public void onError(Throwable e) {
                // Dismissed on both terminal events, since RxJava calls exactly one of onError or
                // onComplete.
                mView.dismissLoadingView();
            }

            @Override
            public void onComplete() {
                mView.dismissLoadingView();
            }
        });
    }
}
