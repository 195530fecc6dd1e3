// Stand-in for OkGo's IOUtils: folder creation.
package com.lzy.okgo.utils;

import java.io.File;

public class IOUtils {
    public static File createFolder(String path) {
        File folder = new File(path);
        folder.mkdirs();
        return folder;
    }
}
