/*
 * Shows a static deal notice layout, drawn behind the status bar with dark status bar icons on
 * Android 6.0 and later, with one image that closes the screen.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.APPUtil;

public class DealNoticeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        APPUtil.settoolbar(getWindow(), this);
        setContentView(R.layout.activity_deal_notice);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check;
        // LAYOUT_FULLSCREEN lets the content draw under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        initViews();
    }

    private void initViews(){
        imageLeft = findViewById(R.id.image_finish);
        imageLeft.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_finish:
                finish();
                break;
        }
    }


    public static void startSelf(Context context){
        context.startActivity(new Intent(context, DealNoticeActivity.class));
    }
}
