/*
 * Requests draw results, the remaining draw count, the winners list, prize exchanges and an
 * invite-share payload from the model. Each request runs on an IO thread, and its result comes
 * back to the view on the main thread. Each method has its own observer, which decides from the
 * response which view callback or toast follows. The methods share no state beyond the inherited
 * model, view and activity, so they may be called in any order. The methods that open a loading
 * view rely on whichever terminal callback ends the stream to close it.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.ShareGetBean;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CoinLuck10Result;
import com.g07072.gamebox.domain.CoinLuckResult;
import com.g07072.gamebox.domain.CoinWinRecordResult;
import com.g07072.gamebox.mvp.contract.LuckDrawContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * mModel, mView and mActivity come from the contract's base presenter and are dereferenced on
 * every call, so they must be set before any method here runs.
 */
public class LuckDrawPresenter extends LuckDrawContract.Presenter {
    @Override
    public void luckDraw() {
        // The order of the chain matters: bindToLifecycle ties the stream to the host activity,
        // subscribeOn moves the request onto the IO pool, and observeOn brings every callback back
        // to the main thread so the view may be touched from them. The same shape repeats in every
        // method below.
        mModel.luckDraw()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoinLuckResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CoinLuckResult result) {
                        // A null result and a getA() other than "1" both end in a toast only. The
                        // "1" case alone reaches luckDrawSuccess, and it passes getC() without a
                        // null check.
                        if (result != null) {
                            if (result.getA() != null && result.getA().equals("1")){
                                mView.luckDrawSuccess(result.getC());
                            }else {
                                // The response's own getB() text is preferred. TextUtils.isEmpty
                                // treats null as empty, so a missing getB() falls back to the
                                // generic get_info_erro string.
                                if (!TextUtils.isEmpty(result.getB())){
                                    CommonUtils.showToast(result.getB());
                                }else {
                                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // luckDrawReset runs on both terminal paths, so the view is reset whether
                        // the draw failed or succeeded. On success it comes after luckDrawSuccess,
                        // because RxJava calls onComplete after onNext.
                        mView.luckDrawReset();
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }

                    @Override
                    public void onComplete() {
                        mView.luckDrawReset();
                    }
                });
    }

    @Override
    public void getLuckDrawNumber() {
        mModel.getLuckDrawNumber()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ABCResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ABCResult result) {
                        // Only a non-null result whose getA() equals "1" yields
                        // getLuckDrawNumberSuccess, which receives the whole result object. Any
                        // other response, and a transport error, call getLuckDrawNumberFail and
                        // show the generic toast.
                        if (result != null && result.getA() != null && result.getA().equals("1")){
                            if (result.getA().equals("1")){
                                mView.getLuckDrawNumberSuccess(result);
                            }else {
                                mView.getLuckDrawNumberFail();
                                if (!TextUtils.isEmpty(result.getB())){
                                    CommonUtils.showToast(result.getB());
                                }
                            }
                        }else {
                            mView.getLuckDrawNumberFail();
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getLuckDrawNumberFail();
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getWinList() {
        mModel.getWinList()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoinWinRecordResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CoinWinRecordResult result) {
                        // A fresh list is built for each response, so the view always receives a
                        // non-null list. For example, if getA() is 1 and getC().getLists() holds
                        // three entries, all three are copied. Any other getA(), a null getC() or
                        // a null list gives the view an empty list. Here getA() is compared as the
                        // int 1, not the string "1".
                        List<CoinWinRecordResult.CBean.ListsBean> list = new ArrayList<>();
                        if (result != null && result.getA() == 1){
                            if (result.getC()!=null && result.getC().getLists()!=null && result.getC().getLists().size()>0){
                                list.addAll(result.getC().getLists());
                            }
                        }
                        mView.getWinListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go through the same success callback with an empty list, so the
                        // view sees a failed fetch exactly as it sees an empty winners list.
                        List<CoinWinRecordResult.CBean.ListsBean> list = new ArrayList<>();
                        mView.getWinListSuccess(list);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void luckDrawTenth() {
        // The loading view shown here is dismissed in onError or onComplete, whichever ends the
        // stream.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.luckDrawTenth()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoinLuck10Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CoinLuck10Result result) {
                        // The branches run in order: a "1" result yields the prize list; otherwise
                        // getB() is toasted if present, else the generic text. A null result falls
                        // through to the generic toast, because both earlier branches test for
                        // null first.
                        if (result != null && result.getA() != null && result.getA().equals("1")){
                            // A missing or empty getC() still reaches luckDrawTenthSuccess, as an
                            // empty list.
                            List<CoinLuck10Result.CBean> list = new ArrayList<>();
                            if (result.getC()!=null && result.getC().size()>0){
                                list.addAll(result.getC());
                            }
                            mView.luckDrawTenthSuccess(list);
                        }else if (result != null && !TextUtils.isEmpty(result.getB())){
                            CommonUtils.showToast(result.getB());
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    /**
     * position is never sent to the model. The observer keeps it and hands it back in
     * duiHuanLuckDrawSuccess, so the caller's index travels with the response.
     */
    @Override
    public void duiHuanLuckDraw(String coin, String wind, int position) {
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.duiHuanLuckDraw(coin,wind)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null){
                            // Only code 200 counts as success, but getMsg() is toasted for any
                            // non-null bean, so a successful exchange can show the server's
                            // message as well.
                            if (bean.getCode() == 200){
                                mView.duiHuanLuckDrawSuccess(position);
                            }
                            if (!TextUtils.isEmpty(bean.getMsg())){
                                CommonUtils.showToast(bean.getMsg());
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void getInviteShare() {
        // As with the other loading requests, the loading view opened here is closed in whichever
        // terminal callback runs.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.getInviteShare()
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<ShareGetBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<ShareGetBean> bean) {
                        if (bean != null){
                            // A 200 bean passes getData() to the view unchecked. Other codes toast
                            // getMsg(), or the generic text when the message is empty.
                            if (bean.getCode() == 200){
                                mView.getInviteShareSuccess(bean.getData());
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }else {
                                    CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        mView.dismissLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        mView.dismissLoadingView();
                    }
                });
    }
}
