/*
 * Holds status a and the list c of exchangeable games, each only an id and a gamename; c stays
 * null until assigned.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The games gold coins can be exchanged into.
 */
public class ExchangeGameResult {
	private String a;
	private List<CBean> c;

	public String getA() {
		return a;
	}

	public List<CBean> getC() {
		return c;
	}

	public static class CBean {
		private String id;
		private String gamename;

		public String getId() {
			return id;
		}

		public String getGamename() {
			return gamename;
		}
	}
}
