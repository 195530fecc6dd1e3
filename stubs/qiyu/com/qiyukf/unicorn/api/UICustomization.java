// Stand-in for Qiyu's UICustomization (com.qiyukf.unicorn): the look of the chat.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
    public int titleBarStyle;
    public int screenOrientation;
    public String leftAvatar;
    public String rightAvatar;
    public boolean hideKeyboardOnEnterConsult;
}
