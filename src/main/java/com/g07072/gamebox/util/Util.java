/*
 * Static helpers shared across the app: wrappers that read and write login, consent, version and
 * cloud settings through SaveUserInfoManager under fixed string keys, plus a file copier, an HTTP
 * image loader that returns a 200x200 bitmap, and shortcuts for starting activities and showing
 * toasts. Each getter finds its value only by using the same key string as its setter, so renaming
 * a key means changing both sides.
 */
package com.g07072.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.Toast;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.db.SaveUserInfoManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {


    /**
     * Starts the target activity with an explicit intent and no extras, using the given activity
     * as the launching context.
     */
    public static void skip(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void toast(Context context, String text) {

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes six login fields one after another, each under its own key; the stored image value is
     * left as it was.
     */
    public static void saveLogin1(Context context, String isLogined, String uid, String name, String role, String pwd, String bindphone) {
        SaveUserInfoManager.getInstance(context).save("isLogined", isLogined);
        SaveUserInfoManager.getInstance(context).save("uid", uid);
        SaveUserInfoManager.getInstance(context).save("name", name);
        SaveUserInfoManager.getInstance(context).save("role", role);
        SaveUserInfoManager.getInstance(context).save("pwd", pwd);
        SaveUserInfoManager.getInstance(context).save("bindphone", bindphone);
    }

    /**
     * Does everything saveLogin1 does and then also stores the avatar under "image", the same key
     * that saveHeadImg writes.
     */
    public static void saveLogin(Context context, String isLogined, String uid, String name, String role, String image, String pwd, String bindphone) {
        saveLogin1(context, isLogined, uid, name, role, pwd, bindphone);
        SaveUserInfoManager.getInstance(context).save("image", image);
    }

    /**
     * 用户协议免责声明
     *
     * @param context
     * @param isUserSee
     */
    public static void setUserSee(Context context, String isUserSee) {
        SaveUserInfoManager.getInstance(context).save("isUserSee", isUserSee);
    }

    public static String getUserSee(Context context) {
        return SaveUserInfoManager.getInstance(context).get("isUserSee");

    }


    public static void saveHeadImg(Context context, String saveHead) {
        SaveUserInfoManager.getInstance(context).save("image", saveHead);
    }


    public static void saveAppVersion(Context context, String code) {
        SaveUserInfoManager.getInstance(context).save("version", code);
    }

    public static String getAppVersion(Context context) {
        return SaveUserInfoManager.getInstance(context).get("version");
    }

    /**
     * Uses the application context from MyApplication, so it can be called where no Context is at
     * hand; getRedStatusList reads the same key.
     */
    public static void saveRedStatus(String punshInfo) {
        SaveUserInfoManager.getInstance(MyApplication.getContext()).save("redstatuslist", punshInfo);
    }

    public static String getRedStatusList() {
        return SaveUserInfoManager.getInstance(MyApplication.getContext()).get("redstatuslist");
    }

    public static void saveHasAgree(Context context, String agree) {
        SaveUserInfoManager.getInstance(context).save("hasagree", agree);
    }

    public static String getHasAgree(Context context) {
        return SaveUserInfoManager.getInstance(context).get("hasagree");
    }

    public static void saveBindPhone(Context context, String bindphone) {
        SaveUserInfoManager.getInstance(context).save("bindphone", bindphone);
    }


    public static void saveUserName(Context context, String name) {
        SaveUserInfoManager.getInstance(context).save("name", name);
    }

    /**
     * Writes to the "role" key, the same value that saveLogin1 stores from its role argument.
     */
    public static void savenichen(Context context, String nichen) {
        SaveUserInfoManager.getInstance(context).save("role", nichen);
    }

    public static String getpwd(Context context) {
        return SaveUserInfoManager.getInstance(context).get("pwd");
    }

    public static void saveCpsId(Context context, String cpsId) {
        SaveUserInfoManager.getInstance(context).save("CPSID", cpsId);
    }

    public static String getCpsId(Context context) {
        return SaveUserInfoManager.getInstance(context).get("CPSID");
    }

    public static void saveUserSig(Context context, String userSig) {
        SaveUserInfoManager.getInstance(context).save("UserSig", userSig);
    }

    public static String getUserSig(Context context) {
        return SaveUserInfoManager.getInstance(context).get("UserSig");
    }

    /*************************************************复制文件至指定文件********************************************************************************/
    public static void copy(File originFile, File targetFile) {
        // Both streams start as null so the finally block closes only the ones that were actually
        // opened.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(originFile);
            fos = new FileOutputStream(targetFile);
            byte[] b = new byte[1024];
            int n;

            // read returns -1 at end of file, which ends the loop; each pass writes just the n
            // bytes read, so the last partial chunk is copied exactly.
            while ((n = fis.read(b)) > 0) {
                fos.write(b, 0, n);
            }
        } catch (Exception e) {
            // Every failure is swallowed here, so the caller gets no signal, and the target file
            // may be left empty or partly written.
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a blocking HTTP connection on the calling thread, so it must run off the Android main
     * thread; NetworkOnMainThreadException is not an IOException and would not be caught below.
     */
    public static Bitmap netPicToBmp(String src) {
        final int THUMBNAIL_WIDTH = 200;
        final int THUMBNAIL_HEIGHT = 200;
        try {

            Log.d("FileUtil", src);

            URL url = new URL(src);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            con.setDoInput(true);

            con.connect();

            InputStream is = con.getInputStream();

            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // decodeStream gives null when the response is not a decodable image; that case
            // returns null, just like a network failure.
            if (bitmap == null) {
                return null;
            }

            //can give different size here
            int width  = bitmap.getWidth();
            int height = bitmap.getHeight();

            Matrix matrix = new Matrix();

            // Width and height are scaled independently, so the aspect ratio is not kept: a
            // 400x100 image gets factors 0.5 and 2.0 and becomes 200x200.
            float scaleWidth = ((float)THUMBNAIL_WIDTH) / width;
            float scaleHeight = ((float)THUMBNAIL_HEIGHT) / height;
            matrix.postScale(scaleWidth, scaleHeight);

            // Applies the scale matrix to the full source area, with filtering to smooth the
            // resampled pixels.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return newBitmap;

        } catch (IOException e) {
            // A malformed URL is also an IOException, so bad input gives null instead of an
            // exception.
            return null;

        }

    }

    public static void saveCloudClearId(Context context, int value) {
        SaveUserInfoManager.getInstance(context).saveInt("cloudClearId", value);
    }

    public static int getCloudClearId(Context context) {
        return SaveUserInfoManager.getInstance(context).getInt("cloudClearId");
    }

    public static boolean isCloudNotShowNotice(Context context) {
        return SaveUserInfoManager.getInstance(context).getBoolean("cloudShowExitNotice");
    }

    public static void saveIsCloudNotShowNotice(Context context, boolean value) {
        SaveUserInfoManager.getInstance(context).saveBoolean("cloudShowExitNotice", value);
    }
}
