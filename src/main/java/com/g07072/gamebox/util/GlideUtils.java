/*
 * Loads images into ImageViews through Glide and manages Glide's memory and disk caches along with
 * the app's cache folders. The load methods share one pattern: return early for a destroyed
 * Activity, then build a request that caches on disk, with an optional size override, an optional
 * circular border transformation and an optional placeholder. getCacheSize sums folder sizes with
 * getFolderSize and formats the total with getFormatSize. clearImageAllCache clears the memory
 * cache on the calling thread and then clears the disk folders on a new thread, which reports back
 * through a Handler; both steps act only when called from the main thread.
 */
package com.g07072.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.os.Handler;

import java.io.File;
import java.math.BigDecimal;

public class GlideUtils {
    /**
     * 加载图片
     * @param context 加载的上下文对象
     * @param imageView 显示图片的view
     * @param loadImgUrl 图片的网络url/或者本地图片
     * @param placeholder 加载的占位图
     */
    public static void loadImg( Context context, ImageView imageView, String loadImgUrl, int placeholder){
        // Glide.with throws for a destroyed Activity, so a load that arrives after the screen has
        // closed returns silently instead; any other Context, such as the application context,
        // skips this check.
        if(context instanceof Activity){
            if(((Activity)context).isDestroyed()){
                return;
            }
        }
        // Zero is not a valid resource id, so it means "no placeholder"; otherwise the same
        // drawable shows while loading and on failure. A null URL is passed as "" so load always
        // receives a String.
        if(placeholder==0){
            // DiskCacheStrategy.ALL makes Glide keep both the fetched original data and the
            // decoded result on disk.
            Glide.with(context)
                    .load(loadImgUrl==null?"":loadImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        } else{
            Glide.with(context).load(loadImgUrl==null?"":loadImgUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }
    /**
     * 按指定尺寸加载图片
     * @param context 加载的上下文对象
     * @param imageView 显示图片的view
     * @param loadImgUrl 图片的网络url/或者本地图片
     * @param placeholder 加载的占位图
     * @param imgWidth 要显示的图片宽
     * @param imgHeight 要显示的图片高
     * */
    public static void loadImgWith(Context context, ImageView imageView, String loadImgUrl, int placeholder,int imgWidth,int imgHeight){
        if(context instanceof Activity){
            if(((Activity)context).isDestroyed()){
                return;
            }
        }
        if(placeholder==0){
            // override makes Glide size the decode to imgWidth x imgHeight pixels instead of to
            // the ImageView; for example, 200,200 gives a 200x200 request whatever the view's
            // layout size.
            Glide.with(context)
                    .load(loadImgUrl==null?"":loadImgUrl)
                    .override(imgWidth,imgHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

        } else{
            Glide.with(context).load(loadImgUrl==null?"":loadImgUrl)
                    .override(imgWidth,imgHeight)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

    }
    /**
     * 加载带边线的圆形图片
     * @param context 加载的上下文对象
     * @param imageView 显示图片的view
     * @param loadImgUrl 图片的网络url/或者本地图片
     * @param placeholder 加载的占位图
     * @param borderWidth 边线宽
     * @param borderColor 边线颜色
     * */
    public static void loadBorderImg( Context context, ImageView imageView, String loadImgUrl, int placeholder, int borderWidth, int borderColor){
        if(context instanceof Activity){
            if(((Activity)context).isDestroyed()){
                return;
            }
        }
        if(placeholder==0){
            // The circle-with-border transformation runs on the decoded image only, so placeholder
            // and error drawables appear untransformed.
            Glide.with(context).load(loadImgUrl==null?"":loadImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleWithBorder(context, borderWidth, borderColor))
                    .into(imageView);

        } else{
            Glide.with(context).load(loadImgUrl==null?"":loadImgUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleWithBorder(context, borderWidth, borderColor))
                    .into(imageView);
        }

    }
    /**
     * 加载本地图片
     * @param context 上下文对象
     * @param imageView 显示图片的view
     * @param resId 本地图片的资源id
     * @param placeholder 占位图
     * @param borderWidth 边线宽
     * @param borderColor 边线颜色
     * */
    public static void loadBorderImgLocal( Context context, ImageView imageView,  int resId,  int placeholder, int borderWidth, int borderColor){
        if(context instanceof Activity){
            if(((Activity)context).isDestroyed()){
                return;
            }
        }
        if(placeholder==0){
            // Loads an Android drawable resource id instead of a URL; the branches otherwise match
            // loadBorderImg.
            Glide.with(context).load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleWithBorder(context, borderWidth, borderColor))
                    .into(imageView);

        } else{
            Glide.with(context).load(resId)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleWithBorder(context, borderWidth, borderColor))
                    .into(imageView);
        }

    }
    /**
     * 加载本地图片
     * @param context 上下文对象
     * @param imageView 显示图片的view
     * @param resId 本地图片的资源id
     * */
    public static void loadBorderImgLocal( Context context, ImageView imageView,  int resId){
        if(context instanceof Activity){
            if(((Activity)context).isDestroyed()){
                return;
            }
        }
        // No placeholder, error drawable or transformation is applied, so the resource appears as
        // decoded.
        Glide.with(context).load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
    /**
     * 获取缓存图片大小
     * */
    public static String getCacheSize(final Context mContext){
        // Returns "" if anything throws. Otherwise returns the sum of the SD path, the internal
        // cache dir (which holds the Glide disk cache) and, when mounted, the external cache dir.
        try {
            long m=0;

            File glideDir=new File(mContext.getCacheDir()+"/image_manager_disk_cache");

            long m1=getFolderSize(glideDir);//Glide Size

            File m2Dir=new File(CommonUtils.getSDPath(mContext));
            // m2 adds the folder at the SD path to the internal cache dir.
            long m2=getFolderSize(m2Dir)+getFolderSize(mContext.getCacheDir());//通用缓存

            long m3=0;

            // getExternalCacheDir can return null when external storage is unavailable, so the
            // mounted check comes first.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

                m3=getFolderSize(mContext.getExternalCacheDir());
            }

            m=m2+m3;

            // Example: a total of 3,670,016 bytes is 3.5 MB and is returned as "3.50MB".
            return getFormatSize(m);
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Recursively sums file lengths in bytes under a directory; directory entries themselves add
     * nothing. If listFiles returns null (a plain file, a missing path or an unreadable
     * directory), iterating it throws, and the catch returns the total so far, which is 0 for that
     * call, so a missing folder counts as empty.
     */
    private static long getFolderSize(File file){

        long size = 0;

        try {

            File[] fileList = file.listFiles();

            for (File aFileList : fileList) {

                // 如果下面还有文件

                if (aFileList.isDirectory()) {

                    size = size + getFolderSize(aFileList);

                } else {

                    size = size + aFileList.length();

                }

            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return size;

    }

    /**
     * Divides by 1024 one step at a time and stops at the first unit whose value is below 1024.
     * Below 1024 bytes the raw double is printed, so 512 gives "512.0B". Larger values round
     * half-up to two decimals: 1536 gives kiloByte 1.5 and "1.50KB". The KB, MB and GB branches
     * build the BigDecimal from Double.toString, so they round the printed decimal form. The TB
     * branch builds it from the double directly.
     */
    private static String getFormatSize(double size) {

        double kiloByte = size/1024;

        if(kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte/1024;
        if(megaByte < 1) {

            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {

            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;

        if(teraBytes < 1) {

            BigDecimal result3  = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";

    }

    /**
     * Memory is cleared first on the calling thread and the disk afterwards on a background
     * thread; neither step does anything unless this is called on the main thread.
     */
    public static void clearImageAllCache(Context mContext, Handler handler) {

        clearImageMemoryCache(mContext);

        clearImageDiskCache(mContext,handler);
    }

    public static void clearImageMemoryCache(final Context mContext) {

        try {

            // Glide's clearMemory throws when called off the main thread; this check makes such a
            // call return silently instead.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行

                Glide.get(mContext).clearMemory();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void clearImageDiskCache(final Context context, final Handler handler) {

        try {

            // Glide's clearDiskCache must not run on the main thread, so the work moves to a new
            // thread. Calling this from a worker thread does nothing, and the handler is never
            // notified.
            if (Looper.myLooper() == Looper.getMainLooper()) {

                // 磁盘缓存在子线程中清理，完成后通知handler
                new Thread(() -> {

                    Glide.get(context).clearDiskCache();

                    // Next, the contents of the internal and external cache dirs are emptied while
                    // the dirs themselves stay, and then the SD-path folder is removed, itself
                    // included once it is empty.
                    clearAllCache(context);

                    deleteFolderFile(CommonUtils.getSDPath(context), true);

                    // Sends what=1 from the worker thread, and the Handler delivers it on its own
                    // Looper. An exception inside this thread is outside the surrounding try, so
                    // it ends the thread before the message is sent.
                    handler.sendEmptyMessage(1);


                }).start();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passing false deletes everything inside each cache directory but keeps the directory.
     */
    public static void clearAllCache(Context mContext) {

        deleteFolderFile(mContext.getCacheDir()+"", false);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

            deleteFolderFile(mContext.getExternalCacheDir()+"", false);

        }

    }

    /**
     * Deletes depth-first, and children are always deleted as well. A directory is removed only if
     * it is empty after its children are processed, so an undeletable child keeps its parents.
     * Example: ("/x", false) with /x/a.txt and /x/d/b.txt deletes a.txt, then b.txt, then d, and
     * leaves /x. An empty or null path does nothing, and an exception ends that call after
     * printing.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {

        if (!TextUtils.isEmpty(filePath)) {

            try {

                File file = new File(filePath);

                if (file.isDirectory()) {//如果下面还有文件

                    File files[] = file.listFiles();

                    for (File file1 : files) {

                        deleteFolderFile(file1.getAbsolutePath(), true);

                    }

                }

                if (deleteThisPath) {

                    if (!file.isDirectory()) {//如果是文件，删除

                        file.delete();

                    } else {//目录

                        if (file.listFiles().length == 0) {//目录下没有文件或者目录，删除

                            file.delete();

                        }

                    }

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

    }
}
