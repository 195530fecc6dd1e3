/*
 * Holds status a and a body c with the member level and expiry time as text; the expiry is read
 * through getmembership_expiry_time, spelled exactly as the field.
 */
package com.g07072.gamebox.domain;

/**
 * The user's super-member state: a "1" when a member, with the level ("0" to "5") and the
 * expiry time.
 */
public class VIPResult {
	private String a;
	private CBean c;

	public String getA() {
		return a;
	}

	public CBean getC() {
		return c;
	}

	public static class CBean {
		private String supermemberlevel;
		private String membership_expiry_time;

		public String getSupermemberlevel() {
			return supermemberlevel;
		}

		public String getmembership_expiry_time() {
			return membership_expiry_time;
		}
	}
}
