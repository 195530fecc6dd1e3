/*
 * Submits a post with a title, content, circle id, image URLs, an optional video object and a tag,
 * showing a waiting view until the request ends. The stream is bound to a fragment's lifecycle,
 * subscribed on the IO scheduler and observed on the main thread.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.SendPicContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SendPicPresenter extends SendPicContract.Presenter{

    @Override
    public void sendPic(String title, String content, String circle_id, ArrayList<String> imgUrlList, CircleListBean.VideoBean video_object, String tag) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        // The request is bound through mFragment rather than mActivity, so its lifetime follows
        // the fragment.
        mModel.sendPic(title,content,circle_id,imgUrlList,video_object,tag).compose(mFragment.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null){
                            if (bean.getCode()==200){
                                // NoBean carries no payload, so success is judged only by the 200
                                // code.
                                mView.sendPicSuccess();
                            }
                            // The message is shown whatever the code, so a successful post can
                            // both call sendPicSuccess and show the server's text.
                            if (!TextUtils.isEmpty(bean.getMsg())){
                                CommonUtils.showToast(bean.getMsg());
                            }
                        }else {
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
