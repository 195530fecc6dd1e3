/*
 * Carries one mutable list of SlideResult entries, read and replaced through its getter and
 * setter.
 */
package com.g07072.gamebox.bean;

import com.g07072.gamebox.domain.SlideResult;

import java.util.List;

public class BannerBean {
    private List<SlideResult> list;

    public List<SlideResult> getList() {
        return list;
    }

    public void setList(List<SlideResult> list) {
        this.list = list;
    }
}
