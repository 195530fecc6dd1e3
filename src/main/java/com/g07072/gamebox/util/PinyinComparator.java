/*
 * Orders CityBean entries by their letter, putting "#" first, "@" last and every other letter in
 * String.compareTo order, e.g. B, @, #, A sorts to #, A, B, @.
 */
package com.g07072.gamebox.util;

import com.g07072.gamebox.bean.CityBean;

import java.util.Comparator;

/**
 * @description: 城市List排序规则
 */
public class PinyinComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        if (o1.getLetter().equals(o2.getLetter())) {
            return 0;
        } else if (o1.getLetter().equals("@")
                || o2.getLetter().equals("#")) {
            return 1;
        } else if (o1.getLetter().equals("#")
                || o2.getLetter().equals("@")) {
            return -1;
        } else {
            return o1.getLetter().compareTo(o2.getLetter());
        }
    }
}
