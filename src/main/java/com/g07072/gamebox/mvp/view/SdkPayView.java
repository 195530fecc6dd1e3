/*
 * Starts a payment handed over in a StepBoxBean, then lets the user go back to a game app.
 * initData picks the route from getMini(). The value "system" launches a WeChat mini program
 * described by the JSON in getPara1(), and any other non-empty value sends getPara1() as pay data
 * through UnifyPayPlugin. Nothing happens when the bean, getMini() or getPara1() is null or empty.
 * The sure button later opens the package named by the bean, and on success it calls the
 * application's exit().
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import butterknife.OnClick;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.StepBoxBean;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.util.CommonUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 银联支付SDK
**/

public class SdkPayView extends BaseView {

    /**
     * Set at construction and may be null, so every use of it checks for null first.
     */
    private StepBoxBean mStepBoxBean;

    public SdkPayView(Context context, StepBoxBean bean) {
        super(context);
        mStepBoxBean = bean;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        if (mStepBoxBean != null && !TextUtils.isEmpty(mStepBoxBean.getMini())
                && !TextUtils.isEmpty(mStepBoxBean.getPara1())){
            if (mStepBoxBean.getMini().equals("system")){//微信小程序
                try {
                    // getPara1() must parse as a JSON object. A parse error or a launch failure is
                    // caught and only printed.
                    JSONObject object = new JSONObject(mStepBoxBean.getPara1());
                    String appid = "";
                    String gh = "";
                    String url = "";
                    // A missing key keeps its empty default, so the request is still sent with an
                    // empty id or path.
                    if (object.has("appId")){
                        appid = object.getString("appId");
                    }
                    if (object.has("originalId")){
                        gh = object.getString("originalId");
                    }
                    if (object.has("url")){
                        url = object.getString("url");
                        // url arrives Base64-encoded and is decoded with the platform default
                        // charset before it becomes the mini program path.
                        String decode = new String(Base64.decode(url.getBytes(), Base64.DEFAULT));
                        url = decode;
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, appid);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = gh;
                    req.path = url;
                    // The launch targets the preview build type of the mini program.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                UnifyPayRequest request = new UnifyPayRequest();
                request.payChannel = "01";
                request.payData = mStepBoxBean.getPara1();     //支付串
                UnifyPayPlugin.getInstance(mContext).sendPayRequest(request);
            }

        }
    }

    @Override
    @OnClick({R.id.sure_txt})
    public void viewClick(View view){
        if (view.getId() == R.id.sure_txt){
            if (mStepBoxBean == null || TextUtils.isEmpty(mStepBoxBean.getPackageName())){
                showToast("拉起游戏失败，请手动切到游戏APP");
                return;
            }
            // openPackage reports whether the app could be started. Only on success is the whole
            // application exited; otherwise the user is asked to switch manually.
            boolean b = CommonUtils.openPackage(mContext, mStepBoxBean.getPackageName());
            if (!b){
                showToast("拉起游戏失败，请手动切到游戏APP");
            }else{
                MyApplication.getInstance().exit();
            }
        }
    }
}
