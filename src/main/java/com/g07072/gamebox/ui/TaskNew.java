/*
 * Shows the newcomer task list and the point balance, and sends taps on tasks to other screens.
 * The fetch, the list rebuild on every onResume, the claim on a finished flag of "0" and the
 * balance lookup follow the same path as the daily task screen. For a flag of "-1", some task ids
 * finish this screen with result code 1, which TasksActivity passes up to its own caller. Other
 * ids open the security, real-name or daily screens. changeNickName renames the user through a
 * dialog and reports the new name with result code 3.
 */
package com.g07072.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.TaskNoviceListAdapter;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.domain.NoviceTaskListResult;
import com.g07072.gamebox.domain.TaskFinishResult;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.mvp.activity.RealBodyActivity;
import com.g07072.gamebox.mvp.activity.SafeNewActivity;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.Util;
import com.g07072.gamebox.view.TaskDialog;
import com.g07072.gamebox.view.WancmsDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TaskNew extends AppCompatActivity {

    private RecyclerView rv_task;
    /**
     * Click positions index straight into this list, so it has to stay in step with the adapter
     * that is built from it.
     */
    private List<NoviceTaskListResult.CBean> tasks = new ArrayList<>();
    private TaskNoviceListAdapter adapter;
    private ImageView tv_back, task_refresh_intregal;
    private TextView task_my_text;
    private LinearLayout task_li_exchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_new);
        ImmersionBar.with(this).statusBarColor(R.color.task_new).init();

        // init binds task_my_text before getuserdata starts, so the background result has a view
        // to write to.
        init();
        init2();
        getuserdata();
    }


    public void init() {
        task_refresh_intregal = findViewById(R.id.task_refresh_intregal);
        task_refresh_intregal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes only the balance; the toast shows at once, without waiting for the
                // request.
                getuserdata();
                Toast.makeText(TaskNew.this, "刷新成功", Toast.LENGTH_SHORT).show();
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
                Intent intent = new Intent(TaskNew.this, CoinExchangeActivity.class);
                startActivity(intent);
            }
        });
    }

    public void init2() {
        rv_task = findViewById(R.id.rv_tasks);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_task.setLayoutManager(manager);
    }

    /**
     * On error or a null response nothing changes, so the previous list stays on screen.
     */
    private void getTask() {
        NetWork.getInstance().requestNoviceTaskList(new OkHttpClientManager.ResultCallback<NoviceTaskListResult>() {
            @Override
            public void onResponse(NoviceTaskListResult response) {
                if (response == null) {
                    return;
                }
                // Clear before add, so that reloading on every onResume replaces the entries
                // rather than appending them.
                tasks.clear();
                tasks.addAll(response.getC());
                adapter = new TaskNoviceListAdapter(tasks);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        NoviceTaskListResult.CBean data = tasks.get(position);
                        // The two flag checks are independent; a flag that is neither "0" nor "-1"
                        // makes the tap do nothing.
                        if (data.getFinished().equals("0")) {
                            getFinishTask(data);
                        }
                        if (data.getFinished().equals("-1")) {
                            // unknown task ids do nothing
                            int result = -1;
                            String taskid = data.getTid();
                            // Ids map first to a case index, then to an action. For example, tid
                            // "24" gives 2, which starts DaliyActivity; "17" and "15" give 3 and
                            // 4, which both open SafeNewActivity.
                            switch (taskid) {
                                case "17":
                                    result = 3;
                                    break;
                                case "16":
                                    result = 1;
                                    break;
                                case "15":

                                    result = 4;
                                    break;
                                case "23":
                                    result = 0;
                                    break;
                                case "24":
                                    result = 2;
                                    break;
                                case "18":
                                    result = 6;
                                    break;
                            }
                            switch (result) {
                                // Indexes 0 and 1 (tids "23" and "16") end this screen with result
                                // code 1. TasksActivity receives it under request code 1, sets the
                                // same code on itself and finishes too.
                                case 0:
                                    Intent t = new Intent();
                                    TaskNew.this.setResult(1, t);
                                    finish();
                                    break;
                                case 1:
                                    Intent a = new Intent();
                                    TaskNew.this.setResult(1, a);
                                    finish();
                                    break;
                                // Index 6 (tid "18") starts the real-name screen and keeps this
                                // one open.
                                case 6:
                                    RealBodyActivity.startSelf(TaskNew.this);
                                    break;
                                case 2:
                                    Intent b = new Intent(TaskNew.this, DaliyActivity.class);
                                    startActivity(b);
                                    break;
                                case 3:
                                    SafeNewActivity.startSelf(TaskNew.this);
                                    break;
                                case 4:
                                    SafeNewActivity.startSelf(TaskNew.this);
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


    @Override
    public void onResume() {
        super.onResume();
        getTask();
    }

    /**
     * When logged in, shows a WancmsDialog holding a bare EditText; otherwise it only opens the
     * login screen.
     */
    public void changeNickName() {
        if (Constant.mIsLogined) {
            final WancmsDialog loginDialog = new WancmsDialog(TaskNew.this, null, 2);
            // WancmsDialog clears FLAG_ALT_FOCUSABLE_IM again in onCreate, after AlertDialog sets
            // it, so the EditText can bring up the soft keyboard.
            loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            final EditText mName = new EditText(TaskNew.this);
            loginDialog.setView(mName);
            // Touching outside does not close the dialog, so it ends only through doCancel or
            // doBind.
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.show();
            loginDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    loginDialog.dismiss();
                    loginDialog.hintKeyboard();
                }

                @Override
                public void doBind(final String name) {
                    new AsyncTask<Void, Void, YzmResult>() {
                        @Override
                        protected YzmResult doInBackground(Void... voids) {
                            return GetDataImpl.getInstance(TaskNew.this).getChangeNameUrl(Constant.mId, name);
                        }

                        @Override
                        protected void onPostExecute(YzmResult result) {
                            super.onPostExecute(result);
                            // An a value of "1" means the rename succeeded. Any other value shows
                            // the server's b text as a toast, and no result is set.
                            if (result.getA().equals("1")) {
                                Toast.makeText(TaskNew.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // Result code 3 carries the new name under "newname", but this
                                // screen stays open; the result reaches TasksActivity when the
                                // user leaves. TasksActivity then sets code 3 with a new, empty
                                // Intent and finishes.
                                Intent intent = new Intent();
                                intent.putExtra("newname", name);
                                TaskNew.this.setResult(3, intent);
                                // The new name is also saved locally, so it stays in effect
                                // without waiting for the caller to read the result.
                                Util.saveUserName(TaskNew.this, name);
                            } else {
                                Toast.makeText(TaskNew.this, result.getB(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                    loginDialog.dismiss();
                    WancmsDialog.closeKeyboard();
                }
            });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    /**
     * Claims the task by id and shows the server's message in a TaskDialog in mode 5. The list
     * itself refreshes only on the next onResume.
     */
    private void getFinishTask(final NoviceTaskListResult.CBean mtask) {
        new AsyncTask<Void, Void, TaskFinishResult>() {
            @Override
            protected TaskFinishResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(TaskNew.this).getFinishTask(mtask.getTid());
            }

            @Override
            protected void onPostExecute(TaskFinishResult result) {
                TaskDialog mDialog = new TaskDialog(TaskNew.this, result.getB(), 5);
                mDialog.show();
            }
        }.execute();
    }


    /**
     * Looks up the balance for Constant.mUserName; a null gold value leaves the text unchanged.
     */
    public void getuserdata() {
        new AsyncTask<Void, Void, CheckPtbResult>() {
            @Override
            protected CheckPtbResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(TaskNew.this).getptbGold(Constant.mUserName);
            }

            @Override
            protected void onPostExecute(CheckPtbResult result) {
                super.onPostExecute(result);
                if (result.getC().getGold() != null) {
                    task_my_text.setText(result.getC().getGold());
                }
            }
        }.execute();
    }
}
