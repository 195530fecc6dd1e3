/*
 * Daily sign-in screen that shows the user name and point total and sends the day's sign-in.
 * initView wires the button to initData and lets a tap on the name open LoginActivity when no one
 * is logged in. It also loads the score and the sign log, and if the log says today is already
 * signed, it marks the button as signed and reloads the score. initData posts the sign-in, toasts
 * the server message and on success marks the button and reloads the score. getMallScore stores a
 * successful score in Constant.mScore and shows it.
 */
package com.g07072.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.GoldCoinResult;
import com.g07072.gamebox.domain.SignLogResult;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.Util;

import okhttp3.Request;

/**
 * 每日签到
 */
public class DaliyActivity extends BaseActivity {

    private TextView daliy_tv_username;
    private TextView daliy_tv_score;
    private TextView daliy_tv_goldcoin;
    private Button daliy_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daliy);
        initView();
        APPUtil.settoolbar(getWindow(),this);
        initTitle(R.id.navigation_title,R.id.tv_back,"日常签到");
    }

    private void initView() {
        //每日签到按钮
        daliy_btn = findViewById(R.id.daliy_btn);
        daliy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //每日签到
                initData();
            }
        });
        //用户名
        daliy_tv_username = findViewById(R.id.daliy_tv_username);
        //积分
        daliy_tv_score = findViewById(R.id.daliy_tv_integral);
        //金币
        daliy_tv_goldcoin = findViewById(R.id.daliy_tv_goldcoins);
        daliy_tv_username.setText(Constant.mUserName);

        // The tap does nothing for a logged-in user and opens the login screen otherwise.
        daliy_tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Constant.mIsLogined){
                    return;
                }else {
                    Intent intent = new Intent(DaliyActivity.this, LoginActivity.class);
                    startActivity(intent);

                }
            }
        });

        //获取积分
        getMallScore();

        //获取签到日志
        NetWork.getInstance().getSignLogUrl(Constant.mId, new OkHttpClientManager.ResultCallback<SignLogResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SignLogResult response) {
                // A null status stops here; status "1" together with is_check "1" means today's
                // sign-in is already recorded.
                if (response.getA() == null) {
                    return;
                }
                if (response.getA().equals("1")) {
                    //是否签到:1表示今天已经签到
                    if (response.getC().getIs_check().equals("1")) {
                        // View.post runs the text change on the UI thread, whatever thread
                        // delivers this callback.
                        daliy_btn.post(new Runnable() {
                            @Override
                            public void run() {
                                daliy_btn.setText("已签到");
                            }
                        });
                        getMallScore();
                    }
                }
            }
        });
    }

    private void initData() {
        //每日签到
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... params) {
                // Uses the context field inherited from BaseActivity, and the signed-in user id
                // from Constant.mId.
                return GetDataImpl.getInstance(context).getSignUrl(Constant.mId);
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                super.onPostExecute(abcResult);
                // Status "1" means the sign-in was accepted; the server message b is toasted in
                // both branches.
                if (abcResult.getA().equals("1")) {
                    //签到成功
                    Util.toast(context, abcResult.getB());
                    //改变按钮
                    daliy_btn.post(new Runnable() {
                        @Override
                        public void run() {
                            daliy_btn.setText("已签到");
                        }
                    });
                    //签到成功更新积分
                    getMallScore();
                } else {
                    Util.toast(context, abcResult.getB());
                }
            }
        }.execute();
    }

    /**
     * 获取积分
     */
    private void getMallScore() {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(DaliyActivity.this).getScoreUrl(Constant.mId);
            }

            @Override
            protected void onPostExecute(ABCResult integral) {
                super.onPostExecute(integral);
                // The global score is updated only on status "1", but the text view shows c
                // whatever the status.
                if (integral.getA().equals("1")) {
                    Constant.mScore = integral.getC();
                }
                daliy_tv_score.setText(integral.getC());
            }
        }.execute();
    }

    /**
     * 获得账号、金币币、金币数据
     */
    private void getCoin() {
        new AsyncTask<Void, Void, GoldCoinResult>() {
            @Override
            protected GoldCoinResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(DaliyActivity.this).getCoinUrl();
            }

            @Override
            protected void onPostExecute(GoldCoinResult integral) {
                super.onPostExecute(integral);
                // Returns when there is no result at all; a non-null result with a non-"1" status
                // is only logged.
                if (integral == null) {
                    return;
                }
                if (integral.getA().equals("1")) {
                    // Writes the score from the coin payload into the same view that getMallScore
                    // fills.
                    daliy_tv_score.setText(integral.getC().getscore());
                }
                LogUtils.e("A:" + integral.getA() + " B:" + integral.getB());
            }
        }.execute();
    }

}
