/*
 * Converts the user's gold coins into an amount typed into etDjq for a game picked from a spinner,
 * at 10 coins per unit. initView shows the user name and starts two fetches: getCoin reads the
 * balance through GetDataImpl on an AsyncTask, and getGame loads the game list through a NetWork
 * callback. getGame fills both gameList and gameName, the list behind the spinner adapter that
 * initData creates, and onItemSelected records the chosen position in index. The charge button
 * checks the balance against the cost, posts the exchange in the background and then calls getCoin
 * again to refresh the balance.
 */
package com.g07072.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.ExchangeGameResult;
import com.g07072.gamebox.domain.GoldCoinResult;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CoinExchangeActivity extends BaseActivity implements View.OnClickListener ,
        AdapterView.OnItemSelectedListener {
    /**
     * Value of the a field that the server returns on success; getCoin and getGame both compare
     * against it.
     */
    private String SUCCEED = "1";//通信成功与否状态码
    private TextView tvCountContent;
    private TextView tvDjq;
    private TextView tvGoldCoin;
    private TextView tvNeedGoldCoin;
    private EditText etDjq;
    private Button btnChage;
    private Spinner gameSpinner;
    /**
     * gameName and gameList run in parallel, so spinner position i names gameList entry i, and
     * index then selects that game's id for the exchange.
     */
    private List<String> gameName = new ArrayList<>();
    private ArrayAdapter adapter;
    /**
     * Starts at 0, so the first game is used until the spinner reports a selection.
     */
    private int index = 0;
    private TextView tvGameName;
    private List<ExchangeGameResult.CBean> gameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        gameList = new ArrayList<>();
        initView();
        initData();
        APPUtil.settoolbar(getWindow(),this);
        initTitle(R.id.navigation_title,R.id.tv_back,"金币兑换");
    }

    private void initView() {
        tvCountContent = findViewById(R.id.tv_count_content);
        tvCountContent.setText(Constant.mUserName);
        tvDjq = findViewById(R.id.tv_ptb_content);
        tvGoldCoin = findViewById(R.id.tv_goldcoin_content);
        tvNeedGoldCoin = findViewById(R.id.rl_goldcoin_tv_needgoldcoin);
        etDjq = findViewById(R.id.rl_goldcoin_et_ptb);
        btnChage = findViewById(R.id.ptb_btn_charge);
        btnChage.setOnClickListener(this);
        gameSpinner = findViewById(R.id.exchange_spinner);
        etDjq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is reset to "1" with a cost of 10, so the amount field does not
                // stay blank.
                if(s.toString().isEmpty()){
                    etDjq.setText("1");
                    tvNeedGoldCoin.setText("10");
                }else{
                    // Cost is the amount times 10, e.g. typing 5 shows 50 coins needed.
                    int num = Integer.parseInt(s.toString());
                    int countNeedGoldCoin = num*10;
                    tvNeedGoldCoin.setText(countNeedGoldCoin+"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getCoin();
        getGame();
    }

    private void initData() {
        //游戏spinner的数据
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, gameName);
        gameSpinner.setAdapter(adapter);
        //当元素被选中时，触发监听器
        gameSpinner.setOnItemSelectedListener(this);
    }

    /**
     * 获得账号、金币币、金币数据
     */
    private void getCoin() {
        new AsyncTask<Void,Void,GoldCoinResult>(){
            @Override
            protected GoldCoinResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(CoinExchangeActivity.this).getCoinUrl();
            }

            @Override
            protected void onPostExecute(GoldCoinResult goldcoin) {
                super.onPostExecute(goldcoin);
                // A missing payload leaves both balance views unchanged.
                if(goldcoin.getC()==null){
                    return;
                }
                // tvGoldCoin is later parsed in onClick as the balance, so it must hold the
                // numeric goldcoin string.
                if(goldcoin.getA().equals(SUCCEED)){
                    tvDjq.setText(goldcoin.getC().getMoney());
                    tvGoldCoin.setText(goldcoin.getC().getGoldcoin());
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Balance and cost are read back from the text views, so they reflect the last fetched
            // balance and the last typed amount; e.g. balance 40 and amount 5 gives cost 50 and
            // only a toast. The exchange is sent only when gameList has entries.
            case R.id.ptb_btn_charge:
                //点击确认充值按钮的点击事件
                if (Integer.parseInt(tvGoldCoin.getText().toString())<Integer.parseInt(tvNeedGoldCoin.getText().toString())){
                    //拥有的金币小于需要的金币
                    Toast.makeText(this, "你的金币不足，请确定兑换数量", Toast.LENGTH_SHORT).show();
                }else if (!gameList.isEmpty()) {
                    //金币足够，可以兑换
                    new AsyncTask<Void,Void,ABCResult>(){
                        // Sends the cost, the typed amount and the id of the game at index.
                        @Override
                        protected ABCResult doInBackground(Void... params) {
                            //兑换游戏
                            return GetDataImpl.getInstance(CoinExchangeActivity.this).getexchangeCoinUrl(tvNeedGoldCoin.getText().toString(),
                                    etDjq.getText().toString(), gameList.get(index).getId());
                        }

                        @Override
                        protected void onPostExecute(ABCResult result) {
                            super.onPostExecute(result);
                            // The server message b is shown whether or not the exchange succeeded,
                            // and the balance is reloaded either way.
                            Util.toast(CoinExchangeActivity.this,result.getB());
                            //刷新金币数
                            getCoin();
                        }
                    }.execute();
                }
                break;
        }
    }

    public void getGame(){
        NetWork.getInstance().getexchangeGameUrl(new OkHttpClientManager.ResultCallback<ExchangeGameResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ExchangeGameResult response) {
                // On success gameList is replaced and names are appended to gameName; onError does
                // nothing, so on failure the spinner stays empty and the button sends nothing.
                if(response.getA().equals(SUCCEED)){
                    gameList = response.getC();
                    for(int i = 0; i<gameList.size();i++){
                        gameName.add(gameList.get(i).getGamename());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is kept; it is resolved against gameList when the exchange is sent.
        index = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
