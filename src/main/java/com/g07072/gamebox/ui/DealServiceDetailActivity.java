/*
 * Shows one of four help sections, chosen by the PAGE int that startSelf puts in the intent.
 * initView reads that value, sets the toolbar title and makes only the matching section visible
 * while hiding the other three. The back image closes the screen.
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

public class DealServiceDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * page should be one of PAGE_1 to PAGE_4; it is stored under NAME_PAGE, the same key initView
     * reads.
     */
    public static void startSelf(Context context, int page) {
        Intent intent = new Intent(context,DealServiceDetailActivity.class);
        intent.putExtra(NAME_PAGE, page);
        context.startActivity(intent);
    }

    /**
     * Intent key shared by startSelf and initView; changing it on one side only would make every
     * page open as PAGE_1.
     */
    private static final String NAME_PAGE = "PAGE";
    public static final int PAGE_1 = 1;//返利
    public static final int PAGE_2 = 2;//充值
    public static final int PAGE_3 = 3;//安全
    public static final int PAGE_4 = 4;//其他

    private ImageView leftImage;
    private TextView textTitle;

    private int page;
    private LinearLayout llService1;
    private LinearLayout llService2;
    private LinearLayout llService3;
    private LinearLayout llService4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_service_detail);
        APPUtil.settoolbar(getWindow(), this);
        initView();
    }

    private void initView() {
        leftImage = findViewById(R.id.toolbar_image_left);
        leftImage.setOnClickListener(this);
        textTitle = findViewById(R.id.toolbar_title);

        llService1 = findViewById(R.id.service_1_root);
        llService2 = findViewById(R.id.service_2_root);
        llService3 = findViewById(R.id.service_3_root);
        llService4 = findViewById(R.id.service_4_root);

        // An intent without the extra falls back to 1, so it shows the PAGE_1 section.
        page = getIntent().getIntExtra(NAME_PAGE, 1);
        // Each case sets the title and shows exactly one section; for example, page 3 shows
        // service_3_root and hides roots 1, 2 and 4.
        switch (page) {
            case PAGE_1:
                textTitle.setText("返利帮助");
                llService1.setVisibility(View.VISIBLE);
                llService2.setVisibility(View.GONE);
                llService3.setVisibility(View.GONE);
                llService4.setVisibility(View.GONE);
                break;
            case PAGE_2:
                textTitle.setText("充值帮助");
                llService1.setVisibility(View.GONE);
                llService2.setVisibility(View.VISIBLE);
                llService3.setVisibility(View.GONE);
                llService4.setVisibility(View.GONE);
                break;
            case PAGE_3:
                textTitle.setText("账户安全");
                llService1.setVisibility(View.GONE);
                llService2.setVisibility(View.GONE);
                llService3.setVisibility(View.VISIBLE);
                llService4.setVisibility(View.GONE);
                break;
            case PAGE_4:
                textTitle.setText("其他帮助");
                llService1.setVisibility(View.GONE);
                llService2.setVisibility(View.GONE);
                llService3.setVisibility(View.GONE);
                llService4.setVisibility(View.VISIBLE);
                break;
            // Any other value leaves the title and all four sections as the layout inflated them.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so it is the one case handled.
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
        }
    }
}
