// Stand-in for JShare's Platform (cn.jiguang.share): the platform handed to a share callback.
package cn.jiguang.share.android.api;

public class Platform {
}
