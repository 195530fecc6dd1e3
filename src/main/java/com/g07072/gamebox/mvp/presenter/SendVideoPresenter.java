/*
 * Submits a post with title, content, circle id, image URLs, a video object and a tag, with the
 * same handling as the picture post. A waiting view stays up until the stream errors or completes.
 * The stream is bound to a fragment's lifecycle and delivers on the main thread.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.SendVideoContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SendVideoPresenter extends SendVideoContract.Presenter{

    @Override
    public void sendPic(String title, String content, String circle_id, ArrayList<String> imgUrlList, CircleListBean.VideoBean video_object, String tag) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        // The model method is sendPic even here, and the video object travels in the same call as
        // the image list.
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
                                // Success reaches the view through sendPicSuccess, the same
                                // callback name as the picture sender, and depends only on code
                                // 200.
                                mView.sendPicSuccess();
                            }
                            // A non-empty message is toasted on both success and failure codes; a
                            // null bean shows the generic error instead.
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
