/*
 * Loads the sub-accounts for a game and asks for the payment amounts for a chosen one, showing a
 * loading view around each request. Each response is wrapped in a JsonBean. A code of 200 reaches
 * the view, any other code only toasts the server message, and a null bean toasts a generic error.
 * The loading view is dismissed in onError or onComplete, not when the data arrives.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.PayMoneyBean;
import com.g07072.gamebox.bean.XiaohaoNewBean;
import com.g07072.gamebox.mvp.contract.SelectXiaoHaoNewContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectXiaoHaoNewPresenter extends SelectXiaoHaoNewContract.Presenter{
    @Override
    public void getXiaoHaoList(String game_id) {
        // The loading view is shown before subscribing, and only the terminal callbacks below
        // dismiss it.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getXiaoHaoList(game_id).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<XiaohaoNewBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<XiaohaoNewBean> bean) {
                        // A null bean and a non-200 code both skip the view's success callback, so
                        // the view hears nothing on those paths apart from the toast.
                        if (bean != null){
                            if (bean.getCode()==200){
                                // list stays null when the data or its list is missing, and the
                                // view receives that null rather than an empty list.
                                List<XiaohaoNewBean.Item> list = null;
                                if (bean.getData()!=null){
                                    if (bean.getData().getList()!=null){
                                        list = bean.getData().getList();
                                    }
                                }
                                mView.getXiaoHaoListSuccess(list);
                            }else {
                                // A non-200 response with an empty or null message shows no toast
                                // at all.
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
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

    @Override
    public void getPayMoney(String game_id, String acc_id, final int position, final boolean next) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getPayMoney(game_id,acc_id).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<PayMoneyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<PayMoneyBean> bean) {
                        if (bean != null){
                            if (bean.getCode()==200){
                                // Both amounts default to 0, so a 200 response with no data still
                                // reaches the view, as pay 0 and min_pay 0.
                                double pay=0,min_pay=0;
                                if (bean.getData()!=null){
                                    pay = bean.getData().getPay();
                                    min_pay = bean.getData().getMin_pay();
                                }
                                // This call runs before onComplete, so the loading view is still
                                // visible when the view receives the amounts.
                                mView.getPayMoneySuccess(pay,min_pay,position,next);
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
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
