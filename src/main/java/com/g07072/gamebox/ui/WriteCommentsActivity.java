/*
 * Lets the user write a comment for the game whose id arrives in the "gid" intent extra, and sends
 * it. Tapping send trims the text and rejects it when empty. Otherwise it posts the text on a
 * background thread, then shows the server's message and closes the screen.
 */
package com.g07072.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.WriteCommentResult;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Util;

public class WriteCommentsActivity extends BaseActivity implements View.OnClickListener {
    private EditText etContent;
    private Button btnSend;
    private String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writecomments);
        APPUtil.settoolbar(getWindow(), this);
        initView();
        initTitle(R.id.navigation_title, R.id.tv_back, "评论");
    }

    private void initView() {
        etContent = findViewById(R.id.writecomments_content);
        btnSend = findViewById(R.id.writecomments_send);
        btnSend.setOnClickListener(this);
        // getStringExtra gives null when the launching intent has no "gid" extra.
        gid = getIntent().getStringExtra("gid");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R. id.writecomments_send:
                sendComments();
                break;
        }
    }

    private void sendComments() {
        // Trimming makes input of only spaces count as empty.
        final String text = etContent.getText().toString().trim();
        if ("".equals(text)) {
            Util.toast(this, "文章内容不能为空");
        } else {
            new AsyncTask<Void, Void, WriteCommentResult>() {

                @Override
                protected WriteCommentResult doInBackground(Void... params) {
                    // Runs off the main thread and passes the fixed string "0" as the second
                    // argument.
                    return GetDataImpl.getInstance(context).sendCommentUrl(gid, "0", text);
                }

                @Override
                protected void onPostExecute(WriteCommentResult result) {
                    super.onPostExecute(result);
                    Util.toast(WriteCommentsActivity.this, result.getB());
                    finish();
                }
            }.execute();
        }
    }

}
