/*
 * Shows a task dialog in one of two modes chosen by the type field: type 5 shows a completion
 * message under a "task completed" heading, and any other type shows the task's name, progress and
 * process with fixed labels. The constructors only store values, and onCreate inflates the layout,
 * fills the views and makes the button close the dialog.
 */
package com.g07072.gamebox.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.g07072.gamebox.R;

public class TaskDialog extends AlertDialog {
    TextView tv_process;
    TextView tv_progress;
    TextView tv_name;
    TextView task_btn;
    String name;
    String progress;
    String process;
    String succeed;
    Context mContext;
    int type;
    /**
     * The type field keeps its default of 0 here, so this dialog always shows the task details.
     */
    public TaskDialog(Context context,String name,String progress,String process) {
        super(context);
        this.mContext=context;
        this.name=name;
        this.progress=progress;
        this.process=process;
    }

    /**
     * The name, progress and process fields stay null, so a type other than 5 would print "null"
     * after each label.
     */
    public TaskDialog(Context context,String succeed,int type) {
        super(context);
        this.mContext=context;
        this.succeed=succeed;
        this.type=type;
    }

    public TaskDialog(Context context,String name,String progress,String process,int type) {
        super(context);
        this.mContext=context;
        this.name=name;
        this.progress=progress;
        this.process=process;
        this.type=type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义view
        View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_task,null);
        //设置dialog内容
        setContentView(view);
        tv_name=view.findViewById(R.id.task_name);
        tv_progress=view.findViewById(R.id.task_progress);
        tv_process=view.findViewById(R.id.task_process);
        task_btn=view.findViewById(R.id.task_btn);
        //类型5为任务完成提示，其余显示任务详情
        if (type!=5) {
            tv_name.setText("任务名称：" + name);
            tv_progress.setText("任务进度：" + progress);
            tv_process.setText("任务流程：" + process);
        }else {
            // These lookups go through the dialog, which works because setContentView above has
            // already installed the inflated view.
            TextView tv_succeed=findViewById(R.id.task_succeed);
            TextView tv_head=findViewById(R.id.task_head);
            tv_head.setText("任务完成");
            tv_succeed.setVisibility(View.VISIBLE);
            tv_succeed.setText(succeed);
            tv_name.setVisibility(View.GONE);
            tv_process.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
        }
        // The button closes the dialog in both modes.
        task_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
    }
}
