/*
 * Lists the download tasks saved in the download database and lets the user act on each one
 * through the single button in its row. onCreate restores the tasks into mListTask, which is the
 * same list handed to the adapter, so removing an entry and then calling notifyDataSetChanged is
 * how a row disappears. The row handler picks an action from the button's current label, so the
 * adapter's labels and the strings matched here must stay identical. The manage label switches the
 * adapter into a mode that shows delete.
 */
package com.g07072.gamebox.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameDownloadAdapter;
import com.g07072.gamebox.domain.ApkModel;
import com.g07072.gamebox.util.APPUtil;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

public class GameDownloadActivity extends BaseActivity {

    /**
     * Toggle label whose text, either 管理 (manage) or 取消 (cancel), also stands for whether delete
     * mode is on.
     */
    @BindView(R.id.text_manger)
    TextView mTextViewManger;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private GameDownloadAdapter mAdapter;
    /**
     * Shared with the adapter; every change to it needs a notify call before the list redraws.
     */
    private List<DownloadTask> mListTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_download);
        ButterKnife.bind(this);
        APPUtil.settoolbar(getWindow(), this);
        //获取所有任务集合，接着通过静态方法 restore 可以将数据库中的数据恢复成实体，再转换为列表。
        mListTask = OkDownload.restore(DownloadManager.getInstance().getAll());
        mAdapter = new GameDownloadAdapter(R.layout.item_game_download, mListTask);
        mAdapter.addChildClickViewIds(R.id.text_button);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.text_button:
                        TextView textButton = (TextView) view;
                        String text = textButton.getText().toString();
                        // The action comes from the label text alone: 删除 deletes after
                        // confirmation, 下载 or 继续 starts, 暂停 or 等待 pauses, 安装 installs the
                        // downloaded file and 打开 opens the installed app; any other label does
                        // nothing.
                        if (text.equals("删除")) {
                            new AlertDialog.Builder(GameDownloadActivity.this).setMessage("是否删除游戏？").setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The task is fetched before it leaves the list, since
                                    // removing first would shift later entries down and act on the
                                    // wrong one; true asks the task to delete its downloaded file
                                    // too.
                                    mListTask.get(position).remove(true);
                                    mListTask.remove(position);
                                    mAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else if (text.equals("下载") || text.equals("继续")) {
                            mListTask.get(position).start();
                        } else if (text.equals("暂停") || text.equals("等待")) {
                            mListTask.get(position).pause();
                        } else if (text.equals("安装")) {
                            APPUtil.installApk(GameDownloadActivity.this, new File(mListTask.get(position).progress.filePath));
                        } else if (text.equals("打开")) {
                            // extra1 is expected to hold the ApkModel stored with the task; any
                            // exception here, such as a null or different object, is printed and
                            // the tap is ignored.
                            try {
                                ApkModel extra1 = (ApkModel) mListTask.get(position).progress.extra1;
                                APPUtil.openOtherApp(GameDownloadActivity.this, extra1.packagename);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.text_manger, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_manger:
                // Flips the label: from 管理 one tap gives 取消 and turns delete mode on, and a second
                // tap gives 管理 and turns it off.
                mTextViewManger.setText(mTextViewManger.getText().toString().equals("管理") ? "取消" : "管理");
                mAdapter.setShowDelete(mTextViewManger.getText().toString().equals("取消"));
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    public static void startself(Context context) {
        Intent intent = new Intent(context, GameDownloadActivity.class);
        context.startActivity(intent);
    }

}
