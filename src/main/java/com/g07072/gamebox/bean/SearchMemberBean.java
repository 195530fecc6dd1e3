/*
 * Holds only member ids as strings, in the reply's order.
 */
package com.g07072.gamebox.bean;

import java.util.List;

/** The ids of the group members that match a search (chat/searchUser). */
public class SearchMemberBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
