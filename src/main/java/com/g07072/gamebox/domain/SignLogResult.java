/*
 * Holds status a and a body c whose only field, is_check, is text; compare it with "1" by string
 * equality, and note that c is null until set.
 */
package com.g07072.gamebox.domain;

/**
 * Today's sign-in state of the older daily sign-in: is_check "1" when already signed in.
 */
public class SignLogResult {
	private String a;
	private CBean c;

	public String getA() {
		return a;
	}

	public CBean getC() {
		return c;
	}

	public static class CBean {
		private String is_check;

		public String getIs_check() {
			return is_check;
		}
	}
}
