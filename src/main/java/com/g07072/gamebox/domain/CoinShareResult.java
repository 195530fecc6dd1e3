/*
 * Maps the share reply: a status and a CBean with the share title, excerpt, link and image, all
 * strings.
 */
package com.g07072.gamebox.domain;

/**
 * The share of the older coin wheel (Lottery/getCdk): the excerpt carries the activation code
 * after its ":".
 */
public class CoinShareResult {
	private String a;
	private CBean c;

	public String getA() {
		return a;
	}

	public CBean getC() {
		return c;
	}

	public static class CBean {
		private String title;
		/**
		 * An excerpt of the form label:CODE gives CODE when split at the ":"; an excerpt without a
		 * ":" holds no code.
		 */
		private String excerpt;
		private String url;
		private String img;

		public String getTitle() {
			return title;
		}

		public String getExcerpt() {
			return excerpt;
		}

		public String getUrl() {
			return url;
		}

		public String getImg() {
			return img;
		}
	}
}
