/*
 * Uploads a file as a multipart part named file through API.Retrofit().uploadImage. The file
 * streams through ProgressBody, so percent updates go out while bytes are written. The reply
 * string is parsed as UploadResult; only code 200, with data present and a non-null URL, counts as
 * success. Every listener call is posted through MainHandler, and position is passed back
 * unchanged to upSuccess.
 */
package com.g07072.gamebox.util;

import com.g07072.gamebox.domain.UploadResult;
import com.g07072.gamebox.network.API;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads one local file to the app's server and hands back the stored file's URL. The listener
 * hears back on the main thread, with the position it was given.
 */
public class AliOssUtils {
    private static AliOssUtils sInstance;

    /**
     * Lazily created under the class lock. The instance holds no per-upload state, so concurrent
     * uploads don't share anything through it.
     */
    public static synchronized AliOssUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AliOssUtils();
        }
        return sInstance;
    }

    public void updateData(String path, int position, UpLister lister) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), new ProgressBody(file, lister));
        API.Retrofit().uploadImage(part).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UploadResult result = null;
                try {
                    // An error reply leaves body() null, for which Gson returns null. Malformed
                    // JSON throws and is swallowed. Both cases end in upErro.
                    result = new Gson().fromJson(response.body(), UploadResult.class);
                } catch (Exception ignored) {
                }
                String url = result != null && result.getCode() == 200 && result.getData() != null ? result.getData().getUrl() : null;
                MainHandler.getInstance().post(() -> {
                    if (url != null) {
                        lister.upSuccess(url, position);
                    } else {
                        lister.upErro();
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                MainHandler.getInstance().post(lister::upErro);
            }
        });
    }

    public interface UpLister {
        void upSuccess(String url, int position);

        void upErro();

        /** Percent of the file sent so far. */
        void onProgress(long progress);
    }

    private static class ProgressBody extends RequestBody {
        private final File mFile;
        private final UpLister mLister;

        ProgressBody(File file, UpLister lister) {
            mFile = file;
            mLister = lister;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Math.max keeps an empty file from causing a division by zero.
            long total = Math.max(1, mFile.length());
            long sent = 0;
            long shown = -1;
            // Each writeTo call reopens the file and starts its counters over, so a body written
            // twice streams and reports progress again from the start.
            try (Source source = Okio.source(mFile)) {
                Buffer buffer = new Buffer();
                long read;
                while ((read = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, read);
                    sent += read;
                    // A 20000-byte file read in 8192-byte chunks reports 40, 81, then 100, each
                    // once, because a percent equal to the last one shown is skipped.
                    long percent = sent * 100 / total;
                    if (percent != shown) {
                        shown = percent;
                        MainHandler.getInstance().post(() -> mLister.onProgress(percent));
                    }
                }
            }
        }
    }
}
