/*
 * Supports the red-packet sending screen with three requests: the currency detail, sending a
 * packet, and requesting a new code for a phone. Each subscribes on the IO scheduler and reports
 * on the main thread. Each unwraps a JsonBean and dismisses the loading view once the stream ends.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BoxId;
import com.g07072.gamebox.bean.HbPtbBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.mvp.contract.SendHbContract;
import com.g07072.gamebox.util.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SendHbPresenter extends SendHbContract.Presenter{
    @Override
    public void getPtbDetail() {
        // No loading view is shown before this request, though onError and onComplete still call
        // dismissLoadingView.
        mModel.getPtbDetail().compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<HbPtbBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<HbPtbBean> bean) {
                        if (bean != null){
                            if (bean.getCode()==200){
                                // The HbPtbBean data is forwarded without a null check.
                                mView.getPtbDetailSuccess(bean.getData());
                            }else {
                                if (!TextUtils.isEmpty(bean.getMsg())){
                                    CommonUtils.showToast(bean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    // A failure leaves the view without the detail and shows no message.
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
    public void sendHongBao(final String total_amount, String total_nums, final String title, String short_desc, final String type, String huobiType) {
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.sendHongBao(total_amount,total_nums,title,short_desc,type,huobiType).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<BoxId>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<BoxId> bean) {
                        if (bean!=null){
                            if (bean.getCode()==200){
                                // Success needs a non-null data object, a non-null success object
                                // and a non-empty packets_id; if any is missing on a 200 code, the
                                // view is not notified and no toast appears.
                                if (bean.getData()!=null){
                                    if (bean.getData().getSuccess()!=null){
                                        if (!TextUtils.isEmpty(bean.getData().getSuccess().getPackets_id())){
                                            // The view receives the server's packet id with the
                                            // caller's own title, type and amount, not values read
                                            // back from the response.
                                            mView.sendHongBaoSuccess(bean.getData().getSuccess().getPackets_id(),title,type,total_amount);
                                        }
                                    }

                                }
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

    @Override
    public void getRandomNew(String phone, String type) {
        // The phone and type are passed to the model as given; the loading view covers the
        // request.
        mView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
        mModel.getRandomNew(phone,type).compose(mActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> bean) {
                        if (bean != null){
                            // Unlike the other handlers, the message check below is not in an else
                            // branch.
                            if (bean.getCode()==200){
                                mView.getRandomNewSuccess();
                            }
                            // The server message is shown for any non-null response, so a 200
                            // reply with a message both calls getRandomNewSuccess and shows a
                            // toast.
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
