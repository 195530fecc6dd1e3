/*
 * Shows the user's gift packs as a list that loads further pages when scrolled to its end, and
 * copies a pack's code to the clipboard when its button is tapped. initView wires the list and
 * requests page 1. The scroll listener tracks the last visible row and asks getData for the next
 * page, while getData's callbacks either append results to datas, which the adapter shares, or
 * roll pagecode back. hasData stops further requests once the server reports the last page.
 */
package com.g07072.gamebox.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.MyGiftAdapter;
import com.g07072.gamebox.domain.MyGift;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.ThirdSdkReport;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import qiu.niorgai.StatusBarCompat;

public class MyGiftActivity extends BaseActivity {
    private ImageView tv_back;
    private TextView tv_title;
    private Context context;
    private RecyclerView recyclerView;
    private MyGiftAdapter adapter;
    private List<MyGift.CBean.ListsBean> datas;
    private LinearLayoutManager mLayoutManager;
    /**
     * Number of the most recently requested page; starts at 1 to match the first request.
     */
    private int pagecode = 1;
    /**
     * Index of the last visible row, updated on every scroll and read when scrolling stops.
     */
    private int lastVisibleItem = 0;
    private boolean hasData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        context = this;
        datas = new ArrayList<>();
        initView();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(MyGiftActivity.this, CommonUtils.getColor(R.color.button_white));
            StatusBarCompat.changeToLightStatusBar(MyGiftActivity.this);
        }
    }

    private void initView() {
        tv_title = findViewById(R.id.navigation_title);
        tv_title.setText("我的礼包");
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdSdkReport.sdkRegister("Mobile");
            }
        });
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.mygift_rv);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当RecyclerView停止滚动并且最后一个item可见的时候加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
                    pagecode++;
                    //还有数据时才加载下一页
                    if (hasData) {
                        getData(pagecode);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见的item的位置
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyGiftAdapter(datas, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemLitener(new MyGiftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {

            }

            @Override
            public void onButtonClick(int position, View view) {
                // The code is read from the row's label text rather than from the data list.
                String code = ((TextView) view.findViewById(R.id.game_tv_size)).getText().toString();
                // Drops the first four characters of the label, so a four-character prefix
                // followed by the code leaves just the code; an empty result shows 礼包码不存在 (gift
                // code does not exist).
                code = code.substring(4);
                if (!code.equals("")) {
                    pasteGift(code);
                } else {
                    Toast.makeText(context, "礼包码不存在", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs after the adapter is set, since the response callback calls notifyDataSetChanged on
        // it.
        getData(1);
    }

    /**
     * A failed request leaves the list as it was and lets the same page be requested again.
     */
    private void getData(final int pagecode) {
        NetWork.getInstance().getMygiftUrl(Constant.mId, pagecode, new OkHttpClientManager.ResultCallback<MyGift>() {
            @Override
            public void onError(Request request, Exception e) {
                // Example: if page 3 fails, pagecode returns to 2, and the next scroll to the end
                // raises it back to 3.
                MyGiftActivity.this.pagecode = pagecode - 1;
            }

            @Override
            public void onResponse(MyGift response) {
                // Any status other than "1" shows the response's B text as a toast and adds no
                // rows.
                if (!response.getA().equals("1")) {
                    Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                } else {
                    if (response == null) return;
                    // Reaching the last page, for example 4 of 4, turns off further loads and sets
                    // the adapter's flag.
                    if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                        hasData = false;
                        adapter.flag = true;
                    }
                    for (int i = 0; i < response.getC().getLists().size(); i++) {
                        datas.add(response.getC().getLists().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void pasteGift(String code) {
        // Newer systems use the content ClipboardManager with a plain-text clip; older ones fall
        // back to the setText of android.text.ClipboardManager, and both show the same toast.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {                // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("simple text", code));
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(code);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }
}
