/*
 * Lets the user search games by name and hand one name back to the calling screen. The search
 * button sends the typed keyword to NetWork.requestGameList, and on success the adapter's data is
 * replaced with the matches. Tapping a row puts that game name into the result under GAME_NAME,
 * sets RESULT_CODE and finishes, so callers start this activity for a result and read that extra.
 */
package com.g07072.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.FilterAdapter;
import com.g07072.gamebox.domain.FilterGameBean;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealGameFilterActivity extends BaseActivity implements View.OnClickListener {

    public static final String GAME_NAME = "gameName";
    /**
     * REQUEST_CODE is offered to callers; RESULT_CODE is what this activity returns after a row is
     * picked.
     */
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CODE = 2;

    private ImageView imageLeft;

    private EditText editSearch;
    private TextView searchView;
    private RecyclerView recyclerView;

    private FilterAdapter adapter;
    /**
     * This is only the adapter's starting list; searches replace it through adapter.setData rather
     * than adding to it.
     */
    private List<FilterGameBean.CBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_game_filter);
        APPUtil.settoolbar(getWindow(), this);

        initObject();
        initViews();
    }

    /**
     * 初始化对象
     */
    private void initObject() {
        data = new ArrayList<>();

        adapter = new FilterAdapter(data, R.layout.item_filter_game);

        adapter.setItemClickListener(s -> {
            // The launching intent is reused as the result, so any extras the caller put in come
            // back together with GAME_NAME.
            Intent intent = getIntent();
            intent.putExtra(GAME_NAME, s);
            setResult(RESULT_CODE, intent);
            finish();
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        imageLeft = findViewById(R.id.image_quit);
        imageLeft.setOnClickListener(this);

        editSearch = findViewById(R.id.edit_search_game_name);
        searchView = findViewById(R.id.search_text);
        searchView.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void searchViewOnClickImpl() {
        String keyword = editSearch.getText().toString();

        // The keyword is not trimmed, so input of only spaces still triggers a search.
        if (!TextUtils.isEmpty(keyword)) {
            searchGame(keyword);
        } else {
            Toast.makeText(DealGameFilterActivity.this, "请输入游戏名", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 搜索
     */
    private void searchGame(String keyword) {
        NetWork.getInstance().requestGameList(keyword, new OkHttpClientManager.ResultCallback<FilterGameBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("");
            }

            @Override
            public void onResponse(FilterGameBean gameBean) {
                // a equal to "1" means success. An empty match list still shows a toast and is
                // passed to setData, so earlier results are cleared: zero matches gives a toast
                // and an empty list.
                if (gameBean.getA().equals("1")) {

                    if (gameBean.getC().size() == 0) {
                        Toast.makeText(DealGameFilterActivity.this, "没有搜索到你想要的游戏", Toast.LENGTH_SHORT).show();
                    }

                    adapter.setData(gameBean.getC());
                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the server's message b is shown and the current list is left as
                    // it is.
                    Toast.makeText(DealGameFilterActivity.this, gameBean.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before super.onDestroy, while the window is still present.
        CommonUtils.hideKeyboardForce(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_quit:
                finish();
                break;
            case R.id.search_text:
                searchViewOnClickImpl();
                break;
            default:
                break;
        }
    }
}
