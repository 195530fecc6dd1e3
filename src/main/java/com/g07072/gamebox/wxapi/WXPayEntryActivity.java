package com.g07072.gamebox.wxapi;

/**
 * WeChat starts this screen with the result of a WeChat payment; WXEntryActivity passes it on.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
