/*
 * Wraps a ListItem named success, which in turn wraps a list of OrderDetailBean.Item, so the list
 * is reached through getSuccess().getList(). Either level is null until it is set.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class ConsumBean {
    private ListItem success;

    public ListItem getSuccess() {
        return success;
    }

    public void setSuccess(ListItem success) {
        this.success = success;
    }

    public static class ListItem {

        private List<OrderDetailBean.Item> list;

        public List<OrderDetailBean.Item> getList() {
            return list;
        }

        public void setList(List<OrderDetailBean.Item> list) {
            this.list = list;
        }
    }
}
