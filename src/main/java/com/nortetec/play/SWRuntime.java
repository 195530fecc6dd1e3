/*
 * Process-wide singleton that initializes the native SDK once. The public init checks H.265
 * support on each call; then, unless init has finished or its thread was already started, it
 * starts a background thread that sets the log path and runs the private init. The private init,
 * under lock, chooses log level and directory, creates the directory and deletes an existing log
 * file, then calls nativeInit and marks inited. genId shares that lock, so an id request waits for
 * a running init.
 */
package com.nortetec.play;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.util.Utils;
import com.nortetec.base.check265.CheckH265;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;

import java.io.File;

public class SWRuntime {
    private final static String TAG = "SWRuntime-j";

    /**
     * Directory chosen by the last init; null when file logging is off.
     */
    public static String sLogDir = null;

    private static SWRuntime instance = new SWRuntime();
    private byte[] lock = new byte[0];

    /**
     * 0 until the private init completes, then 1.
     */
    private int inited = 0;

    /**
     * Set after the init thread starts, so later public init calls return early even before native
     * init finishes.
     */
    private volatile boolean mIisStartInitThread = false;

    private static final long SLEEP_TIME = 10L;

    private SWRuntime() {

    }

    public static SWRuntime getInstance() {
        return instance;
    }

    // 初始化SDK
    public synchronized void init( final Application application, String dir, final int logLevel,
                                  final boolean writeLogToFile, final String logDir) {
        // 检测设备是否支持H.265解码
        SWLog.i("init inited: " + inited + ", mIisStartInitThread: " + mIisStartInitThread);
        // Runs on every call, including calls that return early below.
        CheckH265.getH265SupportInfo();

        // 避免重复调用CommonUtils.setLogPath
        if (inited == 1 || mIisStartInitThread) {
            return;
        }
        // Initialization runs off the calling thread, so init returns before nativeInit has run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setLogPath(logDir);
                init(application, logLevel, writeLogToFile, logDir);
            }
        }).start();
        try {
            Thread.sleep(SLEEP_TIME);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mIisStartInitThread = true;
    }

    private void init( Application application, int logLevel, boolean writeLogToFile, String logDir) {
        synchronized (lock) {
            // 防止多次连续初始化能正常返回
            if (inited == 1) {
                return;
            }
            // 设置了统计上传参数时，强制写日志文件
            if(!TextUtils.isEmpty(StatisticsHelper.getSrc())) {
                if(!TextUtils.isEmpty(logDir)) {
                    logDir = StatisticsHelper.getFilePath();
                }
                logLevel = 1;
                writeLogToFile = true;
            }
            if (writeLogToFile) {
                try {
                    // A null directory also falls back to the statistics file path.
                    if (logDir == null) {
                        logDir = StatisticsHelper.getFilePath();
                    }

                    // For example "/sdcard/log/" becomes "/sdcard/log", so the "/" joined below
                    // gives a single separator.
                    if (logDir.endsWith("/")) {
                        logDir = logDir.substring(0, logDir.length() - 1);
                    }
                    File path = new File(logDir);
                    if (!path.exists()) {
                        path.mkdirs();
                    }

                    // 删除已有的日志文件
                    String logName = Utils.getFileName(logDir);
                    // The file named by Utils.getFileName for this directory is deleted only if a
                    // name comes back.
                    if (!TextUtils.isEmpty(logName)) {
                        logName = logDir + "/" + logName;
                        Utils.deleteFile(logName);
                    }
                } catch (Exception ex) {
                    // Failures here are swallowed; nativeInit still runs with the chosen
                    // directory.
                    ex.printStackTrace();
                }
            } else {
                // Null tells native code to skip file logging.
                logDir = null;
            }
            sLogDir = logDir;
            nativeInit(logLevel, logDir);
            SWLog.i(TAG, String.format("SWPlay SDK version:%s-%s, so:%s", "3.0.39", "release", nativeVersion()));
            inited = 1;
        }
    }

    public int genId() {
        synchronized (lock) {
            // Taking the lock makes an id request wait for any running init.
            return nativeGenId();
        }
    }

    public String getSoVersion() {
        return nativeVersion();
    }

    private static native void nativeInit(int logLevel, String logDir);
    private static native int nativeGenId();
    private static native String nativeVersion();
}
