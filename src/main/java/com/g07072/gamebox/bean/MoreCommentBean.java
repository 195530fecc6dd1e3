/*
 * Holds a list of ReplyBean entries, using the nested type declared in CircleCommentBean.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

public class MoreCommentBean {
    private ArrayList<CircleCommentBean.ReplyBean> list;

    public ArrayList<CircleCommentBean.ReplyBean> getList() {
        return list;
    }
}
