/*
 * Lists the user's trade records in four tabs: all, purchased, selling and sold. Each tab is a
 * DealRecordFragment whose "model" argument comes from types. The static isTrade flag picks
 * between two record kinds and sets the toolbar title. It is read from the launching intent in
 * onCreate and flipped by the toolbar button, which then calls viewCharge on all four fragments.
 * getIsTrade exposes the current value.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.fragment.DealRecordFragment;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values are the "model" arguments given to the tab fragments, in the same order as the
     * tab titles.
     */
    public static final int DEAL_ALL = 0;
    public static final int DEAL_PURCHASE = 1;
    public static final int DEAL_SELLING = 2;
    public static final int DEAL_SELLOUT = 3;

    /**
     * Static, so its value is shared by every instance; each onCreate overwrites it from the
     * "isTrade" extra, and startSelf(Context) leaves that extra out, which gives false.
     */
    public static boolean isTrade = false;

    public static boolean getIsTrade() {
        return isTrade;
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context,DealRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing true opens the screen on the titled "材料" record kind instead of the account one.
     */
    public static void startSelf(Context context,boolean trade) {
        Intent intent1 = new Intent(context,DealRecordActivity.class);
        intent1.putExtra("isTrade",trade);
        context.startActivity(intent1);
    }

    private TextView activityTitle;
    private TextView toolbar_more;
    private ImageView imageLeft;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> fragmentList;
    private List<String> tabTitleList;
    private DealRecordFragment dealRecordFragment1;
    private DealRecordFragment dealRecordFragment2;
    private DealRecordFragment dealRecordFragment3;
    private DealRecordFragment dealRecordFragment4;

    /**
     * Index i holds the model for tab i, so types[2] = DEAL_SELLING goes to dealRecordFragment3,
     * shown under the third title.
     */
    private int [] types = {DEAL_ALL, DEAL_PURCHASE, DEAL_SELLING, DEAL_SELLOUT};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
        APPUtil.settoolbar(getWindow(), this);
        // Must be set before initViews, which picks the initial title from this flag.
        isTrade = getIntent().getBooleanExtra("isTrade",false);
        // Builds the fragment and title lists first, because initViews hands both to the adapter.
        initTablayoutData();
        initViews();
    }

    private void initTablayoutData() {
        tabTitleList = new ArrayList<>();
        tabTitleList.add("全部");
        tabTitleList.add("已购买");
        tabTitleList.add("出售中");
        tabTitleList.add("已出售");
        newDealRecordFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(dealRecordFragment1);
        fragmentList.add(dealRecordFragment2);
        fragmentList.add(dealRecordFragment3);
        fragmentList.add(dealRecordFragment4);
    }

    private DealRecordFragment newDealRecordFragment(int model){
        DealRecordFragment fragment = new DealRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("model",model);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each of the four fragments gets its own Bundle with one "model" int taken from types.
     */
    private void newDealRecordFragment(){
        dealRecordFragment1 = new DealRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("model",types[0]);
        dealRecordFragment1.setArguments(bundle);

        dealRecordFragment2 = new DealRecordFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("model",types[1]);
        dealRecordFragment2.setArguments(bundle2);

        dealRecordFragment3 = new DealRecordFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("model",types[2]);
        dealRecordFragment3.setArguments(bundle3);

        dealRecordFragment4 = new DealRecordFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("model",types[3]);
        dealRecordFragment4.setArguments(bundle4);
    }

    private void initViews() {
        activityTitle = findViewById(R.id.toolbar_title);
        toolbar_more = findViewById(R.id.toolbar_more);
        // Flips isTrade and the title together, then tells all four fragments through viewCharge;
        // for example, true becomes false and the title switches to the account record kind.
        toolbar_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isTrade){
                    isTrade = false;
                    activityTitle.setText("账号交易记录");
                }else {
                    isTrade = true;
                    activityTitle.setText("材料交易记录");
                }
                dealRecordFragment1.viewCharge();
                dealRecordFragment2.viewCharge();
                dealRecordFragment3.viewCharge();
                dealRecordFragment4.viewCharge();
            }
        });
        // The initial title follows isTrade, matching the wording the toggle uses for the same
        // value.
        if(isTrade){
            activityTitle.setText("材料交易记录");
        }else {
            activityTitle.setText("账号交易记录");
        }
        toolbar_more.setText("切换记录");
        toolbar_more.setVisibility(View.VISIBLE);

        imageLeft = findViewById(R.id.toolbar_image_left);

        imageLeft.setOnClickListener(this);

        tabLayout = findViewById(R.id.tab_layout_deal_record);
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        viewPager = findViewById(R.id.view_pager_deal_record);
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(),fragmentList,tabTitleList);
        viewPager.setAdapter(commonFragmentAdapter);
        // With a limit of 4 and only four pages, the pager keeps every page's fragment alive, so
        // the toggle can call viewCharge on all four.
        viewPager.setOffscreenPageLimit(4);
        // TabLayout builds its tabs from the adapter's page titles and keeps the tab selection and
        // page in step.
        tabLayout.setupWithViewPager(viewPager);

        Log.i("aaa","b");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
        }
    }
}
