package com.g07072.gamebox.myinterface;

import android.content.Context;

import org.json.JSONObject;

/**
 * Implementers build the outgoing JSON from a Context and parse the JSON that comes back.
 */
public interface JsonParseInterface {

	/**
	 * 获取客户端数据文件，并封装为Json对象，子类实现
	 *
	 * @return 封装后主要数据的Json对象
	 */
	JSONObject buildJson(Context para);
	/**
	 * 解析服务端返回的Json对象，子类实现
	 * @param para 服务器上数据文件的Json对象
	 */
	void parseJson(JSONObject para);
	
	String getShotName();
}
