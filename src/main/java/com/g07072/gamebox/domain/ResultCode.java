/*
 * Flat holder for server replies: each parse method copies a few string values out of a JSONObject
 * into the public fields, and the four methods differ only in which keys they read and which
 * fields they fill. A missing or null key gives an empty string, except the login code, which
 * falls back to "0". A JSONException is only printed, so fields already assigned keep their new
 * values and the rest keep their old ones.
 */
package com.g07072.gamebox.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCode
{

	public String msg;

	public String orderid;

	public String url;

	public String uid;

	public String username;

	public String password;

	public String code;

	public String data;

	public String nickname;

	public void parseWXJson(JSONObject jsonObject)
	{
		try
		{
			// Fields this method does not assign, such as uid or username, keep whatever an
			// earlier call left.
			code = (jsonObject.isNull("code") ? "" : jsonObject.getString("code"));
			data = (jsonObject.isNull("data") ? "" : jsonObject.getString("data"));
			msg = (jsonObject.isNull("msg") ? "" : jsonObject.getString("msg"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void parseAlipayJson(JSONObject jsonObject)
	{
		try
		{
			// Here msg is read from key b and data from key c.
			code = (jsonObject.isNull("z") ? "" : jsonObject.getString("z"));
			msg = (jsonObject.isNull("b") ? "" : jsonObject.getString("b"));
			data = (jsonObject.isNull("c") ? "" : jsonObject.getString("c"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 获取商城交易数据
	 */
	public void parseGetMallJson(JSONObject jsonObject)
	{
		try
		{
			// Same as parseAlipayJson except that code is read from key a instead of z.
			code = (jsonObject.isNull("a") ? "" : jsonObject.getString("a"));
			msg = (jsonObject.isNull("b") ? "" : jsonObject.getString("b"));
			data = (jsonObject.isNull("c") ? "" : jsonObject.getString("c"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void parseLoginJson(JSONObject jsonObject)
	{
		try
		{
			// Defaults to "0" rather than "", so a reply without this key still yields a code
			// value of "0".
			code = (jsonObject.isNull("z") ? "0" : jsonObject.getString("z"));
			username = (jsonObject.isNull("b") ? "" : jsonObject.getString("b"));
			password = (jsonObject.isNull("c") ? "" : jsonObject.getString("c"));
			msg = (jsonObject.isNull("x") ? "" : jsonObject.getString("x"));
			uid = (jsonObject.isNull("uid") ? "" : jsonObject.getString("uid"));
			nickname = (jsonObject.isNull("r") ? "" : jsonObject.getString("r"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
