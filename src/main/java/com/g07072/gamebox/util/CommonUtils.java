/*
 * Static helpers for the app's screens, time text, networking, login session and device identity.
 * Most of them share state through the application context and static fields on Constant.
 * doRequest encodes, gzips and posts a parameter and returns the reply as an ISO-8859-1 string,
 * which unzip turns back into the exact bytes, gunzips and decodes. Time helpers mostly take epoch
 * seconds and multiply by 1000, while isNowYear and getJinYanTime take milliseconds. Login state
 * flows from loginSuccess or logOut into Constant, storage and an RxBus event. The device id is
 * filled by getPhoneInfo, sometimes through a callback, and read back through getImei.
 */
package com.g07072.gamebox.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.hume.readapk.HumeSDK;
import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.LoginBean;
import com.g07072.gamebox.bean.TgBean;
import com.g07072.gamebox.db.UserLoginInfoDao;
import com.g07072.gamebox.mvp.activity.AcountLoginActivity;
import com.g07072.gamebox.network.HttpUrl;
import com.g07072.gamebox.network.NetworkImpl;
import com.lahm.library.EmulatorCheckUtil;
import com.lzy.okgo.utils.IOUtils;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class CommonUtils {
    /**
     * One SimpleDateFormat per thread, because the class keeps mutable parse state and is not
     * thread-safe. toDate uses it to parse full date-times.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    /**
     * Per-thread date-only formatter. isToday formats both dates with it, so the comparison
     * ignores the time of day.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * 防止快速点击
     */
    private static long mLastClickTime;
    /**
     * Minimum gap in milliseconds that isFastClick requires between two calls.
     */
    private static final int mMinDelayTime = 500;

    /**
     * Returns true when at least mMinDelayTime ms have passed since the previous call, meaning the
     * click should be handled, and false for a quick repeat. The stored time is updated on every
     * call, rejected ones included. Taps at 0, 300 and 600 ms therefore give true, false, false,
     * because each gap is measured from the last tap and not from the last accepted one. The
     * static field is shared by every caller and is not synchronized.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - mLastClickTime) >= mMinDelayTime) {
            flag = true;
        }
        mLastClickTime = curClickTime;
        return flag;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
        // plus 0.5 gives 17.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Unrounded float result, for callers that set text size in pixels; sp2pxInt gives the
        // rounded int.
        return spValue * scale;
    }

    public static int sp2pxInt(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dip2px but with scaledDensity, so the user's font-size setting changes
        // the result.
        return (int) (spValue * scale + 0.5f);
    }

    public static int getScreenWith(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, read through WindowManager.
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static void showToast(String content) {
        // Uses the application context, so it can be called without an Activity.
        Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_SHORT).show();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static Resources getResources() {
        return MyApplication.getContext().getResources();
    }

    /**
     * Returns 0 for a null Activity; otherwise it looks up the platform dimen status_bar_height
     * and reads its pixel size.
     */
    public static int getStatusBarHeight(Activity context) {
        int result = 0;
        int resourceId;
        if (context != null) {
            resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getStatusBarHeight(Context context) {
        /**
         * 获取状态栏高度——方法1
         * @param context
         * @return
         */
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the resource was not found, and the height then stays 0.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    public static int getColor(int colorId) {
        // Resolves a color resource id through the application Resources.
        return getResources().getColor(colorId);
    }


    /**
     * Decodes the file twice. A bounds-only pass fills outWidth and outHeight without allocating
     * pixels, then getSimpleSize picks inSampleSize and a second pass decodes the smaller image in
     * RGB_565, at 2 bytes per pixel. Returns null when the first pass throws; otherwise it returns
     * whatever decodeFile gives.
     */
    public static Bitmap compressBitmap(File file, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode decodeFile returns null and only writes the image size into options.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            return bm;
        }

        int sampleSize = getSimpleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bm = BitmapFactory.decodeFile(file.getPath(), options);

        return bm;
    }

    /**
     * Picks a sample size from the longer side only: a landscape image is divided by reqWidth, a
     * portrait or square one by reqHeight. For 4000x3000 with 1000x1000 requested, 4000/1000 gives
     * 4. For 1080x1920 with 720x1280, 1920/1280 gives 1. Integer division truncates, so the chosen
     * side is never scaled below the request.
     */
    public static int getSimpleSize(int originWidth, int originHeight, int reqWidth, int reqHeight) {
        int result = 1;
        if (originWidth > originHeight && originWidth > reqWidth) {
            result = originWidth / reqWidth;
        } else if (originWidth <= originHeight && originHeight > reqHeight) {
            result = originHeight / reqHeight;
        }
        // Keeps the sample size at least 1 when the division yields 0 or less, for example with a
        // negative requested size.
        if (result <= 0) {
            result = 1;
        }
        return result;
    }

    /**
     * Gzips a byte array in memory through the stream overload. Returns null and logs on any
     * failure.
     */
    public static byte[] compress(byte[] data) {
        try {
            ByteArrayInputStream bais = null;
            ByteArrayOutputStream baos = null;
            bais = new ByteArrayInputStream(data);

            baos = new ByteArrayOutputStream();

            // This also closes baos through the gzip stream. toByteArray still works afterwards
            // because closing a ByteArrayOutputStream does not affect its contents.
            compress(bais, baos);

            byte[] output = baos.toByteArray();

            baos.flush();
            baos.close();

            bais.close();

            return output;
        } catch (Exception e) {
            LogUtils.e("网络连接异常");
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Copies is into a gzip stream over os in 1 KB chunks. finish writes the gzip trailer, and
     * close also closes os, so nothing more can be written to os afterwards. is is left open for
     * the caller.
     */
    public static void compress(InputStream is, OutputStream os) throws Exception {

        GZIPOutputStream gos = new GZIPOutputStream(os);

        int count;
        byte data[] = new byte[1024];
        while ((count = is.read(data, 0, 1024)) != -1) {
            gos.write(data, 0, count);
        }

        gos.finish();

        gos.close();

    }

    /**
     * Posts param to url and returns the body as an ISO-8859-1 string. It returns null when no
     * client is available or both attempts fail. The body is built by Encrypt.encode, then
     * getBytes in the platform default charset, then gzip. ISO-8859-1 maps each response byte to
     * one char, so unzip(String) can recover the exact bytes. Every failed attempt, including a
     * non-200 status, is followed by a 3 s sleep, so a full failure takes at least 6 s; call it
     * off the main thread.
     */
    public static String doRequest(String url, String param) {
        // Number of attempts; the while loop counts it down to zero.
        int count = 2;
        HttpClient httpclient = NetworkImpl.getHttpClient(MyApplication.getContext());
        if (httpclient == null) {
            return null;
        }
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("content-type", "text/html");
        // With a null param the request is sent without a body.
        if (param != null) {
            param = Encrypt.encode(param);
            byte[] bypes = compress(param.getBytes());
            ByteArrayEntity entity = new ByteArrayEntity(bypes);
            httpPost.setEntity(entity);
        }
        while (count-- > 0) {
            try {
                // Sets the hostname verifier on the shared default socket factory before every
                // attempt.
                SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                HttpResponse httpResp = httpclient.execute(httpPost);
                if (httpResp.getStatusLine().getStatusCode() == 200) {
                    // Only status 200 returns; any other status falls through to the sleep and the
                    // next attempt.
                    return EntityUtils.toString(httpResp.getEntity(), "ISO-8859-1");
                }
            } catch (ClientProtocolException e) {
                LogUtils.e("网络连接异常");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtils.e("网络连接异常");
                e.printStackTrace();
            }
            try {
                // Thread.sleep is static, so this pauses the calling thread.
                Thread.currentThread().sleep(3000);
            } catch (InterruptedException e) {
                LogUtils.e("网络连接异常");
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Reverses the ISO-8859-1 decoding done in doRequest so the gzip bytes come back exactly, then
     * gunzips and decodes them.
     */
    public static String unzip(String body) {
        return body == null ? null : unzip(new ByteArrayInputStream(body.getBytes(StandardCharsets.ISO_8859_1)));
    }

    /**
     * Recovers the bytes the same way as unzip, but turns them into a string without gunzip or
     * Encrypt.decode.
     */
    public static String doNozipRequest(String body) {
        return body == null ? null : doNozipRequest(new ByteArrayInputStream(body.getBytes(StandardCharsets.ISO_8859_1)));
    }

    /**
     * Reads the whole gzip stream into memory, builds a string in the platform default charset and
     * returns Encrypt.decode of it. Returns null for a null stream or for an IOException, such as
     * input that is not gzip data.
     */
    public static String unzip(InputStream input) {
        if (input == null) {
            return null;
        }
        GZIPInputStream bufferStream = null;
        ByteArrayOutputStream byteStream = null;
        try {
            bufferStream = new GZIPInputStream(new BufferedInputStream(input));
            byteStream = new ByteArrayOutputStream();
            int nRead;
            byte[] byteBuff = new byte[1024];
            // read returns -1 at the end of the stream, which ends the loop.
            while ((nRead = bufferStream.read(byteBuff)) > 0) {
                byteStream.write(byteBuff, 0, nRead);
            }

            // Closing the gzip stream also closes the buffered stream and input.
            bufferStream.close();
            byteStream.close();

            return Encrypt.decode(new String(byteStream.toByteArray()));
        } catch (IOException e) {

            e.printStackTrace();
        }


        return null;
    }

    /**
     * Reads the stream fully and returns its bytes as a default-charset string, with no gunzip or
     * decoding. A null stream is logged and gives null; an IOException also gives null.
     */
    public static String doNozipRequest(InputStream input) {
        try {
            if (null == input) {
                LogUtils.e("没有输入流========");
                return null;
            }
            BufferedInputStream bufferStream = null;
            ByteArrayOutputStream byteStream = null;
            bufferStream = new BufferedInputStream(input);
            byteStream = new ByteArrayOutputStream();
            int nRead;
            byte[] byteBuff = new byte[1024];
            while ((nRead = bufferStream.read(byteBuff)) > 0) {
                byteStream.write(byteBuff, 0, nRead);
            }
            bufferStream.close();
            byteStream.close();
            return new String(byteStream.toByteArray());
        } catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * type 1 means pull-to-refresh and any other value means load-more; both finish after a 200 ms
     * delay. A null layout is ignored.
     */
    public static void refreshErro(int type, SmartRefreshLayout refertreshLayout) {
        if (refertreshLayout == null) {
            return;
        }
        if (type == 1) {
            refertreshLayout.finishRefresh(200);
        } else {
            refertreshLayout.finishLoadMore(200);
        }
    }

    /**
     * Same mapping as refreshErro, with a shorter 100 ms delay.
     */
    public static void refreshComplete(int type, SmartRefreshLayout refertreshLayout) {
        if (refertreshLayout == null) {
            return;
        }
        if (type == 1) {
            refertreshLayout.finishRefresh(100);
        } else {
            refertreshLayout.finishLoadMore(100);
        }
    }

    /**
     * Scans every installed package and returns true on the first one whose name matches either
     * client package, ignoring case.
     */
    public static boolean isQQClientAvailable(Context context) {
        boolean result = false;
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {

                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss string into a relative phrase. Thresholds are checked from
     * largest to smallest, using a 365-day year, 30-day month and 7-day week. So 90000 seconds ago
     * is less than a week (604800) but at least a day (86400) and gives 1天前. Under 60 seconds
     * gives 刚刚. Empty input and unparsable input are returned unchanged.
     */
    public static String getFriendlyTime(String startTime) {
        try {
            if (TextUtils.isEmpty(startTime)) {
                return startTime;
            }
            // Creates a new formatter on each call instead of using the shared ThreadLocal one;
            // the pattern is the same.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //将开始时间转换为 timestamp
            Date start = format.parse(startTime);
            long currentTime = new Date().getTime();
            long seconds = (currentTime - start.getTime()) / 1000;
            // A time that is now or in the future is shown as a locale-formatted absolute date
            // instead of a relative phrase.
            if (seconds <= 0) {
                return start.toLocaleString();
            }
            if (seconds / (3600 * 24 * 365) > 0) {
                return seconds / (3600 * 24 * 365) + "年前";
            }
            if (seconds / (3600 * 24 * 30) > 0) {
                return seconds / (3600 * 24 * 30) + "个月前";
            }
            if (seconds / (3600 * 24 * 7) > 0) {
                return seconds / (3600 * 24 * 7) + "周前";
            }
            if (seconds / (3600 * 24) > 0) {
                return seconds / (3600 * 24) + "天前";
            }
            if (seconds / 3600 > 0) {
                return seconds / 3600 + "小时前";
            }
            if (seconds / 60 > 0) {
                return seconds / 60 + "分钟前";
            }
            return "刚刚";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * Works like getFriendlyTime but takes epoch seconds and uses 月前 rather than 个月前. It returns
     * an empty string for a non-positive timestamp or a time that is not in the past.
     */
    public static String getTimeBefore(long timestamp) {
        long currentTime;
        if (timestamp <= 0) {
            return "";
        }

        try {
            // Converts seconds to the milliseconds Date expects.
            Date start = new Date(timestamp * 1000);

            currentTime = new Date().getTime();
            long seconds = (currentTime - start.getTime()) / 1000;
            if (seconds <= 0) {
                return "";
            }
            if (seconds / (3600 * 24 * 365) > 0) {
                return seconds / (3600 * 24 * 365) + "年前";
            }
            if (seconds / (3600 * 24 * 30) > 0) {
                return seconds / (3600 * 24 * 30) + "月前";
            }
            if (seconds / (3600 * 24 * 7) > 0) {
                return seconds / (3600 * 24 * 7) + "周前";
            }
            if (seconds / (3600 * 24) > 0) {
                return seconds / (3600 * 24) + "天前";
            }
            if (seconds / 3600 > 0) {
                return seconds / 3600 + "小时前";
            }
            if (seconds / 60 > 0) {
                return seconds / 60 + "分钟前";
            }
            return "刚刚";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Mirror of getTimeBefore for future times, computing target minus now. A target 7200 s ahead
     * gives 2小时后, and less than a minute ahead gives 1分钟内. A past or non-positive timestamp gives
     * an empty string.
     */
    public static String getTimeAfter(long timestamp) {
        long currentTime;
        if (timestamp <= 0) {
            return "";
        }

        try {
            Date start = new Date(timestamp * 1000);

            currentTime = new Date().getTime();
            long seconds = (start.getTime() - currentTime) / 1000;
            if (seconds <= 0) {
                return "";
            }
            if (seconds / (3600 * 24 * 365) > 0) {
                return seconds / (3600 * 24 * 365) + "年后";
            }
            if (seconds / (3600 * 24 * 30) > 0) {
                return seconds / (3600 * 24 * 30) + "月后";
            }
            if (seconds / (3600 * 24 * 7) > 0) {
                return seconds / (3600 * 24 * 7) + "周后";
            }
            if (seconds / (3600 * 24) > 0) {
                return seconds / (3600 * 24) + "天后";
            }
            if (seconds / 3600 > 0) {
                return seconds / 3600 + "小时后";
            }
            if (seconds / 60 > 0) {
                return seconds / 60 + "分钟后";
            }
            return "1分钟内";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Epoch seconds to yyyy-MM-dd HH:mm:ss in the default time zone; non-positive input gives an
     * empty string. The next two methods change only the separators and drop the seconds.
     */
    public static String getDateToStringTime(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        SimpleDateFormat df;
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(startTime);
    }

    public static String getDateToStringTime1(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        SimpleDateFormat df;
        df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return df.format(startTime);
    }


    public static String getDateToStringTime2(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        SimpleDateFormat df;
        df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return df.format(startTime);
    }


    /**
     * Shows only the time when the timestamp falls on the current calendar day, otherwise month,
     * day and time without the year.
     */
    public static String getDateToStrQianDao(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        SimpleDateFormat df;
        // isNowDay takes seconds, so the raw timestamp is passed.
        if (isNowDay(timestamp)) {
            df = new SimpleDateFormat("HH:mm:ss");
        } else {
            df = new SimpleDateFormat("MM-dd HH:mm:ss");
        }
        return df.format(startTime);
    }

    /**
     * Drops the year for timestamps in the current year. isChinese chooses 月/日 labels instead of
     * dashes.
     */
    public static String getDateToStringTimeForm(long timestamp, boolean isChinese) {
        SimpleDateFormat df;
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        //该年，月，日的
        if (isNowYear(timestamp * 1000)) {
            if (isChinese) {
                df = new SimpleDateFormat("MM月dd日 HH:mm");
            } else {
                df = new SimpleDateFormat("MM-dd HH:mm");
            }
        } else {
            if (isChinese) {
                df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            } else {
                df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }

        }
        return df.format(startTime);
    }



    /**
     * Formats epoch seconds as 今天 HH:mm, 明天 HH:mm, MM-dd HH:mm within the current year, or a full
     * date otherwise. The year test runs first, so a tomorrow that falls in the next year takes
     * the full-date branch instead of 明天.
     */
    public static String getDatePartChina(long timestamp) {
        Date startTime;
        SimpleDateFormat df;
        if (timestamp <= 0) {
            return "";
        }
        startTime = new Date(timestamp * 1000);

        //该年，月，日的
        if (isNowYear(timestamp * 1000)) {
            df = new SimpleDateFormat("HH:mm");
            //今天
            if (isNowDay(timestamp)) {
                return "今天 " + df.format(startTime);
            } else if (isNextDay(timestamp)) {
                return "明天 " + df.format(startTime);
            } else {
                return new SimpleDateFormat("MM-dd HH:mm").format(startTime);
            }
        } else {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime);
        }

    }


    /**
     * Takes epoch seconds. It adds one day to now with Calendar, which handles month and year
     * rollover, and compares yyyy-MM-dd strings, so any time of day tomorrow matches.
     */
    public static boolean isNextDay(long timestamp) {

        Date date = new Date();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        //明天日期
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH,1);
        String tody = df.format(c.getTime());

        String time = df.format(new Date(timestamp * 1000));

        if (tody != null
                && time != null
                && tody.equals(time)) {
            return true;
        }
        return false;
    }

    /**
     * Epoch seconds shown to the second; the year is left out for the current year.
     */
    public static String getDateToStringQianDao(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        SimpleDateFormat df;
        //今年
        if (isNowYear(timestamp * 1000)) {
            df = new SimpleDateFormat("MM-dd HH:mm:ss");
        } else {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return df.format(startTime);
    }

    /**
     * Gives the same output as the non-Chinese branch of getDateToStringTimeForm(long, boolean).
     */
    public static String getDateForm(long timestamp) {
        Date startTime;
        SimpleDateFormat df;
        if (timestamp <= 0) {
            return "";
        }
        startTime = new Date(timestamp * 1000);

        //该年，月，日的
        if (isNowYear(timestamp * 1000)) {
            df = new SimpleDateFormat("MM-dd HH:mm");
            return df.format(startTime);
        } else {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return df.format(startTime);
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm, then formats like the long overload. parse(String) stops after the
     * pattern, so trailing seconds are ignored. Text that does not match is returned unchanged,
     * and empty input gives an empty string.
     */
    public static String getDateToStringTimeForm(String timestamp, boolean isChinese) {
        SimpleDateFormat df;
        try {
            if (TextUtils.isEmpty(timestamp)) {
                return "";
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            // The value is already in milliseconds, so isNowYear gets it without scaling.
            long start = format.parse(timestamp).getTime();
            Date startTime = new Date(start);
            //该年，月，日的
            if (isNowYear(start)) {
                if (isChinese) {
                    df = new SimpleDateFormat("MM月dd日 HH:mm");
                } else {
                    df = new SimpleDateFormat("MM-dd HH:mm");
                }
            } else {
                if (isChinese) {
                    df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                } else {
                    df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                }

            }
            return df.format(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Unlike most helpers here, this takes milliseconds. It compares the four-digit year of now
     * and of the timestamp in the default time zone. Non-positive input never counts as the
     * current year.
     */
    public static boolean isNowYear(long timestamp) {
        if (timestamp <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();

        Date date1 = new Date(currentTime);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
        String str1 = format1.format(date1);

        Date date2 = new Date(timestamp);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy");
        String str2 = format2.format(date2);
        if (str1.equals(str2)) {
            return true;
        }
        return false;
    }

    /**
     * Takes milliseconds. Returns a formatted date only while the timestamp is still in the
     * future. It returns the string 0 when the time is past or non-positive, or formatting fails,
     * so callers can test for 0 to see the period has ended.
     */
    public static String getJinYanTime(long timestamp) {
        Date startTime;
        SimpleDateFormat df;
        if (timestamp <= 0) {
            return "0";
        }
        try {
            startTime = new Date(timestamp);
            if (timestamp > System.currentTimeMillis()) {
                //该年，月，日的
                if (isNowYear(timestamp)) {
                    df = new SimpleDateFormat("MM月dd日 HH:mm");
                } else {
                    df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                }
                return df.format(startTime);
            } else {
                return "0";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0";
    }

    /**
     * Epoch seconds to yyyy-MM-dd; non-positive input gives an empty string.
     */
    public static String getDateToString(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(startTime);
    }

    /**
     * Only the hour and minute of an epoch-seconds value.
     */
    public static String getDateJustTime(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        Date startTime = new Date(timestamp * 1000);
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(startTime);
    }

    public static String getNowDateToString() {
        Date startTime = new Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(startTime);
    }

    /**
     * Colors the characters from start (inclusive) to end (exclusive) of wholeStr with the color
     * resource collor. Indices outside the string make setSpan throw. EXCLUSIVE_EXCLUSIVE keeps
     * the color from spreading to text inserted at either edge.
     */
    public static void setTextDiffCollor(TextView text, String wholeStr, int start, int end, int collor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeStr);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getColor(collor));
        builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(builder);
    }

    //保存图片到相册
    public static boolean saveImgtGallery(ImageView imageView) {
        // Inserts an empty image row into the shared media store, writes the drawable into it as a
        // JPEG at quality 100 and broadcasts the new picture. Returns false when there is no
        // drawable, the insert gives no uri, or any step throws. A drawable that is not a
        // BitmapDrawable is one case that throws.
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("mime_type", "image/jpeg");
            Uri uri = imageView.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream os = imageView.getContext().getContentResolver().openOutputStream(uri);
                ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();
                imageView.getContext().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up when it was shown explicitly, while hideKeyboardForce
     * passes 0 and hides it then too. Nothing happens unless a focused view with a window token
     * exists.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Same checks as hideKeyboard(Activity), but with flags 0.
     */
    public static void hideKeyboardForce(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus()
                                .getWindowToken(),
                        0);
            }
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    /**
     * Uses the field's own window token, so the field does not need focus; a null field is
     * ignored.
     */
    public static void hideKeyboard(EditText mEditText) {
        if (mEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Builds a deep link that carries key as its last query value. startActivity throws when no
     * installed app handles the link; that is caught and reported with a toast and false.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            showToast("未安装手Q或安装的版本不支持");
        }
        return false;
    }

    /**
     * Checks that the client is installed before firing the chat deep link, because startActivity
     * would throw otherwise.
     */
    public static void toQQ(Context context, String qq) {
        if (isQQClientAvailable(context)) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            showToast("未安装手机qq");
        }
    }

    /**
     * Parses strTime with the full yyyy-MM-dd HH:mm:ss pattern through toDate and compares its day
     * with today. Empty or unparsable text gives false.
     */
    public static boolean isToday(String strTime) {
        try {
            if (TextUtils.isEmpty(strTime)) {
                return false;
            }

            Date old = toDate(strTime);
            Date now = new Date();
            boolean isEquals = false;
            if (null != old && dateFormater2.get().format(now).equals(dateFormater2.get().format(old))) {
                isEquals = true;
            }

            return isEquals;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Returns null instead of throwing when the text does not match yyyy-MM-dd HH:mm:ss.
     */
    public static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Copies the login result into the static Constant session fields, or blanks them when bean is
     * null, then saves and announces the session. Constant.mIsLogined is set before the analytics
     * and Util.saveLogin calls that read the session fields. The RxBus LOGINTAG event is posted
     * before the IM login starts.
     */
    public static void loginSuccess(Context context, LoginBean bean, String pass) {
        String mUsername = "";
        if (bean != null) {
            mUsername = bean.getUsername();
            Constant.mRegisterTime = bean.getCreate_time();
            Constant.mUserName = bean.getUsername();
            Constant.mId = bean.getId();
            Constant.mRole = bean.getNicename();
            Constant.mHeadImgUrl = bean.getAvatar();
            Constant.mBindPhone = bean.getMobile();
            Constant.mVipExpiryTime = bean.getVip_expiry_time();
            // A missing user signature becomes an empty string, so Constant.mTxUserSign is never
            // null.
            Constant.mTxUserSign =bean.getUserSig()==null?"":bean.getUserSig();
            if(TextUtils.isEmpty(bean.getCpsId())){
                Util.saveCpsId(context,"");
            }else {
                Util.saveCpsId(context,bean.getCpsId());
            }
        } else {
            Constant.mRegisterTime = 0;
            Constant.mUserName = "";
            Constant.mId = "";
            Constant.mRole = "";
            Constant.mHeadImgUrl = "";
            Constant.mBindPhone = "";
            Constant.mVipExpiryTime = 0;
            Constant.mTxUserSign ="";
            Util.saveCpsId(context,"");
        }
        Util.saveUserSig(context,Constant.mTxUserSign);

        // Deleting before saving replaces any earlier record for this username, so each name keeps
        // a single stored record.
        if (UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(mUsername)) {
            UserLoginInfoDao.getInstance(context).deleteUserLoginByName(mUsername);

        }
        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(mUsername, pass);
        Constant.mIsLogined = true;
        // getImei reads the device id filled earlier by getPhoneInfo, and gives an empty string if
        // that has not finished.
        UMUtils.loginMaiDian(context, Constant.mId, mUsername,getImei(), APPUtil.getAgentId());
        Util.saveLogin(context,"1",Constant.mId, Constant.mUserName, Constant.mRole, Constant.mHeadImgUrl, pass,Constant.mBindPhone);

        ThirdSdkReport.gdtSetUserUniqueId(Constant.mId);
        String mSign = "账号登陆" ;
        ThirdSdkReport.gdtLogin( mSign);
        //信道的登陆消息
        BusBean loginData = new BusBean();
        loginData.setTag(RxBus.LOGINTAG);

        RxBus.getInstance().post(loginData);
        TxImUtils.getInstance().loginIm(context,null);

    }

    /**
     * Resets the session fields to their logged-out values, saves them with a 0 flag and posts
     * RxBus EXITLOGIN. The user name and role become the login prompt text, and mIsTransLogin is
     * set to true.
     */
    public static void logOut(Context context) {
        Constant.mIsLogined = false;
        Constant.mUserName = "点击立即登陆";
        Constant.mRole = "点击立即登陆";
        Constant.mId = "";
        Constant.mPhoneType = "0";
        Constant.mLoginType = "normal";
        Constant.mOpenId = null;
        Constant.mHeadImgUrl = "";
        Constant.mBindPhone = "";
        Constant.mAdminStatus = 2;
        Util.saveCpsId(context,"");
        Constant.mIsTransLogin = true;
        Constant.mTxUserSign ="";
        Util.saveUserSig(context,"");
        Constant.mVipExpiryTime = 0;
        Util.saveLogin1(context, "0",Constant.mId, Constant.mUserName, Constant.mRole, "", Constant.mBindPhone);
        BusBean loginData = new BusBean();
        loginData.setTag(RxBus.EXITLOGIN);

        RxBus.getInstance().post(loginData);
    }



    /**
     * Logs out, opens the login screen if isNeedStep2Login is true, then finishes the current
     * screen unless keepCurrentActivity is true. When it finishes the screen, context must be an
     * Activity because it is cast.
     */
    public static void logOutWay(Context context,boolean keepCurrentActivity,boolean isNeedStep2Login) {
        logOut(context);

        if(isNeedStep2Login){
            AcountLoginActivity.startSelf(context,"");
        }

        if(!keepCurrentActivity){
            ((Activity)context).finish();
        }
    }

    /***
     * 匹配数据的 规则
     *
     * @param str
     * @return
     */
    public static boolean matchStr(String str) {
        // Matches exactly 11 digits starting with 1; the anchors make find act as a full match.
        // The pattern is compiled on every call.
        Pattern pattern = Pattern.compile("^1\\d{10}$");// 匹配规则变量
        Matcher matcher = pattern.matcher(str);// 进行匹配比对
        return matcher.find();
    }

    /**
     * Masks the middle four digits of a matching number, so 12345678901 becomes 123****8901. Text
     * that does not match is returned as is.
     */
    public static String operatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (matchStr(phone)) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        } else
            return phone;

    }

    /**
     * Returns strings of up to four characters unchanged. Longer ones keep the first three and the
     * last character and replace the rest with stars, one per hidden character. So abcdefg becomes
     * abc***g and abcde becomes abc*e.
     */
    public static String operateXiaoHao(String xiaoHao) {


        if (TextUtils.isEmpty(xiaoHao)) {
            return "";
        }

        if (xiaoHao.length() <= 4) {
            return xiaoHao;
        }

        if (xiaoHao.length() == 2) {
            xiaoHao = xiaoHao.substring(0, 1) + "*";
        } else if (xiaoHao.length() == 3) {
            xiaoHao = xiaoHao.substring(0, 1) + "*" + xiaoHao.substring(1);

        } else if (xiaoHao.length() == 4) {
            xiaoHao = xiaoHao.substring(0, 1) + "**" + xiaoHao.substring(2);
        } else if (xiaoHao.length() > 4) {
            String xin = "";
            for (int i = 0; i < xiaoHao.length() - 4; i++) {
                xin = xin + "*";
            }
            // The number of stars is the length minus 4; with 3 characters kept in front and 1 at
            // the end, the result keeps the original length.
            xiaoHao = xiaoHao.substring(0, 3) + xin + xiaoHao.substring(xiaoHao.length() - 1);
        }

        return xiaoHao;
    }

    /**
     * Builds the chat UI options: centered title, style and orientation 0, and the app icon as the
     * left avatar.
     */
    public static UICustomization getUICustomization() {
        UICustomization uiCustomization = new UICustomization();
        // 以下是UI自定义参数(可选)
        uiCustomization.titleCenter = true;
        uiCustomization.titleBarStyle = 0;
        uiCustomization.screenOrientation = 0;
        uiCustomization.leftAvatar = "android.resource://" + MyApplication.getContext().getResources().getResourcePackageName(R.mipmap.wancms_box_icon)
                + "/" + MyApplication.getContext().getResources().getResourceTypeName(R.mipmap.wancms_box_icon) + "/"
                + MyApplication.getContext().getResources().getResourceEntryName(R.mipmap.wancms_box_icon);
        uiCustomization.hideKeyboardOnEnterConsult = true;

        return uiCustomization;
    }

    /**
     * Wraps the given UI customization with a default status-bar notification config.
     */
    public static YSFOptions getYSFOptions(UICustomization uiCustomization) {
        YSFOptions ysfOptions = new YSFOptions();
        ysfOptions.uiCustomization = uiCustomization;
        // 通知相关状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        ysfOptions.statusBarNotificationConfig = statusBarNotificationConfig;

        return ysfOptions;

    }

    /**
     * True only for 2 to 7 characters, all in the Unicode range 4E00 to 9FA5 of CJK ideographs.
     */
    public static boolean matchStrTheNickName(String str) {
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]{2,7}$");// 匹配规则变量
        Matcher matcher = pattern.matcher(str);// 进行匹配比对
        return matcher.find();
    }

    /**
     * Maps role 400, 300 or 200 to a label stored as UTF-8 bytes under a fixed key; any other role
     * gives an empty map. getBytes with a charset name declares a checked exception, hence the
     * catch.
     */
    public static Map<String, byte[]> getCustomUserFlagMap(int role) {
        final String FLAG_NAME = "self_07072_1";

        Map<String, byte[]> customUserFlagMap = new HashMap<>();
        try {
            if(role == 400){
                customUserFlagMap.put(FLAG_NAME, "群主".getBytes("utf-8"));
            }else if(role == 300){
                customUserFlagMap.put(FLAG_NAME, "群管理员".getBytes("utf-8"));
            }else if(role == 200){
                customUserFlagMap.put(FLAG_NAME, "普通成员".getBytes("utf-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customUserFlagMap;
    }

    /**
     * Constant.mVipExpiryTime is in epoch seconds and is scaled to milliseconds to compare with
     * the local clock. Zero or a negative value means no VIP.
     */
    public static boolean userIsVip(){
        if(Constant.mVipExpiryTime <= 0){
            return false;
        }
        long mServiceTime = System.currentTimeMillis();
        if(Constant.mVipExpiryTime * 1000 >  mServiceTime){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Same test for a caller-supplied expiry in epoch seconds.
     */
    public static boolean userIsVip(long stamp){
        if(stamp <= 0){
            return false;
        }

        if(stamp * 1000 >  System.currentTimeMillis()){
            return true;
        }else {
            return false;
        }
    }


    /**
     * 将秒数转换成时:分:秒的形式
     */
    public static String timeConversion(long totalSeconds) {
        // Seconds left within the current hour. For 3725 this is 125, which splits below into 2
        // minutes and 5 seconds, giving 01:02:05. For 125 the else branch gives 00:02:05. Hours of
        // 10 or more print without padding and are not capped at 24.
        long seconds = totalSeconds % 3600;
        long minutes;
        long hours = 0;
        if(totalSeconds >= 3600){
            hours = totalSeconds/3600;
            if(seconds!=0){
                if(seconds >= 60){
                    minutes = seconds/60;
                    seconds = seconds%60;
                }else{
                    minutes = 0;
                }
            }else{
                minutes = 0;
                seconds = 0;
            }

        }else{
            minutes = totalSeconds/60;
            seconds = totalSeconds%60;
        }
        // Each part under 10 gets a leading zero.
        return (hours < 10 ? "0" + hours : hours)+ ":" + (minutes < 10 ? "0" + minutes : minutes) +  ":" + (seconds < 10 ? "0" + seconds : seconds);
    }





    /**
     * Makes sure a folder named by the app_package string exists under external storage, and
     * returns its path with a trailing slash. Returns null with a toast when external storage is
     * not mounted, and null when creating the folder throws.
     */
    public static String getSDPath(Context context) {
        String dirFile = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            File sdVar = Environment.getExternalStorageDirectory();

            try {
                File fileVar = new File(sdVar.toString() + "/" + CommonUtils.getString(R.string.app_package) + "/");
                if (!fileVar.exists()) {
                    fileVar.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            dirFile = sdVar.toString() + "/" + CommonUtils.getString(R.string.app_package) + "/";
        } else {
            Toast.makeText(context, "SD卡不存在", Toast.LENGTH_SHORT).show();
        }

        return dirFile;
    }


    /**
     * Path of the app's external cache dir with a trailing separator, or null with a toast when
     * external storage is not mounted.
     */
    public static String getExternalCacheDirPath() {
        String dirFile = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            dirFile = MyApplication.getContext().getExternalCacheDir().toString() + File.separator;
        } else {
            showToast("SD卡不存在");
        }

        return dirFile;
    }

    /**
     * Keeps the first and last four characters and puts a fixed run of ten stars between them,
     * whatever the length. So ABCDEFGHIJ becomes ABCD**********GHIJ. Eight characters or fewer are
     * returned unchanged.
     */
    public static String cardIdOperate(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return "";
        }
        if (cardId.length() <= 8) {
            return cardId;
        }
        return cardId.substring(0, 4) + "**********" + cardId.substring(cardId.length() - 4);
    }

    /**
     * Appends the current user name, id, device id and a token to the base from HttpUrl.getMode().
     * The token is Md5Util.md5 of the id followed by the user name. Empty url gives an empty
     * string.
     */
    public static String getShareUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return (HttpUrl.getMode() + url + "?username=" + Constant.mUserName + "&uid=" + Constant.mId + "&imei=" + getImei() + "&devicetype=android&token=" + Md5Util.md5(Constant.mId + Constant.mUserName));
    }

    /**
     * Launches another app's launcher activity from that app's own context. Returns false when the
     * package is not installed or has no launcher activity.
     */
    public static boolean openPackage(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context, packageName);
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Queries every launcher activity on the device and takes the first one that belongs to
     * packageName. NEW_TASK is set because the intent may be started from a non-Activity context.
     * Returns null when nothing matches.
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        String mainAct = null;
        PackageManager pkgMag = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        List<ResolveInfo> list = pkgMag.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                mainAct = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        intent.setComponent(new ComponentName(packageName, mainAct));
        return intent;
    }

    /**
     * Returns the caller's context for its own package; otherwise a context created for the named
     * package, or null when that package is not installed.
     */
    public static Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            // 创建第三方应用的上下文环境
            try {
                pkgContext = context.createPackageContext(packageName,
                        Context.CONTEXT_IGNORE_SECURITY
                                | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    /**
     * Returns an empty string for a null context or a missing value, never null.
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }

        String AndroidID = Settings.System.getString(context.getContentResolver(),"android_id");
        return AndroidID != null ? AndroidID : "";
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Takes epoch seconds. It compares the yyyy-MM-dd strings of now and the timestamp, so both
     * are judged in the default time zone.
     */
    public static boolean isNowDay(long timestamp) {
        if (timestamp <= 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();

        Date date1 = new Date(currentTime);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        String str1 = format1.format(date1);

        Date date2 = new Date(timestamp * 1000);
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        String str2 = format2.format(date2);
        if (str1.equals(str2)) {
            return true;
        }
        return false;
    }
    /**
     * Does nothing when the package is missing or has no launch intent. NEW_TASK allows starting
     * from a non-Activity context.
     */
    public static void stepGame(Context context, String packageName){
        if (!hasTheApp(context, packageName)){
            return;
        }

        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * Collects every installed package name and tests for an exact, case-sensitive match, while
     * isInstallApp ignores case.
     */
    public static boolean hasTheApp(Context context,String packageName){
        PackageManager mPackageManager = context.getPackageManager();

        List<PackageInfo> mList = mPackageManager.getInstalledPackages(0);
        List<String> mPackageNameList = new ArrayList<String>();

        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mPackageNameList.add(mList.get(i).packageName);
            }
        }
        return mPackageNameList.contains(packageName);
    }

    /**
     * Compares this Activity's class name with the top activity of the most recent task.
     */
    public static boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }
    /**
     * 判断指定的activity是否处于前台
     */
    public static boolean isForeground(Context context, String className) {
        // False for a null context or an empty class name.
        if (context == null || TextUtils.isEmpty(className))
            return false;
        // getRunningTasks(1) returns at most the single most recent task, and its topActivity is
        // the screen in front.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }

        return false;
    }


    /**
     * Reads the emoji.json asset as a JSON array and returns its elements as strings. An empty
     * array and any read or parse error both give null, not an empty array. Closing the reader in
     * finally also closes the asset stream.
     */
    public static String[] getEmojiList() {
        BufferedReader reader = null;
        try {
            AssetManager assetManager = MyApplication.getContext().getAssets();
            InputStream inputStream = assetManager.open("emoji.json");
            StringBuffer stringBuilder = new StringBuffer();
            reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\r\n");
            }
            JSONArray jsonArray = new JSONArray(stringBuilder.toString());
            String[] result = null;
            if (jsonArray.length() > 0) {
                result = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    result[i] = jsonArray.optString(i);
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Puts content on the clipboard as plain text and confirms with a toast; empty content only
     * shows a warning.
     */
    public static void copyContent(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast("复制内容不能为空");
            return;
        }
        ClipboardManager cmb = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        showToast("复制成功");
    }

    /**
     * Returns the DATA column of the first row matching selection under uri. Returns null when
     * nothing matches or the query throws. The cursor is closed in finally on every path.
     */
    public static String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = null;
        try {
            cursor = MyApplication.getContext().getContentResolver().query(uri, null, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
    /**
     * Writes the drawable resource flag as a PNG into a drawable folder under external storage.
     * The current time in milliseconds goes into the file name, so repeated calls do not overwrite
     * each other. The path is returned even when writing throws, since the catch only logs. The
     * drawable must be a BitmapDrawable or the cast throws.
     */
    public static String getDrawablePath(int flag) {
        Bitmap mBitmap = ((BitmapDrawable) MyApplication.getContext().getResources().getDrawable(flag)).getBitmap();

        String name = System.currentTimeMillis()+"_flag.png";
        String mFilePath = Environment.getExternalStorageDirectory()+File.separator+"drawable"+File.separator;
        IOUtils.createFolder(mFilePath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(mFilePath+name);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mFilePath+name;
    }

    /**
     * Detaches the view only when its parent is a FrameLayout; other parents are left alone.
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }

    /**
     * Fills the device id once and returns at once when getImei already has a value. Emulators and
     * API 28 or lower read the telephony id synchronously. Newer versions ask MyIdentifierListener
     * and get the id in a callback, so getImei may still be empty right after this call. Both
     * paths end in getDeviceIdNext, which falls back to a UUID when no id was obtained.
     */
    public static void getPhoneInfo(final Context context) {

        if(!TextUtils.isEmpty(getImei())){
            return;
        }

        LogUtils.eOther("start device Id");
        boolean isEmulator = EmulatorCheckUtil.getSingleInstance().readSysProperty(context,null);
        if(isEmulator){
            LogUtils.eOther("get devicefailed is Emulator");
            undown28ImeiWay(context);
            return;
        }
        // SDK_INT above P means API 29 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            MyIdentifierListener myIdentifierListener = new MyIdentifierListener(new MyIdentifierListener.AppIdsUpdater() {
                @Override
                public void onIdsValid(String idss) {
                    // The id is stored before the fallback runs, so getDeviceIdNext sees it and
                    // keeps it.
                    Constant.INFO_OAID = idss;
                    ChatManagerKit.mDeviceId = idss;
                    LogUtils.eOther("get device success："+idss);

                    // getDeviceIdNext is posted to the main handler, so the fallback runs on the
                    // main thread whichever thread delivered the callback.
                    MainHandler.getInstance().post(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          getDeviceIdNext(context);
                                                      }
                                                  });
                }
            });
            myIdentifierListener.getDeviceIds(context);
        }else {
            undown28ImeiWay(context);
        }

    }
    /**
     * Reads the telephony device id into Constant.INFO_IMEI. A missing permission throws
     * SecurityException, which is caught so the UUID fallback still runs.
     */
    private static void undown28ImeiWay(Context context){
        try {
            //获取设备id 因为用TelephonyManager得到的设备信息，所以清单文件中要添加用户的手机权限
            final TelephonyManager phoneTM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //用getDeviceId得到手机的设备的id。
            Constant.INFO_IMEI = phoneTM.getDeviceId();
            ChatManagerKit.mDeviceId = Constant.INFO_IMEI;
            LogUtils.eOther("get imei success："+Constant.INFO_IMEI);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        getDeviceIdNext(context);
    }
    /**
     * Only when both ids are empty, it stores one UUID from DeviceUuidFactory in both Constant
     * fields and in ChatManagerKit.mDeviceId.
     */
    private static void getDeviceIdNext(Context context){
        if(TextUtils.isEmpty(Constant.INFO_IMEI) && TextUtils.isEmpty(Constant.INFO_OAID)){
            DeviceUuidFactory factory = DeviceUuidFactory.getInstance(context);

            UUID uuid = factory.getDeviceUuid();
            if(uuid != null && !TextUtils.isEmpty(uuid.toString())){
                Constant.INFO_IMEI  = uuid.toString();
                Constant.INFO_OAID  = uuid.toString();
                ChatManagerKit.mDeviceId = uuid.toString();
                LogUtils.eOther("get uuid success："+Constant.INFO_IMEI);
            }
        }
    }
    /**
     * Returns Constant.INFO_OAID first, then Constant.INFO_IMEI, else an empty string. After the
     * UUID fallback both hold the same value.
     */
    public static String getImei() {
        if (!TextUtils.isEmpty(Constant.INFO_OAID)) {
            LogUtils.eOther("oaid-->"+Constant.INFO_OAID);
            return Constant.INFO_OAID;
        } else if (!TextUtils.isEmpty(Constant.INFO_IMEI)) {
            LogUtils.eOther("imei-->"+Constant.INFO_IMEI);
            return Constant.INFO_IMEI;
        }
        LogUtils.eOther("hahha-->"+Constant.INFO_IMEI);
        return "";
    }

    /**
     * Channel string that HumeSDK reads from the installed app.
     */
    public static String getDyChannel (){
        return HumeSDK.getChannel(MyApplication.getInstance().getApplicationContext());
    }
    /**
     * Looks through the installed APK for the first entry whose name starts with META-INF/dyappid
     * and returns its second plus-separated part. So META-INF/dyappid+123 gives 123. No matching
     * entry, no plus sign or an IOException gives an empty string.
     */
    public static String getDyAppid() {
        String filePrefix = "META-INF/dyappid";
        Context context = MyApplication.getInstance().getApplicationContext();
        String dyAppId = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            String PushInfo = "";
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(filePrefix)) {
                    PushInfo = entryName;
                    break;
                }
            }
            String[] split = PushInfo.split("\\+");
            if (split != null && split.length >= 2) {
                dyAppId = split[1];
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dyAppId;
    }


    /**
     * Parses the name of the first APK entry that starts with META-INF/tuiguang. The name is split
     * on plus signs. Each part with exactly four non-empty dash-separated fields becomes a TgBean
     * of platform, channel, app id and app name. Other parts are skipped, including the leading
     * prefix, which has no dash. So META-INF/tuiguang+a-b-c-d+e-f yields one bean a, b, c, d. No
     * entry or an IOException gives an empty list.
     */
    public static ArrayList<TgBean> getTuiGuangConfig(Context context) {
        String filePrefix = "META-INF/tuiguang";
        ArrayList<TgBean> configList = new ArrayList<>();

        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            String PushInfo = "";
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(filePrefix)) {
                    PushInfo = entryName;
                    break;
                }
            }
            if(TextUtils.isEmpty(PushInfo)){
                return configList;
            }
            LogUtils.eOther("pushInfo:"+PushInfo);
            String[] configs = PushInfo.split("\\+");
            if(configs == null || configs.length <=0){
                return configList;
            }
            LogUtils.eOther("channelNum:"+configs.length);
            for (String config : configs) {
                if (!TextUtils.isEmpty(config) && config.contains("-")) {
                    LogUtils.eOther("channelInfo:"+config);
                    String[] split = config.split("-");
                    if (split != null && split.length == 4) {
                        if(TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])||TextUtils.isEmpty(split[2])||TextUtils.isEmpty(split[3])){
                            continue;
                        }
                        LogUtils.eOther("channelDetail:"+split[0]+"*"+split[1]+"*"+split[2]+"*"+split[3]);
                        TgBean bean = new TgBean();
                        bean.setPlatform(split[0]);
                        bean.setChannelStr(split[1]);
                        bean.setAppId(split[2]);
                        bean.setAppName(split[3]);
                        configList.add(bean);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != zipFile) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return configList;
    }



    /**
     * Slides lineTrack so it is centered under tab position of partNum equal tabs spanning the
     * screen width. The target x is half a tab width, plus position tab widths, minus half the
     * item width. On a 1080 px screen with 3 tabs and a 60 px item, position 1 gives 180 + 360 -
     * 30 = 510. Returns 0 without animating when partNum is 1 or less.
     */
    public static float switchPart(int position, float curPosition, float partNum, float itemWidth, View lineTrack) {
        if(partNum <=1 ){
            return 0;
        }
        float targetPosition;
        // Position 0 uses the same formula with the position term dropped.
        if (position == 0) {
            targetPosition = CommonUtils.getScreenWith(MyApplication.getInstance()) / (partNum * 2) - itemWidth / 2;
        } else {
            targetPosition = CommonUtils.getScreenWith(MyApplication.getInstance()) / (partNum * 2) + (CommonUtils.getScreenWith(MyApplication.getInstance()) * position) / partNum - itemWidth / 2;
        }


        int animationTime = 200;
        // 显示动画
        TranslateAnimation animation = new TranslateAnimation(
                curPosition, // fromXDelta:X坐标轴的开始位置
                targetPosition, // toXDelta: X坐标轴移动的位置
                // 指定动画在Y坐标轴移动的位置，这里0表示不移动
                0, // fromYDelta：Y坐标轴的开始位置
                0); // toYDelta：Y坐标轴移动的位置
        animation.setDuration(animationTime);// 设置动画持续时间（单位：毫秒）
        animation.setRepeatCount(0);// 动画重复的次数

        // 保持动画结束后的位置不会自动恢复到初始始位置：
        animation.setFillEnabled(true);
        // fillAfter keeps the view drawn at the target offset, but its layout position never
        // changes. The next call must therefore pass this return value as curPosition so the slide
        // starts where the last one ended.
        animation.setFillAfter(true);

        //指定动画
        lineTrack.startAnimation(animation);
        return targetPosition;
    }

    /**
     * Draws the whole window in grayscale by giving the decor view a hardware layer whose paint
     * has saturation 0.
     */
    public static void initGrayScreen(Activity mActivity) {
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        mActivity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
    //包名判断是否**已安装应用**
    public static boolean isInstallApp(Context context, String pkg) {
        // Compares against every installed package name ignoring case and returns on the first
        // hit, unlike the case-sensitive hasTheApp.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Decodes Base64 text to bytes and then to a Bitmap. Malformed Base64 makes Base64.decode
     * throw IllegalArgumentException, and bytes that are not an image give null.
     */
    public static Bitmap base64ToBitmap(String photoData) {
        byte[] bytes = Base64.decode(photoData, Base64.DEFAULT);
        Bitmap bitmap= BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

}
