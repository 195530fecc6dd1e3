/*
 * Loads pages of win records and performs the same prize exchange as the draw screen. Each is one
 * model request run on an IO thread, with results delivered to the view on the main thread.
 * getWinRecord carries the page number and the refresh layout through its observer, so the page is
 * reported back to the view and the refresh is finished on both terminal paths.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.domain.CoinHistoryRecordResult;
import com.g07072.gamebox.mvp.contract.LuckDrawRecordContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawRecordPresenter extends LuckDrawRecordContract.Presenter {
    @Override
    public void getWinRecord(final int pageCode, final SmartRefreshLayout refreshLayout) {
        mModel.getWinRecord(pageCode)
                .compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoinHistoryRecordResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CoinHistoryRecordResult result) {
                        // Only a getA() equal to 1 reaches getWinRecordSuccess, with a copied list
                        // that is empty when getC() or its list is missing. For example, page 2
                        // with no entries yields getWinRecordSuccess(2, empty list). Other
                        // responses only toast, and the view receives no page.
                        if (result != null && result.getA() == 1){
                            List<CoinHistoryRecordResult.CBean.ListsBean> list = new ArrayList<>();
                            if (result.getC()!=null && result.getC().getLists()!=null && result.getC().getLists().size()>0){
                                list.addAll(result.getC().getLists());
                            }
                            mView.getWinRecordSuccess(pageCode,list);
                        }else if (result != null && !TextUtils.isEmpty(result.getB())){
                            CommonUtils.showToast(result.getB());
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // refreshComplete gets the same pageCode on error and on completion, so
                        // the refresh started for that page is closed on either terminal path.
                        CommonUtils.refreshComplete(pageCode,refreshLayout);
                        CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                    }

                    @Override
                    public void onComplete() {
                        CommonUtils.refreshComplete(pageCode,refreshLayout);
                    }
                });
    }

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
                            // getMsg() is toasted whenever it is non-empty, on success as well as
                            // on failure.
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
}
