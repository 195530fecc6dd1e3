/*
 * Holds a page of novice gifts as a bare list, with no status field and no page counters. Each
 * row's status is an int, so a missing value reads 0, never the claimed state 1.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * A page of novice gifts; status 1 marks one the user has claimed.
 */
public class NoviceResult {
	private List<ListsBean> lists;

	public List<ListsBean> getLists() {
		return lists;
	}

	public static class ListsBean {
		private String name;
		private String excerpt;
		private String card_image;
		private String remain_num;
		private int status;

		public String getName() {
			return name;
		}

		public String getExcerpt() {
			return excerpt;
		}

		public String getCard_image() {
			return card_image;
		}

		public String getRemain_num() {
			return remain_num;
		}

		public int getStatus() {
			return status;
		}
	}
}
