/*
 * Holds the sub-account list for one game: status a, and a flat list c of rows. Each row is a
 * xiaohao_id, nickname and hint, all strings that stay null until set from outside.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The user's sub-accounts in one game that can be put up for sale (transaction/xiaohaolists).
 */
public class DealsellXiaohao {
	private String a;
	private List<ListsBean> c;

	public String getA() {
		return a;
	}

	public List<ListsBean> getC() {
		return c;
	}

	public static class ListsBean {
		private String xiaohao_id;
		private String nickname;
		private String hint;

		public String getXiaohao_id() {
			return xiaohao_id;
		}

		public String getNickname() {
			return nickname;
		}

		public String getHint() {
			return hint;
		}
	}
}
