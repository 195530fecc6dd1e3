/*
 * Static helpers over the platform. PackageManager answers version and install checks, the app's
 * own APK is read as a zip for marker entries, Window flags set up the status bar, and Intents
 * start the installer or another app. Only the agent id is cached; every other call asks the
 * system again. getuuid hands off to DeviceUuidFactory.
 */
package com.g07072.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.g07072.gamebox.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Package facts (agent id, channel, version) and calls on other apps (install, open).
 */
public class APPUtil {
    /**
     * Null means not read yet. An empty result is cached too, so a package without the entry is
     * not scanned again on later calls.
     */
    private static String sAgentId;

    public static String getAgentId() {
        return getAgentId(MyApplication.getContext());
    }

    /**
     * The agent (cps) id the package was built for, read once from the package; "" if it has none.
     */
    public static String getAgentId(Context context) {
        if (sAgentId == null) {
            sAgentId = readPackageEntry(context, "META-INF/gamechannel");
        }
        return sAgentId;
    }

    /**
     * The promotion channel of the package; "" if it has none.
     */
    public static String getChannel(Context context) {
        // Not cached: each call opens and scans the APK again.
        return readPackageEntry(context, "META-INF/channel");
    }

    /**
     * Values are carried, like the dyappid and tuiguang entries, in the name of an empty entry of
     * the package: "prefix+value". Returns the value of the first such entry.
     */
    private static String readPackageEntry(Context context, String prefix) {
        // With prefix META-INF/channel, an entry named META-INF/channel+abc yields abc.
        // META-INF/gamechannel+abc does not match, because the whole prefix plus the plus sign
        // must lead the name.
        String start = prefix + "+";
        // sourceDir is the installed APK's path, and try-with-resources closes the zip on every
        // path. A read error is logged and ends in "", as does a package with no matching entry.
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.w(e);
        }
        return "";
    }

    /**
     * Lets the activity draw under a transparent status bar.
     */
    public static void settoolbar(Window window, Activity activity) {
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why the two flag calls come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out under the status bar; LAYOUT_STABLE keeps the insets the same when the
        // bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Hands the apk to the system installer; from Android 7 on through this app's FileProvider.
     */
    public static void installApk(Context context, File installFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may be something other than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", installFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(installFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is absent, which is the false case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isApkFileExit(String filePath) {
        // Returns false for a directory or a missing path, not only for an empty string.
        return !TextUtils.isEmpty(filePath) && new File(filePath).isFile();
    }

    public static void openOtherApp(Context context, String packageName) {
        // An empty name, or a package with no launcher activity, leaves intent null and shows the
        // toast.
        Intent intent = TextUtils.isEmpty(packageName) ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            CommonUtils.showToast("应用未安装");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 here and null in getVersionName are the results when the app's own package can't be
        // looked up.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getuuid(Context context) {
        return DeviceUuidFactory.getInstance(context).getDeviceUuid().toString();
    }
}
