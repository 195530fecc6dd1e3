/*
 * Carries the app's network calls along two paths. Most methods build a JSON body and block on
 * doRequest, which encodes it with Encrypt, gzips it and POSTs it through an Apache HttpClient
 * with one retry. unzip then gunzips and decodes the reply, and Gson or ResultCode turn it into a
 * domain object. The sell and avatar uploads instead go asynchronously through the Retrofit proxy
 * in API and report through callbacks. The singleton keeps one static Context for the HttpClient,
 * while user identity comes from Constant's static fields.
 */
package com.g07072.gamebox.network;

import android.content.Context;
import android.text.TextUtils;

import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.CheckPtbResult;
import com.g07072.gamebox.domain.CoinLuck10Result;
import com.g07072.gamebox.domain.CoinLuckResult;
import com.g07072.gamebox.domain.CoinShareResult;
import com.g07072.gamebox.domain.CommentsResult;
import com.g07072.gamebox.domain.GiftCode;
import com.g07072.gamebox.domain.GoldCoinResult;
import com.g07072.gamebox.domain.ResultCode;
import com.g07072.gamebox.domain.TaskFinishResult;
import com.g07072.gamebox.domain.VIPResult;
import com.g07072.gamebox.domain.WriteCommentResult;
import com.g07072.gamebox.domain.YzmResult;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.Encrypt;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.MainHandler;
import com.g07072.gamebox.util.ToastUtil;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDataImpl {
	private static GetDataImpl getdataImpl;
	private static Context ctx;

	/**
	 * Reports a sell submission: success gets the parsed reply, failure gets a message to show.
	 */
	public interface dealSellCallback{
		void success(ABCResult abcResult);
		void failure(String msg);
	}
	public interface  headPortraitLoadCallback{
		void success(String msg);
		void failure(String msg);

	}

	/**
	 * The first context passed is kept for all later calls. A new instance replaces it only while
	 * none exists or the stored context is null, which happens after a null argument.
	 */
	public static GetDataImpl getInstance(Context context) {
		if (getdataImpl == null|| ctx == null) {
			getdataImpl = new GetDataImpl(context);
		}
		return getdataImpl;
	}

    private GetDataImpl(Context context) {
		ctx = context;
	}

    /**
     * Blocks the calling thread. It returns the reply body stream only for status 200 and leaves
     * the caller to read and close it. A null client, or two failed attempts, gives null. When
     * json is null the POST goes out without a body.
     */
    public InputStream doRequest(String url, String json) {
		InputStream inputStream = null;
		HttpClient httpclient = NetworkImpl.getHttpClient(ctx);
		if (httpclient == null) {
			return null;
		}

		HttpResponse httpResponse = null;
		HttpPost httpPost = new HttpPost(url);

		httpPost.setHeader("content-type", "text/html");

        // The body is Encrypt.encode of the JSON, turned into bytes with the platform default
        // charset and then gzipped. unzip reverses the same steps on the reply.
        if (json != null) {
			String baseKey = Encrypt.encode(json);
			byte[] bytes = baseKey.getBytes();
			byte[] bstr = compress(bytes);
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(bstr);
			httpPost.setEntity(byteArrayEntity);
		}
		int count = 0;
		// At most two attempts run. A non-200 status or an IO error uses up one attempt and then
		// waits 3 seconds, even after the second attempt, so a double failure spends about 6
		// seconds asleep before returning null.
		while (count < 2) {
			try {
				httpResponse = httpclient.execute(httpPost);

                int code = httpResponse.getStatusLine().getStatusCode();
                if (code == 200) {
                    inputStream = httpResponse.getEntity().getContent();
                    return inputStream;
				}
			} catch (ClientProtocolException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			} catch (IOException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			}
			count++;
			try {
				Thread.currentThread().sleep(1000 * 3);
			} catch (InterruptedException e) {
				LogUtils.e("网络连接异常");
				e.printStackTrace();
			}
		}
		return null;
	}



	/**
	 * Sends the picture as part personal_image with type image/jpeg to user/avatarExamine, along
	 * with Constant.mId as uid and the fixed type avatar.
	 */
	public void uploadPortrait(File file,headPortraitLoadCallback callback) {
		MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
		RequestBody photo = RequestBody.create(MEDIA_TYPE_PNG, file);
		MultipartBody.Part part = MultipartBody.Part.createFormData("personal_image", file.getName(), photo);
		RequestBody id = RequestBody.create(null, Constant.mId);
		RequestBody type = RequestBody.create(null,"avatar");
		Call<String> call3 = API.Retrofit().uploadImage3Check(id,type, part);

		call3.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				String body = response.body();
				// Retrofit leaves body() null for a non-2xx status, so such replies end here.
				if (body == null) {
					callback.failure("请求失败");
					return;
				}
				try {
					final JSONObject jsonObject = new JSONObject(body);
					final int code = jsonObject.getInt("code");
					final String msg = jsonObject.getString("msg");
					// A parsed reply is handled on the main handler. msg is toasted when
					// non-empty, and success fires only for code 200, so any other code toasts
					// without calling the callback. A reply lacking JSON code and msg is only
					// printed, also with no callback.
					MainHandler.getInstance().post(new Runnable() {
						@Override
						public void run() {
							if (!TextUtils.isEmpty(msg)){
								ToastUtil.toastShort(msg);
							}
							if (code ==200){
								callback.success(msg);
							}
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// failure is called when the transport fails or the reply has no body, and it is
				// not posted to the main handler.
				callback.failure("请求失败");
			}
		});
	}



	/**
	 * Gzips data in memory and returns null on any failure. The helper's close of the gzip stream
	 * also closes baos, which has no effect on a ByteArrayOutputStream, so toByteArray still holds
	 * every byte written.
	 */
	public static byte[] compress(byte[] data) {

        byte[] output = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			compress(bais, baos);
			output = baos.toByteArray();
			baos.flush();
			baos.close();
			bais.close();
		} catch (Exception e) {
			LogUtils.e("网络连接异常");
			e.printStackTrace();
			return null;
		}
		return output;
	}

    /**
     * Copies is into a gzip stream in 1024-byte chunks. finish writes the gzip trailer, and close
     * also closes os.
     */
    public static void compress(InputStream is, OutputStream os) throws Exception {
		GZIPOutputStream gos = new GZIPOutputStream(os);
		int count;
		byte data[] = new byte[1024];
        while ((count = is.read(data, 0, 1024)) != -1) {
			gos.write(data, 0, count);
		}
		gos.finish();
		gos.close();
	}

	/**
	 * Reverses doRequest's encoding: it gunzips the stream, builds a string with the platform
	 * default charset and returns Encrypt.decode of it. A null stream or any IOException gives
	 * null. GZIPInputStream checks the gzip header in its constructor, so a reply that is not gzip
	 * fails before the log line.
	 */
	public static String unzip(InputStream inputStream) {
        if (inputStream == null) {
			return null;
		}
		try {
			GZIPInputStream gzi = new GZIPInputStream(new BufferedInputStream(inputStream));  // 解压缩

            LogUtils.e("文件解压成功");
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
            while ((len = gzi.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
			gzi.close();
			os.close();
			String bstr = new String(os.toByteArray());
			String result = Encrypt.decode(bstr);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * Reads the stream as plain text with the platform default charset, without gunzip or
	 * Encrypt.decode, so it only fits replies sent that way. A null stream or an IOException gives
	 * null.
	 */
	public static String dorequest(InputStream inputStream) {
		try {
            if (inputStream == null) {
				LogUtils.e("没有输入流========");
				return null;

			}
			BufferedInputStream gzi = new BufferedInputStream(inputStream);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
            while ((len = gzi.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
			gzi.close();
			os.close();
			String bstr = new String(os.toByteArray());
			return bstr;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * The parameter is the JSON body, not an address, and it is posted to HttpUrl.search_ptb_url.
	 * Returns data as a string, or "0" when data is missing or JSON null, or null when the request
	 * fails or the reply is not JSON.
	 */
	public String getTTB(String url) {
		InputStream ipt = doRequest(HttpUrl.search_ptb_url, url);
		String returnstr = null;
		try {
			String js = unzip(ipt);
            if (js != null) {
				JSONObject jo = new JSONObject(js);
				if (jo.isNull("data")) {
					returnstr = "0";
                } else {
					returnstr = jo.getString("data");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnstr;
	}
	/**
	 * Returns null when the request fails or the reply is not JSON; otherwise it returns a
	 * ResultCode filled by parseAlipayJson.
	 */
	public ResultCode alipayServer(String price, double yuan,
			String body, String body_detail,
			String notify_url, String order_no) {
		InputStream in = null;
		ResultCode returnstr = null;
		try {
			// body_detail, notify_url and order_no go under x, h and k here but under e, k and l
			// in weChatServer, so the two bodies are not interchangeable.
			JSONObject jo = new JSONObject();
			jo.put("z", price);
			jo.put("b", yuan);
			jo.put("c", body);
			jo.put("x", body_detail);
			jo.put("j", Constant.mAppId);
			jo.put("h", notify_url);
			jo.put("k", order_no);
			in = doRequest(HttpUrl.alipay_url, jo.toString());
			String ins = unzip(in);
            if (ins != null) {
				JSONObject retur = new JSONObject(ins);
				returnstr = new ResultCode();
				returnstr.parseAlipayJson(retur);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnstr;
	}

	public ResultCode weChatServer(String price, double yuan, String body,
			String body_detail, String notify_url, String order_no) {
		InputStream in = null;
		ResultCode returnstr = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("z", price);
			jo.put("b", yuan);
			jo.put("c", body);
			jo.put("e", body_detail);
			jo.put("j", Constant.mAppId);
			jo.put("k", notify_url);
			jo.put("l", order_no);
			in = doRequest(HttpUrl.wxpay_url, jo.toString());
			String ins = unzip(in);
           if (ins != null) {
				JSONObject retur = new JSONObject(ins);
				returnstr = new ResultCode();
				returnstr.parseWXJson(retur);
			}

		} catch (JSONException e) {
			LogUtils.e("微信支付数据jiexi异常");
			e.printStackTrace();
		}
		return returnstr;
	}

   /**
    * The comment methods start from an empty result object, so a failed request returns that
    * object rather than null. This one reads the reply through dorequest, as plain text without
    * gunzip or decode.
    */
   public CommentsResult getSecondCommentUrl(String gid, String commentid) {
		InputStream in = null;
		CommentsResult commentsResult = new CommentsResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("gid", gid);
			jo.put("comments_id", commentid);
			jo.put("uid", Constant.mId);
			jo.put("appid", Constant.mAppId);
			jo.put("username", Constant.mUserName);
			in = doRequest(HttpUrl.get_Segamedetailcomments_url,jo.toString());
			String result = dorequest(in);
           if (result != null) {
				// The round trip through JSONObject rejects a reply that is not a JSON object with
				// JSONException, which leaves the empty result in place.
				JSONObject reJsonObject = new JSONObject(result);
				commentsResult = new Gson().fromJson(reJsonObject.toString(),CommentsResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commentsResult;
	}


	public WriteCommentResult likeCommentUrl(String gid,String commentid){
		InputStream in = null;
		WriteCommentResult writeCommentResult = new WriteCommentResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("gid", gid);
			jo.put("comments_id", commentid);
			jo.put("uid", Constant.mId);
			jo.put("appid", Constant.mAppId);
			jo.put("username", Constant.mUserName);
			in = doRequest(HttpUrl.get_likegamedetailcomments_url,jo.toString());
			String result = unzip(in);
           if (result != null) {
				JSONObject reJsonObject = new JSONObject(result);
				writeCommentResult = new Gson().fromJson(reJsonObject.toString(),WriteCommentResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return writeCommentResult;
	}

   public WriteCommentResult sendCommentUrl(String gid,String pid,String content) {
		InputStream in = null;
		WriteCommentResult writeCommentResult = new WriteCommentResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("gid", gid);
			jo.put("pid", pid);
			jo.put("content", content);
			jo.put("uid", Constant.mId);
			jo.put("appid", Constant.mAppId);
			jo.put("username", Constant.mUserName);
			in = doRequest(HttpUrl.send_gamedetailcomments_url,jo.toString());
			String result = unzip(in);
           if (result != null) {
				JSONObject reJsonObject = new JSONObject(result);
				writeCommentResult = new Gson().fromJson(reJsonObject.toString(),WriteCommentResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return writeCommentResult;
	}
	/**
	 * Uses the uid passed in rather than Constant.mId, and returns an empty ABCResult on failure.
	 */
	public ABCResult putAddressUrl(String uid, String lid,  String realname,String tel,String address) {
		InputStream in = null;
		ABCResult abcResult = new ABCResult();
		try {
			JSONObject jo = new JSONObject();
			jo.put("appid", Constant.mAppId);
			jo.put("uid", uid);
			jo.put("lid", lid);
			jo.put("realname", realname);
			jo.put("tel", tel);
			jo.put("address", address);

			in = doRequest(HttpUrl.put_address__url,jo.toString());
			String result = unzip(in);
            if (result != null) {
				JSONObject reJsonObject = new JSONObject(result);
				abcResult = new Gson().fromJson(reJsonObject.toString(),ABCResult.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return abcResult;
	}

	/**
	 * The coin methods return null when the request fails or the reply is not JSON, and they drop
	 * the JSONException without logging it.
	 */
	public CoinLuckResult getcoindraw(){
		InputStream in = null;
		CoinLuckResult coinLuckResult = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("username", Constant.mUserName);
			jo.put("imei", CommonUtils.getImei());
			in = doRequest(HttpUrl.coin_luck_draw,jo.toString());
			String result = unzip(in);
			if (result != null){
				JSONObject jsonObject = new JSONObject(result);
				Gson gson = new Gson();
				coinLuckResult = gson.fromJson(jsonObject.toString(),CoinLuckResult.class);
			}
		} catch (JSONException e) {
		}
		return coinLuckResult;
	}

	public CoinLuck10Result getcoindraw10(){
		InputStream in = null;
		CoinLuck10Result coinLuck10Result = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("username", Constant.mUserName);
			jo.put("imei", CommonUtils.getImei());
			in = doRequest(HttpUrl.coin_luck_draw10,jo.toString());
			String result = unzip(in);
			if (result != null){
				JSONObject jsonObject = new JSONObject(result);
				Gson gson = new Gson();
				coinLuck10Result = gson.fromJson(jsonObject.toString(),CoinLuck10Result.class);
			}
		} catch (JSONException e) {
		}
		return coinLuck10Result;
	}

	public ABCResult jfExCoin(){
		InputStream in = null;
		ABCResult abcResult = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("username", Constant.mUserName);
			in = doRequest(HttpUrl.jf_ex_coin,jo.toString());
			String result = unzip(in);
			if (result != null){
				JSONObject jsonObject = new JSONObject(result);
				Gson gson = new Gson();
				abcResult = gson.fromJson(jsonObject.toString(),ABCResult.class);
			}
		} catch (JSONException e) {
		}
		return abcResult;
	}

	public ABCResult jfExCoin10(){
		InputStream in = null;
		ABCResult abcResult = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("username", Constant.mUserName);
			in = doRequest(HttpUrl.jf_ex_coin10,jo.toString());
			String result = unzip(in);
			if (result != null){
				JSONObject jsonObject = new JSONObject(result);
				Gson gson = new Gson();
				abcResult = gson.fromJson(jsonObject.toString(),ABCResult.class);
			}
		} catch (JSONException e) {
		}
		return abcResult;
	}

	public CoinShareResult getCoinShare(){
		InputStream in = null;
		CoinShareResult coinShareResult = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("username", Constant.mUserName);
			in = doRequest(HttpUrl.coin_get_share,jo.toString());
			String result = unzip(in);
			if (result != null){
				JSONObject jsonObject = new JSONObject(result);
				Gson gson = new Gson();
				coinShareResult = gson.fromJson(jsonObject.toString(),CoinShareResult.class);
			}
		} catch (JSONException e) {
		}
		return coinShareResult;
	}


	/**
	 * Sends cdk with the user name to get_use_code, and returns null on failure like the coin
	 * methods.
	 */
	public ABCResult UseCoinCode(String cdk) {
		InputStream in = null;
		ABCResult abcResult = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("username", Constant.mUserName);
			jo.put("cdk", cdk);
			in = doRequest(HttpUrl.get_use_code, jo.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				Gson gson = new Gson();
				abcResult = gson.fromJson(jsonObject.toString(), ABCResult.class);
			}
		} catch (JSONException e) {
		}
		return abcResult;
	}

	public ABCResult getSurplus(){
		InputStream in = null;
		ABCResult abcResult = null;
		try {
			JSONObject jo = new JSONObject();
			jo.put("username", Constant.mUserName);
			in = doRequest(HttpUrl.get_surplus_number, jo.toString());
			String result = unzip(in);
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				Gson gson = new Gson();
				abcResult = gson.fromJson(jsonObject.toString(), ABCResult.class);
			}
		} catch (JSONException e) {
		}
		return abcResult;
	}

	/**
	 * Posts the encoded JSON and reads the reply into type; null on any failure, as the coin
	 * methods above.
	 */
	private <T> T post(String url, JSONObject jo, Class<T> type) {
		// A failed request gives null. Unlike the methods above, the reply text goes straight to
		// Gson without a JSONObject round trip, so a reply Gson cannot map onto type throws Gson's
		// unchecked JsonSyntaxException to the caller.
		String result = unzip(doRequest(url, jo.toString()));
		return result == null ? null : new Gson().fromJson(result, type);
	}

	/**
	 * Pairs each even-index key with the value after it: json("uid", "7", "tid", "3") gives
	 * {"uid":"7","tid":"3"}. Keys must be Strings and the count even, or the cast or keyValues[i +
	 * 1] throws. org.json drops a key whose value is null. A JSONException stops the loop and is
	 * printed, and the pairs put so far are returned.
	 */
	private JSONObject json(Object... keyValues) {
		JSONObject jo = new JSONObject();
		try {
			for (int i = 0; i < keyValues.length; i += 2) {
				jo.put((String) keyValues[i], keyValues[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	/**
	 * The reply {a, b, c} read by parseGetMallJson: code "1" with the payment payload in data.
	 */
	private ResultCode mallPay(String url, JSONObject jo) {
		// Null when doRequest or unzip fails or the reply is not JSON; otherwise parseGetMallJson
		// fills the ResultCode.
		String result = unzip(doRequest(url, jo.toString()));
		if (result == null) {
			return null;
		}
		ResultCode resultCode = new ResultCode();
		try {
			resultCode.parseGetMallJson(new JSONObject(result));
		} catch (JSONException e) {
			return null;
		}
		return resultCode;
	}

	/**
	 * Pays the deposit of a material trade listing (id) by Alipay ("zfb") or WeChat ("wx").
	 */
	public ResultCode tradeDeposit(String type, String orderId, String id) {
		return mallPay(HttpUrl.DEAL_TRADE_DEPOSIT, json("uid", Constant.mId, "username", Constant.mUserName,
				"type", type, "orderid", orderId, "id", id, "appid", Constant.mAppId));
	}

	/**
	 * Buys a material trade listing (id); the buyer's WeChat, QQ and phone go to the seller.
	 */
	public ResultCode tradeBuy(String type, String orderId, String id, String wechat, String qq, String mobile) {
		return mallPay(HttpUrl.DEAL_TRADE_BUY, json("uid", Constant.mId, "username", Constant.mUserName,
				"type", type, "orderid", orderId, "id", id, "wechat", wechat, "qq", qq, "mobile", mobile,
				"appid", Constant.mAppId));
	}

	public ResultCode alipayVip(String type, double money, String username, String cpsId, String orderid,
			String appid, String imei, String productname) {
		// alipayVip and wechatVip send the same body and differ only in the URL. Every value comes
		// from the caller, none from Constant.
		return mallPay(HttpUrl.VIP_ALIPAY, json("type", type, "money", money, "username", username, "cpsid", cpsId,
				"orderid", orderid, "appid", appid, "imei", imei, "productname", productname));
	}

	public ResultCode wechatVip(String type, double money, String username, String cpsId, String orderid,
			String appid, String imei, String productname) {
		return mallPay(HttpUrl.VIP_WXPAY, json("type", type, "money", money, "username", username, "cpsid", cpsId,
				"orderid", orderid, "appid", appid, "imei", imei, "productname", productname));
	}

	public VIPResult getCheckIsVip(String uid, String username) {
		return post(HttpUrl.CHECK_VIP, json("uid", uid, "username", username), VIPResult.class);
	}

	public GoldCoinResult getCoinUrl() {
		return post(HttpUrl.GOLD_COIN, json("uid", Constant.mId, "username", Constant.mUserName), GoldCoinResult.class);
	}

	/**
	 * Spends coin gold coins on num units of the game gid.
	 */
	public ABCResult getexchangeCoinUrl(String coin, String num, String gid) {
		return post(HttpUrl.EXCHANGE_COIN, json("uid", Constant.mId, "username", Constant.mUserName,
				"coin", coin, "num", num, "gid", gid, "appid", Constant.mAppId), ABCResult.class);
	}

	public ABCResult getScoreUrl(String uid) {
		return post(HttpUrl.MALL_SCORE, json("uid", uid), ABCResult.class);
	}

	public ABCResult getSignUrl(String uid) {
		return post(HttpUrl.SIGN, json("uid", uid, "imei", CommonUtils.getImei()), ABCResult.class);
	}

	public TaskFinishResult getFinishTask(String tid) {
		return post(HttpUrl.TASK_FINISH, json("uid", Constant.mId, "tid", tid), TaskFinishResult.class);
	}

	public CheckPtbResult getptbGold(String username) {
		return post(HttpUrl.get_getptb_url, json("username", username), CheckPtbResult.class);
	}

	/**
	 * Claims the gift id for the user; c.code is the gift code.
	 */
	public GiftCode getCodeUrl(String id, String uid) {
		return post(HttpUrl.getCode, json("appid", Constant.mAppId, "cid", id, "uid", uid), GiftCode.class);
	}

	public YzmResult getChangeNameUrl(String uid, String name) {
		return post(HttpUrl.get_changename_url, json("uid", uid, "username", name), YzmResult.class);
	}

	/**
	 * Puts a sub-account up for sale (transaction/submit) with its screenshots; yzm is the code
	 * sent by requestDealsellYZM. The reply is read as {a, b}: a above 0 on success.
	 */
	public void dealSell(String gid, String xiaohaoId, String uid, String deviceType, String prices, String gathering,
			String title, String describe, String secondaryCode, String server, String yzm, File[] photos,
			dealSellCallback callback) {
		// The literal "an" fills the type part. Arguments follow the order API.dealSell declares,
		// and since all are Strings a swapped pair would still compile, so keep this call in step
		// with the interface.
		enqueueSell(API.Retrofit().dealSell(gid, xiaohaoId, uid, deviceType, prices, gathering, title, describe,
				secondaryCode, server, "an", yzm, photoParts(photos)), callback);
	}

	public void dealSellModify(String gid, String xiaohaoId, String uid, String deviceType, String prices, String gathering,
			String title, String describe, String secondaryCode, String server, String yzm, String id, File[] photos,
			dealSellCallback callback) {
		// yzm and then id come before the photos, matching API.dealSellModify.
		enqueueSell(API.Retrofit().dealSellModify(gid, xiaohaoId, uid, deviceType, prices, gathering, title, describe,
				secondaryCode, server, "an", yzm, id, photoParts(photos)), callback);
	}

	/**
	 * Puts a material up for sale (shopping/submit); on success d is the listing to pay the
	 * deposit for.
	 */
	public void tradeSell(String gid, String xiaohaoId, String uid, String deviceType, String prices, String gathering,
			String title, String describe, String secondaryCode, String server, String yzm, File[] photos,
			String wechat, String qq, String mobile, String password, dealSellCallback callback) {
		// Here photos come before the contact fields in this method's parameters, but in the call
		// the contact fields and password go before the photo parts.
		enqueueSell(API.Retrofit().tradeSell(gid, xiaohaoId, uid, deviceType, prices, gathering, title, describe,
				secondaryCode, server, "an", yzm, wechat, qq, mobile, password, photoParts(photos)), callback);
	}

	public void tradeSellModify(String gid, String xiaohaoId, String uid, String deviceType, String prices, String gathering,
			String title, String describe, String secondaryCode, String server, String yzm, File[] photos,
			String wechat, String qq, String mobile, String password, String id, dealSellCallback callback) {
		// id follows password, as in API.tradeSellModify.
		enqueueSell(API.Retrofit().tradeSellModify(gid, xiaohaoId, uid, deviceType, prices, gathering, title, describe,
				secondaryCode, server, "an", yzm, wechat, qq, mobile, password, id, photoParts(photos)), callback);
	}

	/**
	 * Names the parts file0, file1 and so on in array order, each as image/jpeg under the file's
	 * own name: {a.jpg, b.jpg} gives file0=a.jpg and file1=b.jpg. An empty array sends no photo
	 * parts, and a null array throws NullPointerException.
	 */
	private static MultipartBody.Part[] photoParts(File[] photos) {
		MultipartBody.Part[] parts = new MultipartBody.Part[photos.length];
		for (int i = 0; i < photos.length; i++) {
			parts[i] = MultipartBody.Part.createFormData("file" + i, photos[i].getName(),
					RequestBody.create(MediaType.parse("image/jpeg"), photos[i]));
		}
		return parts;
	}

	/**
	 * Both callbacks run on the main thread.
	 */
	private static void enqueueSell(Call<String> call, final dealSellCallback callback) {
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// Retrofit leaves body() null for a non-2xx status, which becomes the failure
				// "提交失败". Otherwise Gson parses the body before the post. Transport errors reach
				// onFailure with a different message, so the two texts tell a refused reply apart
				// from a failed connection.
				final ABCResult result = response.body() == null ? null : new Gson().fromJson(response.body(), ABCResult.class);
				MainHandler.getInstance().post(() -> {
					if (result == null) {
						callback.failure("提交失败");
					} else {
						callback.success(result);
					}
				});
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				MainHandler.getInstance().post(() -> callback.failure("请求失败"));
			}
		});
	}
}
