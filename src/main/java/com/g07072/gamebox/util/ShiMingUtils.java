/*
 * Checks the current user's real-name verification status with the server and routes the answer
 * either to a caller callback or to a prompt dialog. checkShiMing posts Constant.mUserName and
 * Constant.mGameId on an IO thread, parses the reply into a CheckShiMingBean and handles it on the
 * main thread, where a status of 1 counts as verified. showShiMingDialog reuses one static dialog
 * whose confirm button opens ShiMingActivity or ShiMingResultActivity depending on the status.
 */
package com.g07072.gamebox.util;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.CheckShiMingBean;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.dialog.ShiMing1Dialog;
import com.g07072.gamebox.mvp.activity.ShiMingActivity;
import com.g07072.gamebox.mvp.activity.ShiMingResultActivity;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView;
import com.g07072.gamebox.network.HttpUrl;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ShiMingUtils {
    /**
     * Shared across calls and activities; created on first use and reused afterwards.
     */
    private static ShiMing1Dialog mShiMing1Dialog;

    /**
     * @param act
     * @param iView 控制加载动画
     * @param kotIView 控制加载动画
     * @param isShowIntercept 是否显示拦截的实名认证弹窗
     * @param isNeedLoading 是否需要显示动画
     * @param callBack 实名结果回调
     */
    public static void checkShiMing(RxAppCompatActivity act, BaseView iView, BaseKotView kotIView, boolean isShowIntercept, boolean isNeedLoading, ShiMingCallBack callBack) {
        // Needs an activity and at least one of the two views, which show and dismiss the loading
        // view; otherwise no request is made.
        if(act==null||(iView==null&&kotIView==null)){
            return;
        }
        if(isNeedLoading){
            if(iView!=null){
                iView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
            }
            if(kotIView!=null){
                kotIView.showLoadingView(CommonUtils.getString(R.string.loading_refresh));
            }
        }

        Observable.create((ObservableOnSubscribe<JsonBean<CheckShiMingBean>>) emitter -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", Constant.mUserName);
                jsonObject.put("gameid", Constant.mGameId);
                String result = CommonUtils.unzip(CommonUtils.doRequest(HttpUrl.CHECK_SHI_MING, jsonObject.toString()));
                // The trailing braces create an anonymous subclass, which ParserUtils needs in
                // order to read CheckShiMingBean as its type argument.
                JsonBean<CheckShiMingBean> jsonBean = new ParserUtils<CheckShiMingBean>() {
                }.parse(result);
                if(emitter!=null){
                    // A null parse result emits nothing, so the subscriber only gets onComplete
                    // and the loading view closes without any toast.
                    if (jsonBean != null) {
                        emitter.onNext(jsonBean);
                    }
                    emitter.onComplete();
                }
            } catch (Exception e) {
                if(emitter!=null) {
                    // After onError the create emitter is disposed, so the onComplete that follows
                    // has no effect.
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        })
                .compose(act.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<CheckShiMingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<CheckShiMingBean> jsonBean) {
                        if (jsonBean != null) {
                            if (jsonBean.getCode() == 200) {
                                CheckShiMingBean shimingBean = jsonBean.getData();
                                if (shimingBean == null) {
                                    ToastUtil.toastShort(CommonUtils.getString(R.string.get_info_erro));
                                    return;
                                }
                                // With isShowIntercept an unverified status shows the dialog and
                                // hasNoShiMing is never called; without it the callback receives
                                // either outcome.
                                if (isShowIntercept) {
                                    if (shimingBean.getStatus() != 1) {
                                        showShiMingDialog(act, shimingBean);
                                    }else {
                                        if(callBack!=null){
                                            callBack.hasShiMing(shimingBean);
                                        }
                                    }
                                } else {
                                    if (callBack != null) {
                                        if (shimingBean.getStatus() == 1) {
                                            callBack.hasShiMing(shimingBean);
                                        } else {
                                            callBack.hasNoShiMing(shimingBean);
                                        }
                                    }
                                }
                            } else {
                                // Any code other than 200 shows the server message, or a generic
                                // error string when that message is empty.
                                ToastUtil.toastShort(TextUtils.isEmpty(jsonBean.getMsg()) ? CommonUtils.getString(R.string.get_info_erro) : jsonBean.getMsg());
                            }
                        } else {
                            ToastUtil.toastShort(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    // Both onError and onComplete dismiss the loading view, so it closes on every
                    // outcome; errors produce no toast.
                    @Override
                    public void onError(Throwable e) {
                        if(iView!=null)
                            iView.dismissLoadingView();
                        if(kotIView!=null){
                            kotIView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(iView!=null)
                            iView.dismissLoadingView();
                        if(kotIView!=null){
                            kotIView.dismissLoadingView();
                        }
                    }
                });
    }

    /**
     * The listener is replaced on every call so the buttons act on this call's activity and bean,
     * not those of an earlier call.
     */
    public static void showShiMingDialog(RxAppCompatActivity act, CheckShiMingBean bean ) {
        if(mShiMing1Dialog==null){
            mShiMing1Dialog=new ShiMing1Dialog();
        }
       mShiMing1Dialog.setLister(new ShiMing1Dialog.BtnLister() {
            @Override
            public void sure() {
                if (mShiMing1Dialog != null) {
                    mShiMing1Dialog.dismiss();
                }
                // Status 2 or 3 opens the result screen, 0 opens the verification form, and any
                // other status only closes the dialog.
                if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                    ShiMingResultActivity.startSelf(act, bean);
                } else if (bean.getStatus() == 0) {
                    ShiMingActivity.startSelf(act, bean);
                }
            }

            @Override
            public void cancle() {
                if (mShiMing1Dialog != null) {
                    mShiMing1Dialog.dismiss();
                }
            }
        });
        // isAdded keeps the already-added fragment from being shown a second time, which the
        // FragmentManager would reject.
        if (!mShiMing1Dialog.isAdded()) {
            mShiMing1Dialog.show(act.getSupportFragmentManager(), "ShiMing_Dialog");
        }
    }
    /**
     * hasShiMing receives status-1 results; hasNoShiMing is reached only when checkShiMing runs
     * with isShowIntercept false.
     */
    public interface ShiMingCallBack{
        void hasShiMing(CheckShiMingBean bean);
        void hasNoShiMing(CheckShiMingBean bean);
    }

}
