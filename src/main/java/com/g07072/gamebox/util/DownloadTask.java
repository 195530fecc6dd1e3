/*
 * Runs one resumable HTTP download on an AsyncTask: doInBackground requests the bytes after those
 * already on disk, writes them into the file and returns a status, and onProgressUpdate and
 * onPostExecute turn these into listener calls on the main thread. pauseDownload and
 * cancelDownload only set flags that the copy loop checks after each read.
 */
package com.g07072.gamebox.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into the file at path, going on from the bytes already there; the listener
 * hears the percentage and how it ended (success, failed, paused or canceled, which deletes the
 * file).
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    private static final int SUCCESS = 0;
    private static final int FAILED = 1;
    private static final int PAUSED = 2;
    private static final int CANCELED = 3;

    private final DownloadUtils.DownloadListener mListener;
    private final String mPath;
    /**
     * Volatile because the flags are set from the caller's thread and read by the background loop.
     */
    private volatile boolean mPaused;
    private volatile boolean mCanceled;
    /**
     * Starts at -1 so that the first reported 0% still goes through.
     */
    private int mLastProgress = -1;

    public DownloadTask(DownloadUtils.DownloadListener listener, String path) {
        this.mListener = listener;
        this.mPath = path;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        File file = new File(mPath);
        HttpURLConnection connection = null;
        try {
            long done = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Asks only for the missing tail; with 3,000 bytes on disk the header is bytes=3000-.
            connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // A 200 means the server ignored the range and is sending the whole file, so
                // writing restarts at zero, and setLength below truncates the file.
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                // A 416 (range beyond the end) is taken to mean the file is already complete.
                return code == 416 ? SUCCESS : FAILED;
            }
            long total = done + connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(done);
                out.seek(done);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancel is checked before pause, so cancel wins if both are set; either way
                    // the chunk just read is dropped.
                    if (mCanceled) {
                        return CANCELED;
                    }
                    if (mPaused) {
                        return PAUSED;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Forwards a value only when it rises, so the many repeats of one percentage reach the
        // listener once.
        if (values[0] > mLastProgress) {
            mLastProgress = values[0];
            mListener.onProgress(mLastProgress);
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case SUCCESS:
                mListener.onSuccess();
                break;
            case PAUSED:
                mListener.onPaused();
                break;
            case CANCELED:
                // Only cancel deletes the partial file; paused and failed leave it, so a new task
                // on the same path resumes from its length.
                new File(mPath).delete();
                mListener.onCanceled();
                break;
            default:
                mListener.onFailed();
                break;
        }
    }

    public void pauseDownload() {
        mPaused = true;
    }

    public void cancelDownload() {
        mCanceled = true;
    }
}
