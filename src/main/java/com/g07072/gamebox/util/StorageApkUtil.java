/*
 * Lists and deletes APK files in the Download folder under the fixed path /mnt/sdcard. getFileName
 * scans that folder, isApkExit reuses it to test for a name, and deleteFile removes a single file,
 * showing a toast for folders or missing files.
 */
package com.g07072.gamebox.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StorageApkUtil {
    private static File path = new File("/mnt/sdcard/"+Environment.DIRECTORY_DOWNLOADS);
    /**
     * Returns names of non-directory files ending in .apk (case-sensitive) with the last extension
     * cut off, e.g. game.v2.apk gives game.v2; the list is empty when storage is not mounted or
     * the folder cannot be listed.
     */
    public static List<String> getFileName() {
        List<String> list = new ArrayList();
        if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        String apkName = file.getName();
                        if (apkName.endsWith(".apk")) {
                            new HashMap<String, String>();
                            String appName = apkName.substring(0, apkName.lastIndexOf(".")).toString();
                            Log.i("ApkScan", "\u6587\u4ef6\u540d:" + appName);
                            list.add(appName);
                        }
                    }
                }
            }
        }
        return list;
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
            if (file.isDirectory()) {
               CommonUtils.showToast("\u4e0d\u53ef\u5220\u9664\u6587\u4ef6\u5939");
            }
        } else {
            CommonUtils.showToast("\u6587\u4ef6\u5df2\u7ecf\u88ab\u5220\u9664\u4e86");
        }
    }
    /**
     * Rescans the folder on every call and compares apkName, given without .apk, by exact
     * equality; apkName must not be null.
     */
    public static boolean isApkExit(String apkName){
        List<String> list=getFileName();
        boolean isExit = false;
        for (int i = 0; i < list.size(); i++) {
            if (apkName.equals(list.get(i))){
                isExit=true;
            }
        }
        return isExit;
    }
}
