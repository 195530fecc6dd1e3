/*
 * Web page screen. Its behaviour is set by intent extras: URL, title, a copy option, whether a
 * title bar shows, and a type. Type 2 makes the window fullscreen and landscape before the layout
 * is set. Type 1 subscribes the activity to RxBus from onCreate to onDestroy, so a WeChat bind
 * event can reach the view. Pause, resume and destroy are passed on to the view.
 */
package com.g07072.gamebox.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.model.AgentWebViewModel;
import com.g07072.gamebox.mvp.presenter.AgentWebViewPresenter;
import com.g07072.gamebox.mvp.view.AgentWebView;
import com.g07072.gamebox.util.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

public class AgentWebViewActivity extends BaseActivity {
    private AgentWebViewPresenter mPresenter;
    private AgentWebView mView;
    /**
     * Stays -1 until initPresenters reads the "type" extra. Every launcher here writes one, and -1
     * means neither special mode.
     */
    private int mType=-1;



    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView(R.layout.activity_agent_webview));
        // Only type 1 registers with RxBus, so eventReturn receives events only in that mode. The
        // matching unregister in onDestroy uses the same check.
        if (mType==1) {
            RxBus.getInstance().register(this);
        }

    }

    @Override
    protected void initPresenters() {
        Intent intent = getIntent();
        String webUrl = intent.getStringExtra("webUrl");
        String title = intent.getStringExtra("webTitle");
        boolean showCopy = intent.getBooleanExtra("showCopy", false);
        boolean hasTitle = intent.getBooleanExtra("hasTitle", true);
         mType = intent.getIntExtra("type", -1);

        // Type 2 changes window features here, inside initPresenters. This comes before
        // setContentView in onCreate, as requestWindowFeature must be called before content is
        // set.
        if (mType == 2) {
            setStatusBar(false);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mView=new AgentWebView(this,webUrl,title,showCopy,hasTitle,mType);
        mPresenter=new AgentWebViewPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new AgentWebViewModel() );
    }

    /**
     * Plain page: no copy option, a title shown, and type -1.
     */
    public static void startSelf(Context context,String url,String title){
        Intent intent = new Intent(context,AgentWebViewActivity.class);
        intent.putExtra("webUrl",url);
        intent.putExtra("webTitle",title);
        intent.putExtra("showCopy",false);
        intent.putExtra("hasTitle",true);
        intent.putExtra("type",-1);
        context.startActivity(intent);
    }

    /**
     * @param type 1为微信绑定
     */
    public static void startSelf(Context context,String url,String title,int type){
        Intent intent = new Intent(context,AgentWebViewActivity.class);
        intent.putExtra("webUrl",url);
        intent.putExtra("webTitle",title);
        intent.putExtra("showCopy",false);
        intent.putExtra("hasTitle",true);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    /**
     * Casts context to Activity to get a result back, so the caller must be an Activity or a
     * ClassCastException is thrown.
     */
    public static void  startSelfForResult(Context context,String url,String title,int type,int code){
        Intent intent = new Intent(context,AgentWebViewActivity.class);
        intent.putExtra("webUrl",url);
        intent.putExtra("webTitle",title);
        intent.putExtra("showCopy",false);
        intent.putExtra("hasTitle",true);
        intent.putExtra("type",type);
        ((Activity)context).startActivityForResult(intent,code);
    }

    /**
     * Same as the plain launch, except showCopy is true.
     */
    public static void startSelfShowCopy(Context context,String url,String title){
        Intent intent = new Intent(context,AgentWebViewActivity.class);
        intent.putExtra("webUrl",url);
        intent.putExtra("webTitle",title);
        intent.putExtra("showCopy",true);
        intent.putExtra("hasTitle",true);
        intent.putExtra("type",-1);
        context.startActivity(intent);
    }

    /**
     * Lets the caller hide the title bar. Type stays -1.
     */
    public static void startSelfTitle(Context context, String url, String title, boolean hasTitle){
        Intent intent = new Intent(context,AgentWebViewActivity.class);
        intent.putExtra("webUrl",url);
        intent.putExtra("webTitle",title);
        intent.putExtra("showCopy",false);
        intent.putExtra("hasTitle",hasTitle);
        intent.putExtra("type",-1);
        context.startActivity(intent);
    }


    @Override
    protected void onPause() {
        // The view is paused before the activity's own pause work.
        mView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is torn down first. After that, a type 1 activity is removed from RxBus so no
        // more events reach the destroyed view.
        mView.onDestroy();
        super.onDestroy();
        if (mType==1) {
            RxBus.getInstance().unregister(this);
        }
    }

    @Subscribe
    public void eventReturn(BusBean bean) {
        // Ignores beans without a tag, and events that arrive while no view exists. Only
        // WX_BIND_ACCOUNT is acted on: its first parameter goes to wxBind.
        if (bean != null && bean.getTag() != null ) {
            if (mView!=null) {
                if (bean.getTag().equals(RxBus.WX_BIND_ACCOUNT)) {
                    String para_1 = bean.getPara_1();
                    mView.wxBind(para_1);
                }
            }
        }
    }
}
