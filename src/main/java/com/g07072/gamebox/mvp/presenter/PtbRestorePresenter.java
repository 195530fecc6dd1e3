/*
 * Loads pages of records from the model together with a money value, and deletes single records.
 * The list request returns the money value and the page's items to the view with the requested
 * page number. It drives the refresh layout only when one was passed. Deletion opens a loading
 * dialog, sends tid and type to the model, and reports the list position back on success. Requests
 * are tied to the activity lifecycle, run on the IO scheduler and deliver on the main thread.
 */
package com.g07072.gamebox.mvp.presenter;

import android.text.TextUtils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.JsonBean;
import com.g07072.gamebox.bean.NoBean;
import com.g07072.gamebox.bean.PtbRestoreBean;
import com.g07072.gamebox.mvp.contract.PtbRestoreContract;
import com.g07072.gamebox.util.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PtbRestorePresenter extends PtbRestoreContract.Presenter {
    @Override
    public void getRestoreList(final int pagecode, final SmartRefreshLayout refreshLayout) {
        mModel.getRestoreList(pagecode)
                .compose(mActivity.<JsonBean<PtbRestoreBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<PtbRestoreBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<PtbRestoreBean> ptbRestoreBeanJsonBean) {
                        if(ptbRestoreBeanJsonBean!=null){
                            if(ptbRestoreBeanJsonBean.getCode() ==200) {
                                // These defaults are used when getData() is null: an empty money
                                // string and a null list, both of which the view must handle.
                                String money = "";
                                ArrayList<PtbRestoreBean.Item> data = null;
                                if(ptbRestoreBeanJsonBean.getData() !=null){
                                    money = ptbRestoreBeanJsonBean.getData().getMoney();
                                    data = ptbRestoreBeanJsonBean.getData().getList();
                                }
                                mView.getRestoreListSuccess(money,data,pagecode);
                            } else {
                                // A failing code without a message shows no toast and leaves the
                                // view untouched.
                                if(!TextUtils.isEmpty(ptbRestoreBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(ptbRestoreBeanJsonBean.getMsg());
                                }
                            }
                        }else {
                            CommonUtils.showToast(CommonUtils.getString(R.string.get_info_erro));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error ends the refresh as failed via refreshErro, while normal
                        // completion below uses refreshComplete.
                        if(refreshLayout!=null){
                            CommonUtils.refreshErro(pagecode,refreshLayout);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(refreshLayout!=null){
                            CommonUtils.refreshComplete(pagecode,refreshLayout);
                        }
                    }
                });
    }

    @Override
    public void deleteRecord(String tid, String type, final int position) {
        // The dialog opened here is closed by onError or onComplete. Code 200 is the only case
        // that reaches deleteRecordSuccess.
        mView.showLoadingView(CommonUtils.getString(R.string.waiting));
        mModel.deleteRecord(tid,type)
                .compose(mActivity.<JsonBean<NoBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonBean<NoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonBean<NoBean> noBeanJsonBean) {
                        if(noBeanJsonBean!=null){
                            if(noBeanJsonBean.getCode() ==200) {
                                mView.deleteRecordSuccess(position);
                            } else {
                                if(!TextUtils.isEmpty(noBeanJsonBean.getMsg())){
                                    CommonUtils.showToast(noBeanJsonBean.getMsg());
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
