/*
 * Shares a ShareInfo (title, description, target URL, image URL) to QQ, QZone or WeChat. The
 * instance methods call the QQ and WeChat SDKs directly, using clients the constructor creates and
 * registers. The static doShare instead goes through JShare and needs no instance. The WeChat and
 * doShare paths load the image on a new background thread. They switch back to the UI thread only
 * for the not-installed toast.
 */
package com.g07072.gamebox.ui.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareUtil {

    private Activity context;
    private ShareInfo info;
    /* qq内部sdk */
    private Tencent mTencent;
    /**
     * App ids passed to the SDK clients in the constructor; the WeChat id is used both to create
     * and to register its client.
     */
    public static final String QQ_APP_ID = "";
    public static final String WX_APP_ID = "";
    /**
     * Display labels for share targets; the QQ, QZone, WeChat and Moments labels match those that
     * ShareDialog shows.
     */
    public static final String SHARE_COPY = "复制";
    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_QZONE = "QQ空间";
    public static final String SHARE_WECHAT = "微信";
    public static final String SHARE_TIMELINE = "朋友圈";
    /* 微信内部sdk */
    private IWXAPI iwxapi;
    /**
     * Full-size image loaded by the latest setShareWeChat run, written on its worker thread.
     */
    private Bitmap bmp;

    public ShareUtil(Activity context, ShareInfo info) {
        this.context = context;
        this.info = info;
        // The QQ client is built from the application context, while each share call passes the
        // activity itself.
        mTencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        iwxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        // Registration happens once per instance, before any request from setShareWeChat.
        iwxapi.registerApp(WX_APP_ID);
    }

    public void setShareQq() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1); // 设置分享的类型为图文分享(普通分享)
        params.putString("title", info.getTitle()); // 设置分享出去的标题
        params.putString("summary", info.getDescribe()); // 设置分享出去的描述
        params.putString("targetUrl", info.getUrl()); // 设置分享出去的跳转链接
        params.putString("imageUrl", info.getImgUrl()); // 设置分享出去的图片链接
        // Only the QQ share sets appName; the QZone bundle leaves it out.
        params.putString("appName",context.getResources().getString(R.string.app_name));
        // The listener callbacks are empty, so the caller never learns of success, error or
        // cancellation.
        mTencent.shareToQQ(context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void setShareQzone() {
        // 分享到QQ空间必须以ArrayList<String>的格式放置在params中
        final Bundle params = new Bundle();
        // A single-element list is built, so a null image URL becomes a list holding null rather
        // than an empty list.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(info.getImgUrl());
        params.putInt("req_type", 1);
        params.putString("title", info.getTitle());
        params.putString("summary", info.getDescribe());
        params.putString("targetUrl", info.getUrl());
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * mTargetScene is copied unchanged into req.scene, where the WeChat SDK's scene constants
     * choose the destination, such as a chat or Moments.
     */
    public void setShareWeChat(final int mTargetScene) {
        // The install check and the image loading run off the main thread, so the toast must go
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 判断是否安装微信客户端
                boolean installed = iwxapi.isWXAppInstalled();
                if (!installed) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "你还没有安装微信", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                //  创建一个 WXWebpageObject 对象用 WXWebpageObject() 初始化一个 WXWebpageObject，设置一个网页 URL 地址
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = info.getUrl();

                //  将 WXWebpageObject 对象传给 wxMediaMessage 包装一下，再设置主题内容以及标題
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = info.getTitle();
                msg.description = info.getDescribe();
                bmp = Util.netPicToBmp(info.getImgUrl());
                // Scales to a fixed 150x150 regardless of aspect ratio, so a 600x300 image is
                // squeezed to 150x150 for the thumbnail.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                // needRecycle is true, so the thumbnail is recycled once encoded, while the
                // full-size bitmap stays in the bmp field.
                msg.thumbData = bmpToByteArray(thumbBmp, true);

                //  构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The type plus the current millis gives, for example, "webpage" + 123456 =
                // "webpage123456".
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                // 调用api接口发送数据到微信
                iwxapi.sendReq(req);
            }
        }).start();
    }

    //  创建一个 WXWebpageObject 的标识的唯一字符串，用 buildTransaction() 方法创建一个唯一字符串
    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count, and two calls in the same millisecond
        // return the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //  把 Bitmap 转成 PNG 字节数组
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress has written every byte, so the result is unaffected.
        // The caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the try only satisfies the declared
            // IOException.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 调用极光的SDK进行分享
     */
    public static void doShare(final String name, final ShareInfo info) {

        // Computed on the caller's thread before the worker starts. Any name other than QQ or
        // QZone counts as WeChat, so both Wechat.Name and WechatMoments.Name take the image-data
        // branch. A null name throws here.
        boolean isWeChat = !name.equals(QQ.Name) && !name.equals(QZone.Name);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final ShareParams params = new ShareParams();
                params.setTitle(info.getTitle());
                params.setText(info.getDescribe());
                params.setUrl(info.getUrl());
                // An image is attached only when the URL is non-null and non-empty; otherwise the
                // share is sent without one.
                if (info.getImgUrl() != null && !"".equals(info.getImgUrl())) {
                    if (isWeChat){// 微信使用图片数据，QQ使用图片地址

                        params.setImageData(Util.netPicToBmp(info.getImgUrl()));
                    }else {
                        params.setImageUrl(info.getImgUrl());
                    }

                }
                params.setShareType(3);


                // The callbacks only log, so no result reaches the caller.
                JShareInterface.share(name, params, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                        LogUtils.e("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int action, int i1, Throwable throwable) {
                        LogUtils.e("分享错误");
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {

                        LogUtils.e("分享取消");
                    }
                });
            }
        }).start();

    }

}
