/*
 * Record of one server entry for a game, holding ids, a start time as text and as a long, names,
 * an Android URL, size, package name, picture, type, welfare text, a stop value and a remind flag,
 * that can cross a Parcel. No public constructor is shown, so instances are built through CREATOR.
 * Apart from setIs_remind, the shown code sets fields only in the Parcel constructor, which makes
 * is_remind the one value that changes after an instance is built.
 */
package com.g07072.gamebox.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class NewServerResult implements Parcelable {
	private String id;
	private String gid;
	private String start_time;
	private String content;
	private String sid;
	private String servername;
	private String gamename;
	private String android_url;
	private String gamesize;
	private String apkname;
	private String pic;
	private String gametype;
	private String welfare;
	private String servestop;
	private int    is_remind;

	/**
	 * Kept as a long beside the text start_time and stored last in the parcel layout.
	 */
	private long start_time_stamp;

	public long getStart_time_stamp() {
		return start_time_stamp;
	}

	/**
	 * Reads fourteen strings, one int and one long in the order writeToParcel writes them;
	 * reordering either method alone corrupts every value after the change.
	 */
	protected NewServerResult(Parcel in) {
		id = in.readString();
		gid = in.readString();
		start_time = in.readString();
		content = in.readString();
		sid = in.readString();
		servername = in.readString();
		gamename = in.readString();
		android_url = in.readString();
		gamesize = in.readString();
		apkname = in.readString();
		pic = in.readString();
		gametype = in.readString();
		welfare = in.readString();
		servestop = in.readString();
		is_remind = in.readInt();
		start_time_stamp = in.readLong();
	}

	/**
	 * Calls the protected constructor, which is the only way the shown code creates an instance.
	 */
	public static final Creator<NewServerResult> CREATOR = new Creator<NewServerResult>() {
		@Override
		public NewServerResult createFromParcel(Parcel in) {
			return new NewServerResult(in);
		}

		@Override
		public NewServerResult[] newArray(int size) {
			return new NewServerResult[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are carried, so the bitmask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(gid);
		dest.writeString(start_time);
		dest.writeString(content);
		dest.writeString(sid);
		dest.writeString(servername);
		dest.writeString(gamename);
		dest.writeString(android_url);
		dest.writeString(gamesize);
		dest.writeString(apkname);
		dest.writeString(pic);
		dest.writeString(gametype);
		dest.writeString(welfare);
		dest.writeString(servestop);
		// is_remind goes as an int and start_time_stamp as a long; reading them back with other
		// types would misalign the parcel.
		dest.writeInt(is_remind);
		dest.writeLong(start_time_stamp);
	}

	/**
	 * Only this field can be changed once an instance exists; no other field has a setter.
	 */
	public void setIs_remind(int is_remind) {
		this.is_remind = is_remind;
	}

	public String getId() {
		return id;
	}

	public String getGid() {
		return gid;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getContent() {
		return content;
	}

	public String getSid() {
		return sid;
	}

	public String getServername() {
		return servername;
	}

	public String getGamename() {
		return gamename;
	}

	public String getAndroid_url() {
		return android_url;
	}

	public String getGamesize() {
		return gamesize;
	}

	public String getApkname() {
		return apkname;
	}

	public String getPic() {
		return pic;
	}

	public String getGametype() {
		return gametype;
	}

	public String getWelfare() {
		return welfare;
	}

	public String getServestop() {
		return servestop;
	}

	public int getIs_remind() {
		return is_remind;
	}
}
