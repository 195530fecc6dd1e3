/*
 * changeNickName subscribes by itself and hands every answer to the view with the requested
 * nickname, leaving the judgement of the result to the view. checkNickName and adminChangeNickName
 * share request, which reports success only on code 200 and then shows any server message, so a
 * success that carries a message shows both. All three show the loading view first, run on the IO
 * scheduler, deliver on the main thread and are tied to the activity lifecycle. The loading view
 * is dismissed on completion or error.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.contract.NickNameContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Changes the user's own nickname (checked by the server), or, for a group admin, a member's.
 */
public class NickNamePresenter extends NickNameContract.Presenter {

    @Override
    public void changeNickName(String nickname) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.changeNickName(nickname)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YzmResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YzmResult result) {
                        // The nickname passed along is the one the caller supplied, not one read
                        // from the result.
                        mView.changeNickNameSuccess(result, nickname);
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

    @Override
    public void checkNickName(String type, String name) {
        // The type argument goes to the model unchanged, and on success the view gets back the
        // same name that was checked.
        request(mModel.checkNickName(type, name), () -> mView.checkNickNameSuccess(name));
    }

    @Override
    public void adminChangeNickName(String tid, String name) {
        // tid selects the group for the model call, and the view receives only the new name.
        request(mModel.adminChangeNickName(tid, name), () -> mView.adminChangeNickNameSuccess(name));
    }

    private void request(Observable<JsonBean<NoBean>> call, Runnable success) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        call.compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        // A null bean shows the generic info-error toast. A non-null bean with a
                        // non-200 code and an empty message shows nothing and skips the callback.
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                success.run();
                            }
                            // This runs whatever the code is, after success.run(), so a server
                            // message is shown for both success and failure.
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                CommonUtils.showToast(bean.getMsg());
                            }
                        } else {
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
