/*
 * Base for screens that keep themselves as a Context field and wire up a title text and a back
 * view that finishes the screen.
 */
package com.g07072.gamebox.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.g07072.gamebox.R;

/**
 * Base of the older screens: context is the screen itself, and initTitle fills the title bar of
 * their layouts, whose back view closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so subclasses can use context from their own onCreate onward.
        context = this;
    }

    protected void initTitle(String title) {
        initTitle(R.id.navigation_title, R.id.tv_back, title);
    }

    /**
     * Must run after setContentView. The layout must contain both ids, or findViewById returns
     * null and this throws.
     */
    protected void initTitle(int titleId, int backId, String title) {
        ((TextView) findViewById(titleId)).setText(title);
        findViewById(backId).setOnClickListener(v -> finish());
    }
}
