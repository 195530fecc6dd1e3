/*
 * Holds a status string and the list of wheel prizes in c, read through two getters.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * The prizes of the older coin wheel (lottery/index), in wheel order.
 */
public class CoinPrizeResult {
	private String a;
	private List<CBean> c;

	public String getA() {
		return a;
	}

	public List<CBean> getC() {
		return c;
	}

	public static class CBean {
	}
}
