/*
 * Carries the daily task reply as a bare list c with no status field of its own; each CBean row
 * gives a task's tid, title, excerpt, score and state.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The daily tasks with the user's state in each: finished "1" done, "0" reward to claim, "-1" in
 * progress.
 */
public class DailyTaskListResult {
	private List<CBean> c;

	public List<CBean> getC() {
		return c;
	}

	public static class CBean {
		private String tid;
		private String title;
		private String excerpt;
		private String score;
		/**
		 * finished is text, so test it with string equality such as "1".equals(finished), not as a
		 * number; it stays null until set.
		 */
		private String finished;

		public String getTid() {
			return tid;
		}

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
