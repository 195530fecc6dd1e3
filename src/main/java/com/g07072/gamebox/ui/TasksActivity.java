/*
 * Hub screen for the points tasks. Taps on tiles open the daily and newcomer task screens for a
 * result under request code 1, or the sign-in screen, which needs a login. onActivityResult passes
 * result codes 1, 3 and 111 from those screens up unchanged and finishes, so a child that closes
 * with one of these codes also closes this hub.
 */
package com.g07072.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.mvp.activity.QianDaoActivity;
import com.g07072.gamebox.util.Constant;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 积分任务界面
 */

public class TasksActivity extends BaseActivity implements View.OnClickListener {


    private ViewPager task_vp;


    private RelativeLayout re_everyday, re_new, re_achievement, re_wind, re_exchange;
    private ImageView task_new_point,tv_back;
    private TextView task_new_text, navigation_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks);
        ImmersionBar.with(this).statusBarColor(R.color.task_frist).statusBarDarkFont(false).init();

        initView();
    }

    private void initView() {

        task_new_point = findViewById(R.id.task_new_point);
        task_new_text = findViewById(R.id.task_text_new);

        re_everyday = findViewById(R.id.task_re_everday);
        re_new = findViewById(R.id.task_re_new);
        re_achievement = findViewById(R.id.task_re_achievement);
        re_wind = findViewById(R.id.task_re_wind);
        re_exchange = findViewById(R.id.task_re_exchange);


        // All five tiles share this activity's onClick; tiles with no case there are ignored.
        re_everyday.setOnClickListener(this);
        re_new.setOnClickListener(this);
        re_achievement.setOnClickListener(this);
        re_wind.setOnClickListener(this);
        re_exchange.setOnClickListener(this);

        tv_back = findViewById(R.id.task_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_re_achievement:
                // Without a login, the tap goes to the login screen instead, and the sign-in
                // screen is not opened after login.
                if (Constant.mIsLogined) {
                    Intent intent = new Intent(context, QianDaoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.task_re_everday:
                Intent re_one = new Intent(TasksActivity.this, TaskEveryday.class);
                // Both task screens use request code 1, so onActivityResult treats their results
                // the same way.
                startActivityForResult(re_one,1);
                break;
            case R.id.task_re_new:
                Intent re_two = new Intent(TasksActivity.this, TaskNew.class);
                startActivityForResult(re_two,1);
                break;
            default:
                
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Each known code is set again on a new Intent, so extras
        // from the child, such as "newname", are not passed on. Any other result code, including a
        // plain back press, leaves this screen open.
        if (requestCode == 1){
            if (resultCode == 3){
                Intent intent = new Intent();
                setResult(3,intent);
                finish();
            }else if (resultCode == 1){
                Intent intent = new Intent();
                setResult(1,intent);
                finish();
            }else if (resultCode == 111){
                Intent intent = new Intent();
                setResult(111,intent);
                finish();
            }
        }
    }

    private void initData() {

    }
}
