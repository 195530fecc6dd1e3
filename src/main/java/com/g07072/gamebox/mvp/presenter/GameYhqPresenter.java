/*
 * Presenter for a game's coupon list: getList loads pages into the view and settles the caller's
 * refresh layout, and lingQuan submits a claim for one coupon and reports back by list position.
 * Both run the request on an IO thread, deliver the result on the main thread, and are bound to
 * the owning fragment's lifecycle through bindToLifecycle. They share only the inherited model,
 * view and fragment.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GameYhqBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.GameYhqContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * @describe 游戏优惠券
 */
public class GameYhqPresenter extends GameYhqContract.Presenter {

    /**
     * page is passed to the model, echoed to getListSuccess and used to settle smartLayout, so the
     * view and the layout both know which page finished.
     */
    @Override
    public void getList(String app_id, final int page, final SmartRefreshLayout smartLayout) {
        mModel.getList(app_id, page)
                .compose(mFragment.<JsonBean<GameYhqBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<GameYhqBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<GameYhqBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                GameYhqBean data = bean.getData();
                                // A fresh list means the view always gets a non-null list. An
                                // empty one still triggers getListSuccess, so the view can handle
                                // an empty page.
                                ArrayList<GameYhqBean.Item> list = new ArrayList<>();
                                if (data != null
                                        && data.getList() != null
                                        && data.getList().size() > 0) {
                                    list.addAll(data.getList());
                                }
                                mView.getListSuccess(list, page);
                            } else {
                                if (!TextUtils.isEmpty(bean.getMsg())) {
                                    mView.showToast(bean.getMsg());
                                }
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request goes to refreshErro instead of refreshComplete, with
                        // the same page and layout. Non-200 replies still end in onComplete.
                        CommonUtils.refreshErro(page, smartLayout);
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(page, smartLayout);
                    }
                });
    }

    /**
     * Claims one coupon under a loading view. position is not sent to the server; it is captured
     * only so lingQuanSuccess can update that row.
     */
    @Override
    public void lingQuan(String coupon_id, final int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.lingQuan(coupon_id)
                .compose(mFragment.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                mView.lingQuanSuccess(position);
                            }
                            // The server message is toasted on success and failure alike.
                            if (!TextUtils.isEmpty(bean.getMsg())) {
                                mView.showToast(bean.getMsg());
                            }
                        } else {
                            mView.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks close the loading view, so it closes after an
                        // error as well as after success.
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

}
