/*
 * Holds the balance reply: status a, message b, and c with the three balances, each kept as text
 * that needs parsing before any arithmetic.
 */
package com.g07072.gamebox.domain;

/**
 * The user's balances for the older coin screens: platform coins (money), gold coins and points.
 */
public class GoldCoinResult {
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
		private String money;
		private String goldcoin;
		private String score;

		public String getMoney() {
			return money;
		}

		public String getGoldcoin() {
			return goldcoin;
		}

		/**
		 * The points balance is read through getscore, spelled with a lowercase s.
		 */
		public String getscore() {
			return score;
		}
	}
}
