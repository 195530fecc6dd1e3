package com.g07072.gamebox.ui;

import com.g07072.gamebox.mvp.activity.ForgetPsdActivity;

/**
 * The old login screen's "forgot password": the same SMS reset screen as ForgetPsdActivity.
 */
public class ForgetPwdActivity extends ForgetPsdActivity {
}
