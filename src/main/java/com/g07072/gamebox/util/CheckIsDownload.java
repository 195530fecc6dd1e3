/*
 * Reports a file's size in bytes and turns a byte count into a whole-number string with a B, KB,
 * MB or GB unit.
 */
package com.g07072.gamebox.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class CheckIsDownload {
	/** 
     * 获取文件的大小 
     */  
    public static long getFileSize(File f) throws Exception {  
        // A missing file gives 0 instead of an exception. For an existing file, the size is what
        // available() reports on a fresh stream, and that stream is closed in the finally block.
        FileInputStream fis = null;  
        if (f.exists()) {  
            fis = new FileInputStream(f);  
            try {
                return fis.available();
            } finally {
                fis.close();
            }
        } else {  
            return 0;  
        }  
    }  
    
	 public static String FormetFileSize(long fileS) {

	 DecimalFormat df = new DecimalFormat("#");

	 String fileSizeString = "";

	 // Each size is a truncated whole number with its unit, so 1536 gives "1KB" and 2048 gives "2KB".
	 if (fileS == 0) {
	 return "0B";
	 }
	 else 
		 if (fileS < 1024)
		 
		 {

		 fileSizeString = df.format((int)fileS) + "B";

		 }

		 else if (fileS < 1048576)

		 {

		 fileSizeString = df.format((int)fileS / 1024) + "KB";

		 } else if (fileS < 1073741824) {

		 fileSizeString = df.format((int)fileS / 1048576) + "MB";

		 } else {

		 // Only this branch divides the long itself, because values from 1073741824 up may not fit
		 // in an int. Below that limit the int casts keep the value intact.
		 fileSizeString = df.format(fileS / 1073741824) + "GB";

		 }

		return fileSizeString;

	 }
    
    
}
