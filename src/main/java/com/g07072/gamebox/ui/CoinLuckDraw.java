/*
 * Runs a coin lucky-draw screen. Ten tiles in imageViews light up one after another to animate a
 * single draw, and the tile it stops on comes from the server. The other buttons start a ten-draw,
 * exchange points for draws, open the invite-code dialog, share, or open the record screen.
 * Background work runs in AsyncTasks or network callbacks. The animation is a chain: a one-shot
 * Timer posts a message to handler, whose handleMessage repaints the tiles and calls the next
 * step, with now, charge, seed and targetIndex carrying the state between steps. getSurplusNumber
 * reloads the remaining count after each successful draw or exchange, and a repeating listTimer
 * rotates the win list until onDestroy cancels it.
 */
package com.g07072.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.dialog.CoinFeedBackDialog;
import com.g07072.gamebox.dialog.InvateCodeInDialog;
import com.g07072.gamebox.dialog.JifenCoinDialog;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CoinLuck10Result;
import com.g07072.gamebox.domain.CoinLuckResult;
import com.g07072.gamebox.domain.CoinPrizeResult;
import com.g07072.gamebox.domain.CoinShareResult;
import com.g07072.gamebox.domain.CoinWinRecordResult;
import com.g07072.gamebox.mvp.activity.LuckDrawRecordActivity;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.Util;
import com.g07072.gamebox.view.InvateDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class CoinLuckDraw extends AppCompatActivity {
    private ImageView back_image;
    private ImageView jifen_dialog;
    private ImageView code_dialog;
    private TextView button2;
    /**
     * Tiles of the draw board in the order image1 to image10, so index i is the tile for prize id
     * i+1; handler reads imageViews[now] only after a timer task has wrapped now back into 0..9.
     */
    private ImageView[] imageViews = new ImageView[10];
    private RecyclerView user_list;
    private TextView ten_coin;
    private ImageView button;
    private EditText edit;
    private List<String> luckdatas = new ArrayList<>();
    private List<CoinPrizeResult.CBean> prizeDatas = new ArrayList<>();
    /**
     * Zero-based tile index, set in startDraw as the server's prize id minus one. The slow phase
     * stops only when now equals it, so only values 0 to 9 can end a spin.
     */
    private int targetIndex = 1;//抽奖的目标位置
    /**
     * Currently lit tile. Each step adds one on the main thread, and the timer task turns 10 back
     * into 0 before the repaint.
     */
    private int now = 0;
    /**
     * Counts fast steps of the current spin. ChageColor moves to the slow phase when it reaches 21
     * and resets it to 0 for the next draw.
     */
    private int charge = 0;
    Message sendmessage = new Message();
    /**
     * Delay base for the slow phase. Each slow step adds 100 ms before scheduling, and it is set
     * to 100 when a spin stops, so later spins wait 200, 300, 400 ms and so on. The first spin
     * after launch starts from 200 and waits 300, 400 and so on.
     */
    private int seed = 200;
    /**
     * Result of the last successful single draw; its title is shown when the spin stops.
     */
    private CoinLuckResult coinLuckResult;//服务端返回的抽奖数据
    private TextView share;
    private ShareParams shareParams = new ShareParams();
    /**
     * Checked by ChagerEndColor so that a spin finishing after onDestroy shows no dialog.
     */
    private boolean mIsDestory;//界面是否已销毁
    /**
     * Value D from the last successful count query, passed to JifenCoinDialog. It stays null until
     * getSurplusNumber succeeds and keeps its old value when a later query fails.
     */
    private String jifen;
    /**
     * Win records shown by ListAdapter, filled by getWinList and rotated by handler message 5.
     */
    private List<CoinWinRecordResult.CBean.ListsBean> datas = new ArrayList<>();
    private ListAdapter adapter;
    private int number = 0;
    private TextView my_record;
    private Timer listTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsDestory = false;
        setContentView(R.layout.activity_coin_luck_draw);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init();
        // Builds the adapter on datas before getWinList runs at the end of onCreate, so the later
        // notifyDataSetChanged has an adapter to refresh.
        initListView();
        back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jifen_dialog = findViewById(R.id.jifen_dialog);
        jifen_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current points value jifen. Its jifen(true) callback
                // exchanges points for ten draws and jifen(false) for one, while code() does
                // nothing here.
                JifenCoinDialog coinDialog = new JifenCoinDialog(CoinLuckDraw.this, new CoinBack() {
                    @Override
                    public void code() {
                    }

                    @Override
                    public void jifen(boolean isTeb) {
                        if (isTeb) {
                            chargeNumber10();
                        } else {
                            chargeNumber();
                        }
                    }
                }, jifen);
                coinDialog.setCancelable(false);
                coinDialog.show();
            }
        });
        code_dialog = findViewById(R.id.code_dialog);
        code_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the code() callback is used, and it reloads the remaining count.
                InvateCodeInDialog codeInDialog = new InvateCodeInDialog(CoinLuckDraw.this, new CoinBack() {
                    @Override
                    public void code() {
                        getSurplusNumber();
                    }

                    @Override
                    public void jifen(boolean isTen) {
                    }
                });
                codeInDialog.setCancelable(false);
                codeInDialog.show();
                // Clearing these two window flags lets the dialog window take focus and
                // input-method input, and the next line asks for the soft keyboard to show when
                // the dialog opens.
                codeInDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                codeInDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShare();

            }
        });
        ten_coin = findViewById(R.id.ten_coin);
        ten_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ten draws skip the tile animation; startDraw10 shows all results in one dialog.
                startDraw10();
            }
        });
        my_record = findViewById(R.id.my_record);
        my_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CoinLuckDraw.this, LuckDrawRecordActivity.class);
                startActivity(intent);
            }
        });
        button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the remaining-count label exchanges points for ten draws straight away,
                // without the points dialog.
                chargeNumber10();
            }
        });


        // Order must match the prize ids, because startDraw turns id into targetIndex id-1, which
        // lights imageViews[id-1].
        imageViews[0] = findViewById(R.id.image1);
        imageViews[1] = findViewById(R.id.image2);
        imageViews[2] = findViewById(R.id.image3);
        imageViews[3] = findViewById(R.id.image4);
        imageViews[4] = findViewById(R.id.image5);
        imageViews[5] = findViewById(R.id.image6);
        imageViews[6] = findViewById(R.id.image7);
        imageViews[7] = findViewById(R.id.image8);
        imageViews[8] = findViewById(R.id.image9);
        imageViews[9] = findViewById(R.id.image10);

        button = findViewById(R.id.button);
        edit = findViewById(R.id.edit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until the draw request fails or the spin reaches its target, so a
                // second single draw cannot start during a spin.
                button.setClickable(false);
                startDraw();
            }
        });
        // Loads the remaining count, which also sets jifen, and the win list when the screen
        // opens.
        getSurplusNumber();
        getWinList();

    }

    /**
     * Fast phase of a single-draw spin. Each call counts a step in charge. Calls 1 to 20 advance
     * now and schedule a 100 ms one-shot timer that posts message 2; handler then repaints and
     * calls back here. Call 21 resets charge and hands over to ChagerEndColor without moving.
     * Twenty one-tile steps bring now back to its start: from 4 it counts to 24, which the wraps
     * turn into 4.
     */
    public void ChageColor() {
        charge++;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and keeps now inside 0..9 before the main thread uses
                // it as an array index.
                if (now == 10) {
                    now = 0;
                }
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        };
        // A new Timer is made on every call, but it is scheduled only in the else branch.
        Timer timer = new Timer();
        if (charge == 21) {
            charge = 0;
            ChagerEndColor();
        } else {
            now++;
            timer.schedule(timerTask, 100);
        }

    }

    /**
     * Slow phase. When now equals targetIndex the spin stops; otherwise it moves one tile and
     * waits 100 ms longer than the last step. Example on the first spin, with now 0 and
     * targetIndex 3: the steps to 1, 2 and 3 wait 300, 400 and 500 ms. The call after the third
     * repaint then finds now equal to 3, sets seed to 100, re-enables the button and shows the
     * prize title.
     */
    public void ChagerEndColor() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (now == 10) {
                    now = 0;
                }
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            }
        };
        Timer timer = new Timer();

        // Checked before moving, so a target equal to the tile where the fast phase ended stops at
        // once with no slow steps.
        if (now == targetIndex) {
            seed = 100;
            button.setClickable(true);
            if (!mIsDestory) {
                CoinFeedBackDialog coinFeedBackDialog = new CoinFeedBackDialog(CoinLuckDraw.this, coinLuckResult.getC().getTitle());
                coinFeedBackDialog.setCancelable(false);
                coinFeedBackDialog.show();
            }
        } else {
            now++;
            seed = seed + 100;
            timer.schedule(timerTask, seed);
        }
    }

    //初始化列表数据
    public void initListView() {
        user_list = findViewById(R.id.user_list);
        user_list.setLayoutManager(new LinearLayoutManager(CoinLuckDraw.this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on datas, which getWinList later fills before it calls
        // notifyDataSetChanged.
        adapter = new ListAdapter(datas);
        user_list.setAdapter(adapter);
        // Period 1000 ms, first run immediately. It keeps firing until onDestroy cancels listTimer.
        listTimer = new Timer();
        listTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(5);
            }
        }, 0, 1000);

    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * the main thread and can touch views. Messages 2 and 3 paint all ten tiles white, light
     * imageViews[now] and call the next fast or slow step. Message 1 only calls the fast step, and
     * message 5 rotates the win list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ChageColor();
                    break;
                case 2:
                    for (int i = 0; i < 10; i++) {
                        imageViews[i].setBackgroundResource(R.drawable.round_white_text_bg);
                    }
                    imageViews[now].setBackgroundResource(R.drawable.round_select_text_bg);
                    ChageColor();
                    break;
                case 3:
                    for (int i = 0; i < 10; i++) {
                        imageViews[i].setBackgroundResource(R.drawable.round_white_text_bg);
                    }
                    imageViews[now].setBackgroundResource(R.drawable.round_select_text_bg);
                    ChagerEndColor();
                    break;
                case 5:
                    // When there is at least one row, the first row is removed and appended at the
                    // end, so the list moves up one row per second; with a single row nothing
                    // visibly changes.
                    if (datas.size() > 0) {
                        CoinWinRecordResult.CBean.ListsBean data = adapter.getData().get(0);
                        adapter.remove(0);
                        adapter.addData(data);
                    }
                    break;
            }
        }
    };

    /*获取奖品*/
    private void getCoinPrize() {
        // Appends the server's prize list to prizeDatas when the status string is "1" and the list
        // is not empty. Any other response, including null, shows an error toast, and network
        // errors are ignored.
        NetWork.getInstance().getCoinPrize(new OkHttpClientManager.ResultCallback<CoinPrizeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CoinPrizeResult response) {
                if (response != null && response.getA().equals("1") && response.getC().size() > 0) {
                    prizeDatas.addAll(response.getC());
                } else {
                    Toast.makeText(CoinLuckDraw.this, "获取奖品数据错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*获取抽奖次数*/
    public void getSurplusNumber() {
        // Fetches the remaining count off the main thread. On status "1" it shows C under the
        // label and stores D in jifen; otherwise it shows a failure toast and a count of 0.
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                ABCResult abcResult = GetDataImpl.getInstance(CoinLuckDraw.this).getSurplus();
                return abcResult;
            }

            @Override
            protected void onPostExecute(ABCResult aBCResult) {
                super.onPostExecute(aBCResult);
                if (aBCResult != null && aBCResult.getA().equals("1")) {
                    button2.setText("剩余抽奖次数:\n" + aBCResult.getC());
                    jifen = aBCResult.getD();
                } else {
                    Toast.makeText(CoinLuckDraw.this, "获取抽奖次数失败", Toast.LENGTH_SHORT).show();
                    button2.setText("剩余抽奖次数:\n" + 0);
                }
            }
        }.execute();
    }

    /*开始抽奖*/
    public void startDraw() {
        // Requests one draw in the background. On status "1" it maps the prize id to a tile,
        // starts the spin and reloads the count. On any other status it toasts message B and
        // re-enables the button, and on a null result it only re-enables the button.
        new AsyncTask<Void, Void, CoinLuckResult>() {
            @Override
            protected CoinLuckResult doInBackground(Void... voids) {
                CoinLuckResult coinLuckResult = GetDataImpl.getInstance(CoinLuckDraw.this).getcoindraw();
                return coinLuckResult;

            }

            @Override
            protected void onPostExecute(CoinLuckResult luckResult) {
                if (luckResult != null) {
                    if (luckResult.getA().equals("1")) {
                        // Prize ids are one-based and tiles zero-based, so id 3 stops on
                        // imageViews[2]. A non-numeric id makes Integer.valueOf throw
                        // NumberFormatException.
                        targetIndex = Integer.valueOf(luckResult.getC().getId()) - 1;
                        ChageColor();
                        // Assigned after the spin starts but before its first 100 ms timer can
                        // fire, so it is set long before ChagerEndColor reads the title.
                        coinLuckResult = luckResult;
                        //获取当前的剩余抽奖次数
                        getSurplusNumber();
                    } else {
                        Toast.makeText(CoinLuckDraw.this, luckResult.getB(), Toast.LENGTH_SHORT).show();
                        button.setClickable(true);
                    }
                } else {
                    button.setClickable(true);
                }

            }
        }.execute();
    }

    /*十次抽奖*/
    public void startDraw10() {
        // Requests ten draws at once. On status "1" with a non-empty list it replaces luckdatas
        // with the prize titles in server order, shows them in one dialog and reloads the count.
        // Other statuses toast message B, and a null result does nothing.
        new AsyncTask<Void, Void, CoinLuck10Result>() {
            @Override
            protected CoinLuck10Result doInBackground(Void... voids) {
                CoinLuck10Result coinLuckResult10 = GetDataImpl.getInstance(CoinLuckDraw.this).getcoindraw10();
                return coinLuckResult10;
            }

            @Override
            protected void onPostExecute(CoinLuck10Result coinLuckResult10) {
                if (coinLuckResult10 != null) {
                    if (coinLuckResult10.getA().equals("1") && coinLuckResult10.getC() != null && coinLuckResult10.getC().size() > 0) {
                        luckdatas.clear();
                        for (int i = 0; i < coinLuckResult10.getC().size(); i++) {
                            luckdatas.add(coinLuckResult10.getC().get(i).getTitle());
                        }
                        CoinFeedBackDialog coinFeedBackDialog = new CoinFeedBackDialog(CoinLuckDraw.this, luckdatas, true);
                        coinFeedBackDialog.setCancelable(false);
                        coinFeedBackDialog.show();
                        //获取当前的剩余抽奖次数
                        getSurplusNumber();
                    } else {
                        Toast.makeText(CoinLuckDraw.this, coinLuckResult10.getB(), Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }.execute();
    }

    /*积分兑换抽奖次数*/
    public void chargeNumber() {
        // Exchanges points for one draw. Any non-null result shows its message B, and only status
        // "1" reloads the count, which also refreshes jifen.
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                ABCResult result = GetDataImpl.getInstance(CoinLuckDraw.this).jfExCoin();
                return result;
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                if (result != null) {
                    Toast.makeText(CoinLuckDraw.this, result.getB(), Toast.LENGTH_SHORT).show();
                    if (result.getA().equals("1")) {
                        getSurplusNumber();
                    }
                }
            }
        }.execute();
    }

    /*积分兑换抽奖次数10*/
    public void chargeNumber10() {
        // Same flow as chargeNumber, for the ten-draw exchange.
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                ABCResult result = GetDataImpl.getInstance(CoinLuckDraw.this).jfExCoin10();
                return result;

            }

            @Override
            protected void onPostExecute(ABCResult result) {
                if (result != null) {
                    Toast.makeText(CoinLuckDraw.this, result.getB(), Toast.LENGTH_SHORT).show();
                    if (result.getA().equals("1")) {
                        getSurplusNumber();
                    }
                }
            }
        }.execute();
    }




    //获取抽奖中奖列表
    public void getWinList() {
        // Loads the win records once. Status A is compared as a number here, not as the string
        // used elsewhere. Rows are appended only when the list is non-empty, and a network error
        // leaves the list as it was.
        NetWork.getInstance().getCoinWinList(new OkHttpClientManager.ResultCallback<CoinWinRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CoinWinRecordResult response) {
                if (response != null && response.getA() == 1) {
                    if (response.getC().getLists().size() > 0) {
                        datas.addAll(response.getC().getLists());
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }


    //中奖列表
    class ListAdapter extends BaseQuickAdapter<CoinWinRecordResult.CBean.ListsBean, BaseViewHolder> {

        public ListAdapter(List<CoinWinRecordResult.CBean.ListsBean> datas) {
            super(R.layout.coin_user_win_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoinWinRecordResult.CBean.ListsBean item) {
            helper.setText(R.id.phone, item.getTel());
            helper.setText(R.id.usernmae, item.getUsername());
            helper.setText(R.id.prize, item.getLottery_log_cont());
        }
    }

    /*获取分享数据*/
    public void getShare() {
        // Fetches share content and, on status "1", opens InvateDialog at the bottom at full
        // width. It fills the shareParams field with title, excerpt, URL and image URL and sends
        // each platform button to JShareInterface.share. Each button dismisses the dialog right
        // after starting its share. Results are only logged, with a toast on success, and a null
        // or failed fetch shows nothing.
        new AsyncTask<Void, Void, CoinShareResult>() {
            @Override
            protected CoinShareResult doInBackground(Void... voids) {
                CoinShareResult coinShareResult = GetDataImpl.getInstance(CoinLuckDraw.this).getCoinShare();
                return coinShareResult;
            }

            @Override
            protected void onPostExecute(CoinShareResult result) {
                if (result != null && result.getA().equals("1")) {
                    final InvateDialog mCamera2Dialog = new InvateDialog(CoinLuckDraw.this, R.style.style_dialog);
                    mCamera2Dialog.show();
                    Window window = mCamera2Dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                    window.setWindowAnimations(R.style.BottomDialog_Animation);  //添加动画
                    // Removing the decor padding, together with the MATCH_PARENT width below, lets
                    // the dialog span the full screen width.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
                    window.setAttributes(lp);
                    shareParams.setTitle(result.getC().getTitle());
                    shareParams.setText(result.getC().getExcerpt());
                    shareParams.setShareType(3);
                    shareParams.setUrl(result.getC().getUrl());
                    shareParams.setImageUrl(result.getC().getImg());
                    // Keeps the excerpt from its first ':' to the end, colon included, so
                    // "abc:XYZ" gives ":XYZ". If the excerpt has no ':', indexOf returns -1 and
                    // substring throws.
                    String code = result.getC().getExcerpt().substring(result.getC().getExcerpt().indexOf(":"), result.getC().getExcerpt().length());
                    mCamera2Dialog.setClicklistener(new InvateDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            mCamera2Dialog.dismiss();
                        }

                        @Override
                        public void doQQShare() {
                            // QQ shares the params exactly as filled above.
                            JShareInterface.share(QQ.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    LogUtils.e("分享成功");
                                    Util.toast(CoinLuckDraw.this, "分享成功");
                                }

                                @Override
                                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                    LogUtils.e("分享错误");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    LogUtils.e("分享取消");
                                }
                            });
                            mCamera2Dialog.dismiss();

                        }

                        @Override
                        public void doQQZoneShare() {
                            // QZone replaces the text with the 激活码 prefix plus code. Because
                            // shareParams is a single field, this text stays until the next
                            // getShare fills it again.
                            shareParams.setText("激活码" + code);
                            JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    LogUtils.e("分享成功");
                                    Util.toast(CoinLuckDraw.this, "分享成功");
                                }

                                @Override
                                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                    LogUtils.e("分享错误");
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    LogUtils.e("分享取消");
                                }
                            });
                            mCamera2Dialog.dismiss();

                        }

                        @Override
                        public void doWechatShare() {
                            // The image data is built from the image URL on a new thread, and the
                            // share starts from that thread; the dismiss below does not wait for
                            // either.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    shareParams.setImageData(Util.netPicToBmp(result.getC().getImg()));
                                    JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            LogUtils.e("分享成功");
                                            Util.toast(CoinLuckDraw.this, "分享成功");
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                            LogUtils.e("分享错误");
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            LogUtils.e("分享取消");
                                        }
                                    });
                                }
                            }).start();
                            mCamera2Dialog.dismiss();

                        }

                        @Override
                        public void doWechatZonehare() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Moments puts the code in the title instead of the text. For
                                    // example, title T and code ":XYZ" give T followed by 激活码 and
                                    // ":XYZ".
                                    shareParams.setTitle(result.getC().getTitle() + "激活码" + code);
                                    shareParams.setImageData(Util.netPicToBmp(result.getC().getImg()));
                                    JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            LogUtils.e("分享成功");
                                            Util.toast(CoinLuckDraw.this, "分享成功");
                                        }

                                        @Override
                                        public void onError(Platform platform, int i, int i1, Throwable throwable) {
                                            LogUtils.e("分享错误");
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {
                                            LogUtils.e("分享取消");
                                        }
                                    });
                                }
                            }).start();
                            mCamera2Dialog.dismiss();

                        }
                    });
                }


            }
        }.execute();


    }

    /**
     * Callbacks from the dialogs to this activity. The invite-code dialog's listener uses code()
     * to reload the count, and the points dialog's listener uses jifen(isTen) to choose the
     * ten-draw or single exchange; each listener leaves the other method empty.
     */
    public interface CoinBack {
        void code();

        void jifen(boolean isTen);
    }


    @Override
    protected void onDestroy() {
        // Set first, so a spin that ends later shows no dialog. listTimer is cancelled before
        // queued message 5 is removed, so no new one can be posted after the queue is cleared.
        mIsDestory = true;
        listTimer.cancel();
        handler.removeMessages(5);
        super.onDestroy();
    }
}
