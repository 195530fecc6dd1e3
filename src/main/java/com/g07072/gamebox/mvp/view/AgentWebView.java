/*
 * Hosts a web page in an AgentWeb placed inside mLin, with behavior chosen by mType. Type 1
 * registers a WeChat API so the page can request an auth code, and wxBind returns data to the
 * page's reminSuccess function. Type 2 uses a transparent progress bar, high render priority,
 * autoplaying media and a hidden title bar. Any type exposes an "AndroidJs" bridge for share,
 * customer service, WeChat auth and closing. The key and lifecycle methods forward to mAgentWeb,
 * which exists only after initData.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.ShareGetBean;
import com.g07072.gamebox.dialog.ShareDialog;
import com.g07072.gamebox.mvp.activity.KeFuActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.AgentWebViewContract;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.weight.TopView;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AgentWebView extends BaseView implements AgentWebViewContract.View {

    @BindView(R.id.top)
    TopView mTopView;
    @BindView(R.id.lin)
    LinearLayout mLin;
    private Gson mGson;
    private String mWebUrl;
    private String mWebTitle;
    private ShareDialog mShareDialog;
    private AgentWeb mAgentWeb;
    private boolean mShowCopy;
    private boolean mHasTitle;
    /**
     * The -1 default is always replaced by the constructor argument.
     */
    private int mType = -1;
    private IWXAPI mWxApi;

    public AgentWebView(Context context, String WebUrl, String WebTitle, boolean showCopy, boolean hasTitle, int type) {
        super(context);
        this.mGson = new Gson();
        this.mWebUrl = WebUrl;
        this.mWebTitle = WebTitle;
        this.mShowCopy = showCopy;
        this.mHasTitle = hasTitle;
        this.mType = type;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void initData() {
        if (mType == 1) {
            regToWx();
        }
        // colorRes holds a resolved color value, not a resource id; it is passed to the progress
        // indicator with height 2.
        int colorRes = CommonUtils.getColor(R.color.color_all_yellow);
        if (mType == 2) {
            colorRes = CommonUtils.getColor(R.color.transparent);
        }
        AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(mLin, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator(colorRes, 2)//设置进度条颜色与高度，高度为2
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        //收到网页标题
                        if (mHasTitle && TextUtils.isEmpty(mWebTitle) && !TextUtils.isEmpty(title)) {
                            mTopView.setCenterTxt(title);
                        }
                        super.onReceivedTitle(view, title);
                    }
                })
                .createAgentWeb()
                .ready();
        // go starts loading mWebUrl and returns the AgentWeb the rest of the method configures.
        mAgentWeb = preAgentWeb.go(mWebUrl);
        // In type 2 the WebView's chrome client is replaced, so the onReceivedTitle callback above
        // stops running there; the title bar is hidden in that mode anyway.
        if (mType == 2) {
            //设置网页的渲染优先级
            mAgentWeb.getAgentWebSettings().getWebSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //允许视频无需用户操作自动播放
                mAgentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            //AgentWeb.getWebCreator()获取WebCreator对象，WebCreator可以得到WebView
            mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient() {
                // A 1x1 ARGB_8888 bitmap serves as the video poster, so nothing is drawn before
                // playback.
                @Override
                public Bitmap getDefaultVideoPoster() {
                    //返回1x1的空白视频封面
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
            });
        }
        // Page scripts reach the AndroidJs methods under the name "AndroidJs".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("AndroidJs", new AndroidJs());


        // When a fixed title is given it is set here; otherwise the title waits for
        // onReceivedTitle.
        if (mHasTitle) {
            if (!TextUtils.isEmpty(mWebTitle)) {
                mTopView.setCenterTxt(mWebTitle);
            }
        }
        //隐藏标题栏
        if (mType == 2) {
            mTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Called only for type 1; mWxApi stays null otherwise, which oauthRequest checks.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void viewClick(View v) {

    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so share, oauthRequest and
     * stopCloudPhone post their UI work to the main thread through MainHandler.
     */
    public class AndroidJs {
        @JavascriptInterface
        public void share(String json) {
            MainHandler.getInstance().post(() -> {
                // The JSON is parsed on the main thread, and shareJs ignores a null bean.
                ShareGetBean shareGetBean = mGson.fromJson(json, ShareGetBean.class);
                shareJs(shareGetBean);
            });
        }

        //联系客服
        @JavascriptInterface
        public void stepAutoService() {
            // Unlike the other methods, this one starts the activity directly rather than posting
            // it, and only after the fast-click gate passes.
            if (CommonUtils.isFastClick()) {
                KeFuActivity.startSelf(mContext);
            }
        }

        /**
         * 微信登陆，获取code
         */
        @JavascriptInterface
        public void oauthRequest() {
            MainHandler.getInstance().post(() -> {
                // Outside type 1, regToWx never ran, so the request is silently skipped.
                if (mWxApi == null) {
                    return;
                }
                //获取微信登陆code
                SendAuth.Req req = new SendAuth.Req();
                // The scope asks for user info, and the state string is sent along with the
                // request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                mWxApi.sendReq(req);
            });
        }

        //结束云手机
        @JavascriptInterface
        public void stopCloudPhone() {
            // Finishing is posted so it runs on the main thread.
            MainHandler.getInstance().post(() -> mActivity.finish());
        }
    }

    /**
     * The dialog is reused across shares; its bundle carries the page's title, text, image and
     * url, a 0 flag and mShowCopy.
     */
    public void shareJs(ShareGetBean shareGetBean) {
        if (shareGetBean == null) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog();
        }
        Bundle bundle = ShareDialog.getBundleCopy(shareGetBean.getTitle(), shareGetBean.getText(),
                shareGetBean.getImageUrl(), shareGetBean.getUrl(), 0, mShowCopy);
        mShareDialog.setArguments(bundle);
        if (!mShareDialog.isAdded()) {
            mShareDialog.show(mActivity.getSupportFragmentManager(), "shareDialog");
        }
    }

    public void wxBind(String json) {
        //返回微信登陆code
        if (mType == 1) {
            // Only type 1 pages get the JSON, passed to the page function reminSuccess.
            mAgentWeb.getJsAccessEntrace().quickCallJs("reminSuccess", json);
        }
    }

    /**
     * 按键处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Equivalent to returning handleKeyEvent's result: true when AgentWeb consumed the key.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return false;
    }

    /**
     * This and the other lifecycle forwards may run only after initData, since mAgentWeb is
     * assigned there.
     */
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
    }

    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
    }

    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
