/*
 * Implements the picture selector's compression step: for each source uri it decodes the picture,
 * shrinks it if needed, writes a new JPEG and reports the path, or null, under that uri's key.
 */
package com.g07072.gamebox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Compresses picked pictures before upload: scales them to at most 1280 px on the long side and
 * saves them as JPEG in the cache folder. A picture that can't be read keeps its original file.
 */
public class MyCompressEngine implements CompressFileEngine {
    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            // File uris are keyed by their plain path and all other uris by their full string.
            String key = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            call.onCallback(key, compress(context, uri));
        }
    }

    private static String compress(Context context, Uri uri) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // The scale never exceeds 1; a 4000x3000 photo gets 1280/4000 = 0.32 and becomes 1280x960.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Smaller pictures keep their size but are still re-encoded as JPEG at quality 80.
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // nanoTime keeps apart the names of files written during one run.
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
