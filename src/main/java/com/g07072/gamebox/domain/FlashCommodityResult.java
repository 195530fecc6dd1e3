/*
 * Page of listed items that Android can pass through a Parcel: the outer object holds the current
 * page, the total page count and a typed list of ListsBean entries, and each entry writes and
 * reads its own fields. Parcel stores values by position only, so each constructor must read back
 * exactly the sequence its writeToParcel writes. The outer writeToParcel hands the list to
 * writeTypedList, which calls each entry's writeToParcel in turn, and reading back goes through
 * ListsBean.CREATOR.
 */
package com.g07072.gamebox.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlashCommodityResult implements Parcelable {
	private int now_page;
	private int total_page;
	private List<ListsBean> lists;

	/**
	 * Reads two ints and then the list, in the order writeToParcel writes them; a list written as
	 * null comes back as null from createTypedArrayList, not as an empty list.
	 */
	protected FlashCommodityResult(Parcel in) {
		now_page = in.readInt();
		total_page = in.readInt();
		lists = in.createTypedArrayList(ListsBean.CREATOR);
	}

	@Override
	public int describeContents() {
		// No file descriptors are carried in this object, so the bitmask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(now_page);
		dest.writeInt(total_page);
		// Writes a count followed by each entry, or a null marker when lists is null.
		dest.writeTypedList(lists);
	}

	/**
	 * Android finds this field by the name CREATOR to rebuild instances, for example from an
	 * Intent extra or a Bundle.
	 */
	public static final Creator<FlashCommodityResult> CREATOR = new Creator<FlashCommodityResult>() {
		@Override
		public FlashCommodityResult createFromParcel(Parcel in) {
			return new FlashCommodityResult(in);
		}

		@Override
		public FlashCommodityResult[] newArray(int size) {
			// Only allocates the array; its elements stay null until filled.
			return new FlashCommodityResult[size];
		}
	};

	public int getNow_page() {
		return now_page;
	}

	public void setNow_page(int now_page) {
		this.now_page = now_page;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}

	public List<ListsBean> getLists() {
		return lists;
	}

	public void setLists(List<ListsBean> lists) {
		this.lists = lists;
	}

	/**
	 * One listed item; its fields come from setters or from the Parcel constructor.
	 */
	public static class ListsBean implements Parcelable {
		private String id;
		private String gid;
		private String title;
		private String prices;
		private String time;
		private String devicetype;
		private String server;
		// not written to the parcel
		private Object lastid;
		private String gamename;
		private String pic1;
		private int sell;
		private int shoptype;

		/**
		 * Reads nine strings and then two ints, matching writeToParcel field for field; lastid is
		 * skipped both ways, so it is always null on a copy rebuilt here.
		 */
		protected ListsBean(Parcel in) {
			id = in.readString();
			gid = in.readString();
			title = in.readString();
			prices = in.readString();
			time = in.readString();
			devicetype = in.readString();
			server = in.readString();
			gamename = in.readString();
			pic1 = in.readString();
			sell = in.readInt();
			shoptype = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// A new field must be added here and in the Parcel constructor at the same position,
			// or every value read after it shifts onto the wrong field.
			dest.writeString(id);
			dest.writeString(gid);
			dest.writeString(title);
			dest.writeString(prices);
			dest.writeString(time);
			dest.writeString(devicetype);
			dest.writeString(server);
			dest.writeString(gamename);
			dest.writeString(pic1);
			dest.writeInt(sell);
			dest.writeInt(shoptype);
		}

		/**
		 * Used by createTypedArrayList in the outer class to rebuild each entry of the list.
		 */
		public static final Creator<ListsBean> CREATOR = new Creator<ListsBean>() {
			@Override
			public ListsBean createFromParcel(Parcel in) {
				return new ListsBean(in);
			}

			@Override
			public ListsBean[] newArray(int size) {
				return new ListsBean[size];
			}
		};

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getGid() {
			return gid;
		}

		public void setGid(String gid) {
			this.gid = gid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPrices() {
			return prices;
		}

		public void setPrices(String prices) {
			this.prices = prices;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getDevicetype() {
			return devicetype;
		}

		public void setDevicetype(String devicetype) {
			this.devicetype = devicetype;
		}

		public String getServer() {
			return server;
		}

		public void setServer(String server) {
			this.server = server;
		}

		/**
		 * Returns null on any instance rebuilt from a Parcel, since only setLastid fills this
		 * field.
		 */
		public Object getLastid() {
			return lastid;
		}

		public void setLastid(Object lastid) {
			this.lastid = lastid;
		}

		public String getGamename() {
			return gamename;
		}

		public void setGamename(String gamename) {
			this.gamename = gamename;
		}

		public String getPic1() {
			return pic1;
		}

		public void setPic1(String pic1) {
			this.pic1 = pic1;
		}

		public int getSell() {
			return sell;
		}

		public void setSell(int sell) {
			this.sell = sell;
		}

		public int getShoptype() {
			return shoptype;
		}

		public void setShoptype(int shoptype) {
			this.shoptype = shoptype;
		}
	}
}
