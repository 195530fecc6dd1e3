/*
 * Requests one page of the game search list and hands it to the view, then settles the
 * pull-to-refresh widget. The model's request is subscribed on the IO scheduler and its callbacks
 * arrive on the Android main thread, so the view and the refresh layout are only touched there.
 */
package com.g07072.gamebox.mvp.presenter;

import com.g07072.gamebox.domain.AllGameResult;
import com.g07072.gamebox.mvp.contract.SearchGameItemContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchGameItemPresenter  extends SearchGameItemContract.Presenter{
    @Override
    public void getSearchGameList(final int pagecode, String gameType, String keyword, String sort, String order, final SmartRefreshLayout refresh) {
        // bindToLifecycle ties the request to the activity's lifecycle, so the stream ends when
        // the activity reaches the event it is bound to.
        mModel.getSearchGameList(pagecode,gameType,keyword,sort,order).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllGameResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllGameResult allGameResult) {
                        // pagecode is captured unchanged from the call and passed to both the view
                        // and the refresh helpers.
                        mView.getSearchGameListSuccess(allGameResult,pagecode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete never both fire for one subscription, so the
                        // refresh widget is settled exactly once, by either the error helper or
                        // the complete helper.
                        CommonUtils.refreshErro(pagecode,refresh);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(pagecode,refresh);
                    }
                });
    }
}
