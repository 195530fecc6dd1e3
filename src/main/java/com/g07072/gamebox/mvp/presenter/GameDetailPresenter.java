/*
 * Loads and updates a game detail page through mModel: the game itself, its server open times,
 * notices about a server opening, and joining or leaving its group chat. Each call runs on the IO
 * scheduler, is delivered on the Android main thread and is bound to mActivity's lifecycle.
 * getGameDetail, serviceNotice and getQunInfo show a loading view before the request and dismiss
 * it when the stream errors or completes. Replies wrapped in JsonBean count as successful only
 * with code 200; other replies surface their message as a toast.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.ChatInfoBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ServiceOpenBean;
import com.g07072.gamebox.domain.GameDetail;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.mvp.contract.GameDetailContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GameDetailPresenter extends GameDetailContract.Presenter {
    @Override
    public void getGameDetail(String gid, String gc, String sid) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        // The GameDetail result reaches the view unchecked, with no code test or null check here.
        mModel.getGameDetail(gid, gc, sid).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GameDetail>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GameDetail result) {
                mView.getGameDetailSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                // The stream ends with either onError or onComplete, so the loading view shown
                // above is dismissed once whichever way it ends.
                mView.dismissLoadingView();
            }

            @Override
            public void onComplete() {
                mView.dismissLoadingView();
            }
        });
    }

    @Override
    public void getGameOpenServiceTime(String gid) {
        // Fetched without a loading view, and both terminal callbacks are empty, so only a
        // delivered list has any visible effect.
        mModel.getGameOpenServiceTime(gid).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<NewServerResult>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArrayList<NewServerResult> newServerResult) {
                mView.getGameOpenServiceTimeSuccess(newServerResult);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void serviceNotice(String gameId, String serverId, String notice, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.serviceNotice(gameId, serverId, notice).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<ServiceOpenBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonBean<ServiceOpenBean> bean) {
                if (bean != null) {
                    // Both conditions are needed because serviceNoticeSuccess reads getSuccess
                    // from the data object.
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        // position is passed back so the view can update the server row that
                        // triggered the notice.
                        mView.serviceNoticeSuccess(bean.getData().getSuccess(), position);
                    }
                    // This runs whether or not the call succeeded, so any non-empty server message
                    // is toasted after the view has been updated.
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        CommonUtils.showToast(bean.getMsg());
                    }
                } else {
                    mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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

    @Override
    public void getQunInfo(String gameId, String sid) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getQunInfo(gameId, sid).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<ChatInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonBean<ChatInfoBean> bean) {
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        // The data is forwarded as is, even when it is null, on a 200 reply.
                        mView.getQunInfoSuccess(bean.getData());
                    } else if (!TextUtils.isEmpty(bean.getMsg())) {
                        CommonUtils.showToast(bean.getMsg());
                    }
                } else {
                    mView.showToast(CommonUtils.getString(R.string.get_info_erro));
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

    @Override
    public void tuiQun(String qunId) {
        // Leaving a group shows no loading view and sends nothing to the view on success; only a
        // non-200 reply with a message produces feedback.
        mModel.tuiQun(qunId).compose(mActivity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonBean<NoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonBean<NoBean> bean) {
                if (bean != null) {
                    if (bean.getCode() != 200 && !TextUtils.isEmpty(bean.getMsg())) {
                        CommonUtils.showToast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Dismisses a loading view even though tuiQun never showed one, so any loading
                // view already on screen is closed when the call ends.
                mView.dismissLoadingView();
            }

            @Override
            public void onComplete() {
                mView.dismissLoadingView();
            }
        });
    }
}
