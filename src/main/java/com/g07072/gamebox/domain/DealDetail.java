/*
 * Models the reply for one listing of the older trade module: status a, message b and a body c.
 * The body splits into the listing itself (TransactionInfoBean) and its game (GameinfoBean). Every
 * field is a string or a list, and nothing in the class assigns them, so a getter returns null
 * until the value is filled from outside.
 */
package com.g07072.gamebox.domain;

import java.util.List;

/**
 * A listing of the older trade module (transaction/details, shopping/details): the listing and its
 * game; flag "0" when the user cannot buy it.
 */
public class DealDetail {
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
		/**
		 * flag is text, so the check against "0" must use string equality; a null flag never
		 * equals "0".
		 */
		private String flag;
		private TransactionInfoBean transaction_info;
		private GameinfoBean gameinfo;

		public String getFlag() {
			return flag;
		}

		public TransactionInfoBean getTransaction_info() {
			return transaction_info;
		}

		public GameinfoBean getGameinfo() {
			return gameinfo;
		}

		public static class TransactionInfoBean {
			private String id;
			private String xiaohao_id;
			private String nickname;
			private String title;
			private String describe;
			private String server;
			/**
			 * prices and day are kept as text, so any arithmetic must first parse them and must
			 * cope with null or non-numeric values.
			 */
			private String prices;
			private String gathering;
			private String secondary_code;
			private String time;
			private String day;
			private String hint;
			/**
			 * pic holds the picture addresses as a list that may be null or empty, so check it
			 * before indexing.
			 */
			private List<String> pic;

			public String getId() {
				return id;
			}

			public String getXiaohao_id() {
				return xiaohao_id;
			}

			public String getNickname() {
				return nickname;
			}

			public String getTitle() {
				return title;
			}

			public String getDescribe() {
				return describe;
			}

			public String getServer() {
				return server;
			}

			public String getPrices() {
				return prices;
			}

			public String getGathering() {
				return gathering;
			}

			public String getSecondary_code() {
				return secondary_code;
			}

			public String getTime() {
				return time;
			}

			public String getDay() {
				return day;
			}

			public String getHint() {
				return hint;
			}

			public List<String> getPic() {
				return pic;
			}
		}

		public static class GameinfoBean {
			private String id;
			private String gamename;
			private String pic1;
			private String gamesize;
			private String gametype;
			private String device_type2;

			public String getId() {
				return id;
			}

			public String getGamename() {
				return gamename;
			}

			public String getPic1() {
				return pic1;
			}

			public String getGamesize() {
				return gamesize;
			}

			public String getGametype() {
				return gametype;
			}

			public String getDevice_type2() {
				return device_type2;
			}
		}
	}
}
