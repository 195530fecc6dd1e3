/*
 * Shows a help menu with four rows. Each row opens DealServiceDetailActivity for its own page
 * constant, and the back image closes the screen.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.APPUtil;

public class DealServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the menu with no extras; this screen reads none.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context,DealServiceActivity.class);
        context.startActivity(intent);
    }

    private ImageView leftImage;
    private TextView rightText;

    private LinearLayout llService1;
    private LinearLayout llService2;
    private LinearLayout llService3;
    private LinearLayout llService4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_service);
        APPUtil.settoolbar(getWindow(), this);
        initView();
    }

    private void initView() {
        leftImage = findViewById(R.id.image_finish);
        leftImage.setOnClickListener(this);
        rightText = findViewById(R.id.contact_text_right);
        rightText.setOnClickListener(this);

        llService1 = findViewById(R.id.service_1_root);
        llService2 = findViewById(R.id.service_2_root);
        llService3 = findViewById(R.id.service_3_root);
        llService4 = findViewById(R.id.service_4_root);

        // All four rows share this activity's onClick, which tells them apart by view id.
        llService1.setOnClickListener(this);
        llService2.setOnClickListener(this);
        llService3.setOnClickListener(this);
        llService4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Maps row ids to pages one to one, e.g. service_3_root opens PAGE_3; ids with no case,
        // such as the right text, fall through and do nothing.
        switch (v.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.service_1_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_1);
                break;
            case R.id.service_2_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_2);
                break;
            case R.id.service_3_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_3);
                break;
            case R.id.service_4_root:
                DealServiceDetailActivity.startSelf(this, DealServiceDetailActivity.PAGE_4);
                break;
        }
    }
}
