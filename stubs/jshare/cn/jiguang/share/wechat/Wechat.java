// Stand-in for JShare's Wechat platform (cn.jiguang.share): its platform name.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
