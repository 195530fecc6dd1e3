/*
 * Loads a game's activity and news list for a game id and hands it to the view, with a loading
 * view shown while the request runs. The model's observable is bound to the activity lifecycle,
 * fetched on the io scheduler and observed on the Android main thread, so every view call happens
 * on the UI thread.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.MessageNewsResult;
import com.g07072.gamebox.mvp.contract.GameDetailHdContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GameDetailHdPresenter extends GameDetailHdContract.Presenter {

    @Override
    public void getGameHdZiXun(String gameId) {
        // Shown before subscribing. The onError and onComplete branches both dismiss it, because
        // only one of the two ends a stream, and either must clear it.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getGameHdZiXun(gameId).compose(mActivity.<MessageNewsResult>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageNewsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageNewsResult messageNewsResult) {
                        mView.getGameHdZiXunSuccess(messageNewsResult);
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
