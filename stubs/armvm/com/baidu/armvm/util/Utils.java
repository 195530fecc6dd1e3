// Stand-in for the cloud-phone SDK's file helper (com.baidu.armvm.util.Utils).
package com.baidu.armvm.util;

import java.io.File;

public class Utils {

    /** Name of the newest file in the log directory dirPath, or null when there is none. */
    public static String getFileName(String dirPath) {
        if (dirPath == null) return null;
        File[] files = new File(dirPath).listFiles(File::isFile);
        if (files == null || files.length == 0) return null;
        File newest = files[0];
        for (File f : files) {
            if (f.lastModified() > newest.lastModified()) newest = f;
        }
        return newest.getName();
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
