/*
 * Shows one top-level comment with its replies and lets the user like it or post a reply. onCreate
 * registers with EventBus, and the sticky comment event posted by the caller is delivered straight
 * away to onEventComments. That method stores the comment, binds the views, starts the reply fetch
 * and fills in the header. Reply loading, liking and sending each run in their own AsyncTask,
 * keyed by the game id from the intent and the comment's id, and the like and send results are
 * shown as a toast of the server's b field.
 */
package com.g07072.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameDetailsCommentsAdapter;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.domain.WriteCommentResult;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvUsername, tvContent, tvComments, tvLike, tvTime, tvCoin, tvReward;
    private RecyclerView rvComments;
    private ImageView imgUserIcon, imgHao, imgPing, imgQian, imgZhu, imgVip;
    private ImageView imgLike;
    private Button btnSend;
    private EditText etContent;


    /**
     * Holds the top-level comment. The sticky event replaces it, and its id keys the reply fetch,
     * the like and the send requests.
     */
    private CommentsResult.CBean.ListsBean mDatas = new CommentsResult.CBean.ListsBean();
    /**
     * This list is shared with the adapter: the fetch appends replies here and then notifies the
     * adapter.
     */
    private List<CommentsResult.CBean.ListsBean> mSeDatas = new ArrayList<>();
    private GameDetailsCommentsAdapter adapter;
    /**
     * Set once the fetched page is the last one. The load-more callback only ends or completes
     * from this flag and requests no further page.
     */
    private boolean isEnd = false;
    private String gid;//获取游戏id

    private String ganmename;
    /**
     * Success code that is compared against the result's a field.
     */
    private String SUCCED = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetail);
        // Registration comes after setContentView because the sticky event is delivered during
        // register on this thread (POSTING), and its handler calls findViewById.
        EventBus.getDefault().register(this);
        APPUtil.settoolbar(getWindow(), this);
        initTitle(R.id.navigation_title, R.id.tv_back, "评论");
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        tvUsername = findViewById(R.id.rv_comments_tv_username);
        tvContent = findViewById(R.id.rv_comments_tv_comments);
        tvComments = findViewById(R.id.rv_comments_tv_comments_count);
        tvLike = findViewById(R.id.rv_comments_tv_praise);
        tvTime = findViewById(R.id.rv_comments_tv_time);
        tvCoin = findViewById(R.id.rv_comments_tv_coin);
        tvReward = findViewById(R.id.rv_comments_tv_reward);
        imgUserIcon = findViewById(R.id.rv_comments_iv_usericon);
        imgHao = findViewById(R.id.rv_comments_iv_hao);
        imgPing = findViewById(R.id.rv_comments_iv_ping);
        imgQian = findViewById(R.id.rv_comments_iv_qian);
        imgZhu = findViewById(R.id.rv_comments_iv_zhu);
        imgVip = findViewById(R.id.rv_comments_iv_vip);

        imgLike = findViewById(R.id.rv_comments_iv_like);
        imgLike.setOnClickListener(this);

        rvComments = findViewById(R.id.comment_detail_rv);
        btnSend = findViewById(R.id.comment_detail_send);
        etContent = findViewById(R.id.comment_detail_et);
        btnSend.setOnClickListener(this);

        // The fetch is started before the adapter exists. onPostExecute runs later on the main
        // thread, after initView has returned, so the adapter is set by then. This call also sets
        // gid, which the adapter needs next.
        getSecondaryComments();

        adapter = new GameDetailsCommentsAdapter(R.layout.rv_secondary_comments_item, mSeDatas, gid);
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setAdapter(adapter);

        // No request is made here, so the list never grows beyond the first fetched page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (isEnd) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        });

    }

    /**
     * 给控件设置数据
     */
    private void initData() {
        tvUsername.setText(mDatas.getFull_name());
        tvContent.setText(mDatas.getContent());
        tvLike.setText(mDatas.getGood());
        tvComments.setText(mDatas.getNumber_reply());
        tvTime.setText(mDatas.getCreatetime());
        GlideUtils.loadImg(this, imgUserIcon, mDatas.getAvatar(), 0);

        // A flag equal to 1 swaps in the active badge image; any other value leaves the layout's
        // default image.
        if (mDatas.getDataflag().getTh() == 1) {
            imgHao.setImageResource(R.mipmap.hao_1);
        }
        if (mDatas.getDataflag().getPl() == 1) {
            imgPing.setImageResource(R.mipmap.ping_1);
        }
        if (mDatas.getDataflag().getQd() == 1) {
            imgQian.setImageResource(R.mipmap.qian_1);
        }
        if (mDatas.getDataflag().getFz() == 1) {
            imgZhu.setImageResource(R.mipmap.zhu_1);
        }
        // The VIP badge is shown only for "1". INVISIBLE keeps the badge's space so the row layout
        // does not shift.
        if ("1".equals(mDatas.getSuperX())) {
            imgVip.setVisibility(View.VISIBLE);
        } else {
            imgVip.setVisibility(View.INVISIBLE);
        }

        // Coin "0" hides both the coin and reward views with GONE. Any other value, null included,
        // shows them.
        if (!"0".equals(mDatas.getCoin())) {
            tvCoin.setText(mDatas.getCoin());

            tvReward.setVisibility(View.VISIBLE);
            tvCoin.setVisibility(View.VISIBLE);
        } else {
            tvCoin.setVisibility(View.GONE);
            tvReward.setVisibility(View.GONE);
        }

    }

    //接收点击的评论内容
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventComments(CommentsResult.CBean.ListsBean mData) {
        // Because the event is sticky, a comment posted before this activity existed is still
        // delivered. Each delivery reruns initView, which rebuilds the adapter and starts another
        // fetch.
        mDatas = mData;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering an object that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载二级评论
     */
    public void getSecondaryComments() {
        gid = getIntent().getStringExtra("gid");//获取游戏id

        new AsyncTask<Void, Void, CommentsResult>() {
            @Override
            protected CommentsResult doInBackground(Void... voids) {
                // Runs off the main thread with the game id and the id of the comment shown.
                CommentsResult list = GetDataImpl.getInstance(context).getSecondCommentUrl(gid, mDatas.getId());


                return list;
            }

            @Override
            protected void onPostExecute(final CommentsResult result) {
                super.onPostExecute(result);
                if (result.getA().equals(SUCCED)) {
                    // For example, with now_page 3 and total_page 3, isEnd becomes true and
                    // load-more then reports the end.
                    if (result.getC().getNow_page() == result.getC().getTotal_page())
                        isEnd = true;
                    mSeDatas.addAll(result.getC().getLists());
                    adapter.notifyDataSetChanged();
                }

            }
        }.execute();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rv_comments_iv_like: {
                new AsyncTask<Void, Void, WriteCommentResult>() {
                    @Override
                    protected WriteCommentResult doInBackground(Void... voids) {
                        // The like request uses the same game id and comment id; only the server's
                        // message is shown afterwards.
                        WriteCommentResult likeResult = GetDataImpl.getInstance(context).likeCommentUrl(gid, mDatas.getId());

                        return likeResult;
                    }

                    @Override
                    protected void onPostExecute(final WriteCommentResult likeResult) {
                        super.onPostExecute(likeResult);
                        Util.toast(context, likeResult.getB());
                    }
                }.execute();
                break;
            }
            case R.id.comment_detail_send: {
                sendComments();
                break;
            }
        }
    }

    /**
     * 发表二级评论
     */
    private void sendComments() {
        // The text is trimmed, so input of only spaces becomes "" and gets the empty-content toast
        // instead of being sent.
        final String text = etContent.getText().toString().trim();
        if ("".equals(text)) {
            Util.toast(CommentDetailActivity.this, "文章内容不能为空");

        } else {
            new AsyncTask<Void, Void, WriteCommentResult>() {
                @Override
                protected WriteCommentResult doInBackground(Void... voids) {
                    WriteCommentResult sendResult = GetDataImpl.getInstance(context).sendCommentUrl(gid, mDatas.getId(), text);
                    return sendResult;
                }

                @Override
                protected void onPostExecute(final WriteCommentResult sendResult) {
                    super.onPostExecute(sendResult);
                    // Only the server's message is shown; the reply list is not reloaded here.
                    Util.toast(CommentDetailActivity.this, sendResult.getB());
                }
            }.execute();
        }
    }


}
