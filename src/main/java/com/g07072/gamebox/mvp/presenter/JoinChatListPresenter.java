/*
 * Sends a user's nickname change for a group through the model and reports back to the view. The
 * request runs on an io thread, and its result is observed on the main thread so the view can be
 * updated. The stream is bound to the activity lifecycle, so it stops when that lifecycle ends. A
 * loading view is shown before the call and dismissed on either terminal event.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.JoinChatListContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JoinChatListPresenter extends JoinChatListContract.Presenter {

    @Override
    public void updateUserChatInfo(String groupId, String nickName) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.updateUserChatInfo(groupId, nickName)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> jsonBean) {
                        // The view is told about the group before the response is checked, so this
                        // runs for any response, whatever its code. Any non-empty server message
                        // is then toasted.
                        mView.updateUserChatInfoReturn(groupId);
                        if(jsonBean != null && !TextUtils.isEmpty(jsonBean.getMsg())){
                            CommonUtils.showToast(jsonBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also reports the group to the view, so the view hears
                        // back after an error too.
                        mView.updateUserChatInfoReturn(groupId);
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
