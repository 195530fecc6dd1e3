/*
 * Holds the tutorial entries read from the reply. Each Item pairs a question title with its answer
 * text. list stays null if the reply leaves it out.
 */
package com.g07072.gamebox.bean;

import java.util.ArrayList;

/**
 * The cloud-phone tutorial (CloudHang/course): questions and their answers.
 */
public class CloudLearnBean {
    private ArrayList<Item> list;

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
