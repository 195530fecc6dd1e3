/*
 * Fetches the recommended games for a game id as a ChangeGameResult list and passes it straight to
 * the view, with a loading view shown meanwhile. The request is bound to the activity lifecycle,
 * runs on io and is observed on the main thread.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ChangeGameResult;
import com.g07072.gamebox.mvp.contract.GameInfoContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GameInfoPresenter extends GameInfoContract.Presenter {
    @Override
    public void getGameTuiJian(String gameId) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getGameTuiJian(gameId).compose(mActivity.<List<ChangeGameResult>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChangeGameResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ChangeGameResult> changeGameResults) {
                        // The list reaches the view without a null or empty check, so the view
                        // callback receives it exactly as the model emits it.
                        mView.getGameTuiJianSuccess(changeGameResults);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show no message. Loading is dismissed here and in onComplete,
                        // because only one of the two runs.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
