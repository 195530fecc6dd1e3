/*
 * Models a page of claimed gifts: status a, message b, and c with the page counters and rows. Each
 * row gives a gift's name, card_info, card_image and time.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * One page of the user's claimed gifts (user/mygift): a is "1" on success, b the message.
 */
public class MyGift {
	private String a;
	private String b;
	private CBean c;

	public String getA() {
		return a;
	}

	public String getB() {
		return b;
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
			private String name;
			private String card_info;
			private String card_image;
			/**
			 * time is kept as text, so any date arithmetic must parse it first.
			 */
			private String time;

			public String getName() {
				return name;
			}

			public String getCard_info() {
				return card_info;
			}

			public String getCard_image() {
				return card_image;
			}

			public String getTime() {
				return time;
			}
		}
	}
}
