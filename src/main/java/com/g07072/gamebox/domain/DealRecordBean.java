/*
 * Models a page of the user's own listings: status string a, and c with the page counters and
 * listing rows. Each row keeps its state both as a code and as display text.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * A page of the user's own listings in the older trade module (transaction/trades,
 * shopping/trades). status runs from "-2" (taken down) to "3" (bought); status_str is its label.
 */
public class DealRecordBean {
	private String a;
	private CBean c;

	public String getA() {
		return a;
	}

	public CBean getC() {
		return c;
	}

	public static class CBean {
		private int now_page;
		private int total_page;
		private List<ListsBean> lists;

		public int getNow_page() {
			return now_page;
		}

		public int getTotal_page() {
			return total_page;
		}

		public List<ListsBean> getLists() {
			return lists;
		}

		public static class ListsBean {
			private String id;
			/**
			 * status is text, so compare it with the codes as strings, not as numbers.
			 */
			private String status;
			private String status_str;
			private String title;
			private String gamename;
			private String prices;
			private String pic1;
			private String time;

			public String getId() {
				return id;
			}

			public String getStatus() {
				return status;
			}

			/**
			 * status and status_str are the only settable fields. Changing one leaves the other as
			 * it was, so set both to keep the code and its label in step.
			 */
			public void setStatus(String status) {
				this.status = status;
			}

			public String getStatus_str() {
				return status_str;
			}

			public void setStatus_str(String status_str) {
				this.status_str = status_str;
			}

			public String getTitle() {
				return title;
			}

			public String getGamename() {
				return gamename;
			}

			public String getPrices() {
				return prices;
			}

			public String getPic1() {
				return pic1;
			}

			public String getTime() {
				return time;
			}
		}
	}
}
