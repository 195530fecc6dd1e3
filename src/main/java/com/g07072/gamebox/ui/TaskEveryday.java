/*
 * Shows the daily task list and the user's point balance, and reacts to taps on tasks. onCreate
 * binds the views, gives the RecyclerView a vertical layout and fetches the balance once. onResume
 * fetches the task list on every return to the screen and builds a new adapter for it. A tapped
 * task whose finished flag is "0" is claimed on the server and the server's message is shown in a
 * TaskDialog. A flag of "-1" maps the task id to a help dialog or a share web page. The tasks
 * field is shared by the network callback and the click handler.
 */
package com.g07072.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.TaskDailyListAdapter;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.domain.DailyTaskListResult;
import com.g07072.gamebox.domain.TaskFinishResult;
import com.g07072.gamebox.mvp.activity.AgentWebViewActivity;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.view.TaskDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TaskEveryday extends AppCompatActivity {

    private RecyclerView rv_task;
    /**
     * Click positions index straight into this list, so it must hold the same items, in the same
     * order, as the adapter built from it.
     */
    private List<DailyTaskListResult.CBean> tasks = new ArrayList<>();
    private TaskDailyListAdapter adapter;
    private ImageView tv_back,task_refresh_intregal;
    private TextView task_my_text;
    private LinearLayout task_li_exchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_everyday);
        ImmersionBar.with(this).statusBarColor(R.color.task_everyday).init();

        // init must bind task_my_text before getuserdata's onPostExecute writes to it; the request
        // runs in the background, so the result lands only after onCreate has returned.
        init();
        init2();
        getuserdata();
    }


    public void init(){
        task_refresh_intregal = findViewById(R.id.task_refresh_intregal);
        task_refresh_intregal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-queries only the balance, not the task list; the toast appears at once,
                // before the request has finished or even if it later fails.
                getuserdata();
                Toast.makeText(TaskEveryday.this,"刷新成功",Toast.LENGTH_SHORT).show();
            }
        });
        task_my_text = findViewById(R.id.task_my_text);
        tv_back = findViewById(R.id.task_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        task_li_exchange = findViewById(R.id.task_li_exchange);
        task_li_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(TaskEveryday.this, CoinExchangeActivity.class);
                startActivity(intent);
            }
        });
    }

    public void init2(){
        rv_task = findViewById(R.id.rv_tasks);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_task.setLayoutManager(manager);
    }


    /**
     * Nothing here runs on failure: onError is empty and a null response returns early, so the
     * list from the last successful load stays on screen.
     */
    private void getTask(){
        NetWork.getInstance().requestDailyTaskList(new OkHttpClientManager.ResultCallback<DailyTaskListResult>() {
            @Override
            public void onResponse(DailyTaskListResult response) {
                if (response == null){
                    return;
                }
                // Clearing before adding keeps repeated onResume calls from stacking duplicate
                // entries into the shared list.
                tasks.clear();
                tasks.addAll(response.getC());
                // A fresh adapter and click listener are built for each response; setAdapter below
                // replaces the previous adapter in the RecyclerView.
                adapter = new TaskDailyListAdapter(tasks);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        DailyTaskListResult.CBean  data =tasks.get(position);
                        // The two flag checks are independent; any value other than "0" or "-1"
                        // falls through both, so the tap does nothing.
                        if (data.getFinished().equals("0")){
                            getFinishTask(data);
                         }
                        if (data.getFinished().equals("-1")){
                            // unknown task ids do nothing
                            int result = -1;
                            String taskid = data.getTid();
                            // Mapping is two-step: task id to a case index, then index to an
                            // action. For example, tid "21" gives 3, which shows the comment-reply
                            // help dialog.
                            switch (taskid) {
                                case "20":
                                    result = 0;
                                    break;
                                case "19":
                                    result = 1;
                                    break;
                                case "18":
                                    result = 2;
                                    break;
                                case "21":
                                    result = 3;
                                    break;
                                case "22":
                                    result = 4;
                                    break;
                            }
                            switch (result) {
                                case 0:
                                    TaskDialog taskd = new TaskDialog(TaskEveryday.this, data.getTitle(),data.getExcerpt(), "游戏内充值任意金额可完成任务");
                                    taskd.show();
                                    break;
                                case 1:
                                    TaskDialog taskc = new TaskDialog(TaskEveryday.this, data.getTitle(),data.getExcerpt(), "当日充值到游戏内金额满100元可完成");
                                    taskc.show();
                                    break;
                                case 2:
                                    // Index 2 (tid "18") opens a web page built from
                                    // Constant.mShareUrl instead of a dialog.
                                    AgentWebViewActivity.startSelfShowCopy(TaskEveryday.this, CommonUtils.getShareUrl(Constant.mShareUrl), "");
                                    break;
                                case 3:
                                    // Indexes 3 and 4 use the constructor that takes an extra 0
                                    // argument; indexes 0 and 1 use the four-argument form.
                                    TaskDialog taskView = new TaskDialog(TaskEveryday.this, data.getTitle(),data.getExcerpt(), "在游戏详情页回复“评论”中其他玩家的问题，通过即可获得每条50积分\n每日封顶300积分", 0);
                                    taskView.show();
                                    break;
                                case 4:
                                    // This local named tasks hides the tasks field only inside
                                    // this case; the shared list is not touched.
                                    TaskDialog tasks = new TaskDialog(TaskEveryday.this, data.getTitle(),data.getExcerpt(), "选择你玩过的游戏，发布你对该游戏的看法，优质点评即可随机获得200-500积分奖励\n每日封顶1500积分", 0);
                                    tasks.show();
                                    break;
                            }

                        }
                    }
                });
                rv_task.setAdapter(adapter);
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    /**
     * Reloading here lets task states changed on other screens, or by a claim, show up when the
     * user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getTask();
    }

    /**
     * Sends only the task id; the dialog shows getB() from the server reply in mode 5. The list is
     * not reloaded here, so the task's new state appears on the next onResume.
     */
    private void getFinishTask(final DailyTaskListResult.CBean mtask){
        new AsyncTask<Void, Void, TaskFinishResult>() {
            @Override
            protected TaskFinishResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(TaskEveryday.this).getFinishTask(mtask.getTid());
            }

            @Override
            protected void onPostExecute(TaskFinishResult result) {
                TaskDialog mDialog = new TaskDialog(TaskEveryday.this, result.getB(),5);
                mDialog.show();
            }
        }.execute();
    }

    /**
     * Looks up the balance for Constant.mUserName; when gold is null the text view keeps its
     * previous value.
     */
    public void getuserdata(){
        new AsyncTask<Void, Void, CheckPtbResult>() {
            @Override
            protected CheckPtbResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(TaskEveryday.this).getptbGold(Constant.mUserName);
            }

            @Override
            protected void onPostExecute(CheckPtbResult result) {
                super.onPostExecute(result);
                if (result.getC().getGold()!= null){
                    task_my_text.setText(result.getC().getGold());
                }
            }
        }.execute();
    }
}
