/*
 * Full-screen image viewer. startSelf passes a list of image URLs and a starting index.
 * initPresenters hands them to an ImagePreviewView, with no presenter or model.
 */
package com.g07072.gamebox.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BaseActivity;
import com.g07072.gamebox.mvp.view.ImagePreviewView;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity {

    private ImagePreviewView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is set, which is why this comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the system status bar for the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(mView.obtainRootView(R.layout.activity_image_preview));
    }

    @Override
    protected void initPresenters() {
        setStatusBar(false);
        // Null if the "data" extra is absent; the list goes to the view as is.
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("data");
        // Defaults to index 0, the first image, when no position was passed.
        int position = getIntent().getIntExtra("position",0);
        mView = new ImagePreviewView(this,imageUrls,position);
    }

    public static void startSelf(Context context,ArrayList<String> imageUrls,int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra( "data", imageUrls);
        context.startActivity(intent);
    }
}
