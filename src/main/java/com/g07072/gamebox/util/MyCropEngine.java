/*
 * Stands in for the picture selector's crop screen with an in-process crop: it decodes the source,
 * cuts the centred part of the requested ratio, writes it as JPEG to destinationUri and reports
 * through the fragment's onActivityResult with the same requestCode. All of this runs on the
 * calling thread.
 */
package com.g07072.gamebox.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the picked picture to the aspect ratio ratioX:ratioY (the largest centred part) and hands
 * the cropped file back to the picture selector as a crop screen would. The round frame the avatar
 * asks for is only how a crop screen shows the part; the file is the same square.
 */
public class MyCropEngine implements CropFileEngine {
    private final int mRatioX;
    private final int mRatioY;

    public MyCropEngine(int ratioX, int ratioY, boolean circle) {
        mRatioX = ratioX;
        mRatioY = ratioY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        Bitmap bitmap = null;
        try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        if (bitmap == null) {
            // A picture that can't be decoded is reported as canceled, with no data.
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Compares the cross products to find which side is too long, so both ratios must be
        // non-zero. A 4000x3000 picture at 1:1 keeps 3000x3000, starting at x = 500.
        if (width * mRatioY > height * mRatioX) {
            width = height * mRatioX / mRatioY;
        } else {
            height = width * mRatioY / mRatioX;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        try (OutputStream os = context.getContentResolver().openOutputStream(destinationUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            return;
        }
        // The output uri and the final size travel in the extras that the selector reads from a
        // crop result.
        Intent data = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, height);
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
    }
}
