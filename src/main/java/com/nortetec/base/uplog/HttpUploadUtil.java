/*
 * Sends a multipart/form-data POST whose body holds plain form fields and, unless type is
 * STAT_INFO, one file part read from disk. uploadFormFile takes the file path and the type out of
 * the caller's map, writes the remaining entries through writeParams, and then ends the body
 * either directly or through writeFile. writeFile appends the file part and the closing delimiter.
 * The response body is read by responseToString and then discarded. Every exception is swallowed,
 * so the caller learns nothing about the result.
 */
package com.nortetec.base.uplog;

import android.text.TextUtils;

import com.baidu.armvm.util.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class HttpUploadUtil {

    private static final String TAG = "HttpUploadUtil";

    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    private static final int HTTP_TIMEOUT = 8000;
    /**
     * The limit is 100,000,000 bytes. Files at or above it are replaced by a short text message.
     */
    private static final int MAX_FILE_SZIE = 100000000;

    public static final void uploadFormFile(String urlPath, Map<String, String> params, String fileKeyName) {
        HttpURLConnection urlConn = null;
        OutputStream out = null;
        try {
            String filePath = params.get(fileKeyName);
            String type = params.get("type");
            String fileName = Utils.getFileName(filePath);
            // The file part reads from this concatenation of the map's path value and the name
            // from Utils.getFileName, not from the path value alone.
            String allFileName = filePath + fileName;

            // Removing these two keys keeps them out of the form fields. It also modifies the map
            // that the caller passed in.
            params.remove(fileKeyName);
            params.remove("type");

            // A 36-character UUID becomes 32 lowercase hex characters once its four dashes are
            // stripped. This string serves as both the header boundary and the part delimiter.
            String boundary = UUID.randomUUID().toString();
            boundary = boundary.toLowerCase();
            boundary = boundary.replaceAll("-", "");

            URL url = new URL(urlPath);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("POST");
            urlConn.setReadTimeout(HTTP_TIMEOUT);
            urlConn.setConnectTimeout(HTTP_TIMEOUT);
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            urlConn.setRequestMethod("POST");
            urlConn.setRequestProperty("Connection", "Keep-Alive");
            urlConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            urlConn.setRequestProperty("accept", "application/json");
            urlConn.setRequestProperty("Charset", "UTF-8");
            urlConn.connect();

            out = new DataOutputStream(urlConn.getOutputStream());
            writeParams(params, boundary, out);

            // No file part is sent for STAT_INFO. Only the closing delimiter "--boundary--" ends
            // the body, so an empty param map yields a body holding nothing but that delimiter.
            if ("STAT_INFO".equals(type)) {
                try {
                    out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                writeFile(fileKeyName, fileName, allFileName, boundary, out);
            }

            // Asking for the response code completes the request. A 200 response is read from the
            // input stream, and any other code from the error stream.
            if (HttpURLConnection.HTTP_OK == urlConn.getResponseCode()) {
                responseToString(urlConn.getInputStream());
            } else {
                responseToString(urlConn.getErrorStream());
            }
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
    }

    /**
     * Each entry becomes "--boundary", a Content-Disposition line naming the key, a blank line,
     * the value and a CRLF. All parts are built in memory and sent in one write. An empty map
     * writes nothing. getBytes uses the platform default charset.
     */
    private static void writeParams(Map<String, String> paramMap, String boundary, OutputStream out) {
        if (paramMap == null || paramMap.isEmpty()
                || TextUtils.isEmpty(boundary)
                || out == null)
            return;

        StringBuilder writeParamsBody = new StringBuilder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            writeParamsBody.append(PREFIX);
            writeParamsBody.append(boundary);
            writeParamsBody.append(LINE_END);
            writeParamsBody.append("Content-Disposition: form-data; name=\"");
            writeParamsBody.append(entry.getKey());
            writeParamsBody.append("\"");
            writeParamsBody.append(LINE_END);
            writeParamsBody.append(LINE_END);
            writeParamsBody.append(entry.getValue());
            writeParamsBody.append(LINE_END);
        }
        try {
            out.write(writeParamsBody.toString().getBytes());
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the part header, with the filename and a text/xml content type, then the file
     * contents or a replacement message, and finally the closing delimiter. It is called only
     * after writeParams, so the file part is the last part in the body.
     */
    private static void writeFile(String keyName, String fileName, String filePath, String boundary, OutputStream out) {
        if (out == null ||
                TextUtils.isEmpty(boundary))
            return;

        StringBuilder writeFileBody = new StringBuilder();
        writeFileBody.append(PREFIX).append(boundary).append(LINE_END);
        writeFileBody.append("Content-Disposition: form-data; ");
        writeFileBody.append("name=\"").append(keyName).append("\";");
        writeFileBody.append(" filename=\"").append(fileName).append("\"").append(LINE_END);
        writeFileBody.append("Content-Type:text/xml").append(LINE_END);
        writeFileBody.append(LINE_END);

        try {
            out.write(writeFileBody.toString().getBytes());
        } catch (IOException e) {
        }

        InputStream fileIn = null;
        try {
            fileIn = new FileInputStream(filePath);
            // For a FileInputStream, available() gives the bytes remaining, which serves as the
            // file length here. A 0-byte file therefore gets the empty-file message instead of
            // contents.
            int fileLen = fileIn.available();
            if (fileLen < MAX_FILE_SZIE && fileLen > 0) {
                byte[] buffer = new byte[8192];
                int len = 0;
                // Contents are streamed in 8192-byte chunks, so a large file is never held in
                // memory.
                while ((len = fileIn.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } else {
                if (fileLen <= 0) {
                    out.write("日志文件为空".getBytes());
                } else {
                    out.write("日志文件大于100m".getBytes());
                }
            }

            out.write(LINE_END.getBytes());
        } catch (Exception e) {
            // If opening or reading the file fails, a failure message and a CRLF are written
            // instead. Any bytes already streamed stay in the part, and the closing delimiter
            // below still ends the body.
            try {
                out.write("获取日志文件失败".getBytes());
                out.write(LINE_END.getBytes());
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            e.printStackTrace();
        } finally {
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // This delimiter is written after every outcome of the file step, so the multipart
            // body is always terminated.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes());
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lines are joined without separators, so a response "a\nb" becomes "ab". The reader, the
     * wrapper and the stream are all closed afterwards.
     */
    private static String responseToString(InputStream in) {
        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader bfr = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        try {
            String line = null;
            while ((line = bfr.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bfr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                isr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

}
