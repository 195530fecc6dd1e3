/*
 * Shows a paged list of article titles for a category code handed in by the launching intent, and
 * opens a tapped article's URL in MessageDetailsActivity. onCreate reads the code, sets the header
 * text, binds the adapter to the shared datas list and then requests the first page. The load-more
 * listener moves pagecode forward and calls getdata again until isOver is set. getdata appends
 * each returned page to datas and refreshes the adapter, so datas, pagecode and isOver are the
 * state that all three callbacks share.
 */
package com.g07072.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ArticleDatasResult;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ArticleActivity extends BaseActivity {
    /**
     * Category code read from the intent extra "edition"; it picks the header title and each row's
     * tag label, and it is sent as the category parameter of every page request.
     */
    private String edition;
    //返回按钮
    private ImageView back;
    //公告标题
    private TextView title;
    //list
    private RecyclerView list;
    //适配器
    private listAdapter adapter;
    //文章数据
    private List<ArticleDatasResult.ListsBean> datas = new ArrayList<>();
    //页数
    private int pagecode = 1;
    //是否最后一页
    private boolean isOver = false;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        //设置沉浸式状态栏
        APPUtil.settoolbar(getWindow(),this);
        //接收上一个页面传来的信息
        edition = getIntent().getStringExtra("edition");
        title = findViewById(R.id.title);
        // Only codes "1" to "5" set a title, so any other value keeps the layout's default text; a
        // missing extra gives null, and a switch on a null String throws NullPointerException.
        switch (edition){
            case "1":
                title.setText("推荐文章");
                break;
            case "2":
                title.setText("合区公告");
                break;
            case "3":
                title.setText("封挂");
                break;
            case "4":
                title.setText("游戏活动");
                break;
            case "5":
                title.setText("游戏资讯");
                break;
        }

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is backed by the same datas list, so getdata only needs addAll plus
        // notifyDataSetChanged to show new rows.
        adapter = new listAdapter(datas);
        list.setAdapter(adapter);

        //item的点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ArticleActivity.this, MessageDetailsActivity.class);
                // Position indexes datas directly because the adapter is built over that list and
                // no header views are added here.
                intent.putExtra("url",datas.get(position).getOpenurl());
                startActivity(intent);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the last page has been seen, no further requests are made and the load-more
                // footer is simply ended.
                if(!isOver){
                    // The page is advanced before the request; onError rolls it back, so a failed
                    // page 2 returns pagecode to 1 and the next scroll asks for page 2 again.
                    pagecode++;
                    getdata();
                }else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        //获取数据
        getdata();


    }

    /**
     * 请求数据
     */
    public void getdata(){
        NetWork.getInstance().getArticleDatas(edition, pagecode + "", new OkHttpClientManager.ResultCallback<ArticleDatasResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Keeps pagecode at 1 or above, so a failed first load does not drop to page 0.
                if (pagecode > 1) {
                    pagecode--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onResponse(ArticleDatasResult response) {
                if(response != null){
                    // A null or empty list leaves datas and the load-more state untouched.
                    if (response.getLists() != null && response.getLists().size()>0){
                        datas.addAll(response.getLists());
                        adapter.notifyDataSetChanged();
                        // Pages end when the current-page string equals the total-page string,
                        // e.g. nowpage "3" and total_page "3" sets isOver.
                        if(response.getNowpage().equals(response.getTotal_page())){
                            isOver = true;
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }


    /**
     * Implementing LoadMoreModule is what makes getLoadMoreModule available on this
     * BaseQuickAdapter subclass.
     */
    class listAdapter extends BaseQuickAdapter<ArticleDatasResult.ListsBean, BaseViewHolder> implements LoadMoreModule {

        public listAdapter(List<ArticleDatasResult.ListsBean> data) {
            super(R.layout.item_article, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleDatasResult.ListsBean item) {
            // The tag comes from the screen's edition code, not from the item, so every row on one
            // screen shows the same label.
            switch (edition){
                case "1":
                    helper.setText(R.id.tag_text,"推荐");
                    break;
                case "2":
                    helper.setText(R.id.tag_text,"公告");
                    break;
                case "3":
                    helper.setText(R.id.tag_text,"封挂");
                    break;
                case "4":
                    helper.setText(R.id.tag_text,"活动");
                    break;
                case "5":
                    helper.setText(R.id.tag_text,"资讯");
                    break;
            }
            helper.setText(R.id.activity_name, item.getPost_title());
        }
    }
}
