/*
 * Declares only the nested CBean for one medal task, with title, excerpt, score and finished, all
 * text. The outer class has no fields, so finished must be compared as a string.
 */
package com.g07072.gamebox.domain;

/**
 * The medal tasks: finished "1" done, "-1" under way, "0" done but its reward not yet taken.
 */
public class MedalTaskListResult {
    public static class CBean {
        private String title;
        private String excerpt;
        private String score;
        private String finished;

        public String getTitle() {
            return title;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getScore() {
            return score;
        }

        public String getFinished() {
            return finished;
        }
    }
}
