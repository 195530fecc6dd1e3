/*
 * Declares the multipart upload and sell endpoints and builds one shared Retrofit proxy for them.
 * Callers get the proxy from Retrofit(), which creates it on first use from the base URL
 * HttpUrl.getMode() returns and the shared OkHttpClient, then returns that same instance. Every
 * endpoint answers as a raw String through the scalars converter, so callers parse the replies
 * themselves.
 */
package com.g07072.gamebox.network;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public class API {
	private static RetrofitAPI retrofitAPI;
	/**
	 * One OkHttpClient backs the proxy, with connect, read and write timeouts of 10000 seconds
	 * each.
	 */
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(10000, TimeUnit.SECONDS)
			.readTimeout(10000,TimeUnit.SECONDS)
			.writeTimeout(10000,TimeUnit.SECONDS)
			.build();
	/**
	 * The base URL is read only when the proxy is first built, so a later change to what
	 * HttpUrl.getMode() returns does not reach the cached proxy.
	 */
	public static RetrofitAPI Retrofit(){
		if (retrofitAPI == null){
			Retrofit retrofit = new Retrofit.Builder()
				    .baseUrl(HttpUrl.getMode())
				    .addConverterFactory(ScalarsConverterFactory.create())
				    .client(client)
				    .build();
			retrofitAPI =retrofit.create(RetrofitAPI.class);
		}
		return retrofitAPI;
	}

	public interface RetrofitAPI {//接口放在这里

		@Multipart
		@POST("file/uploadavart")
		Call<String> uploadImage3(
									@Part("uid") RequestBody itemId, @Part MultipartBody.Part file
		);

		@Multipart
		@POST("user/avatarExamine")
		Call<String> uploadImage3Check(
				@Part("uid") RequestBody itemId, @Part("type") RequestBody realm_name,
				@Part MultipartBody.Part file
		);

		/**
		 * Each map key becomes a part name, so the caller picks the names. It posts to the same
		 * path as uploadImage.
		 */
		@Multipart
		@POST("Fileupload/uploadfiles")
		Call<String> uploadFiles(
				@PartMap() Map<String, RequestBody> maps
		);

		@Multipart
		@POST("Fileupload/uploadfiles")
		Call<String> uploadImage(
				@Part MultipartBody.Part file
		);

		/**
		 * The two uploadFile overloads differ only in taking an array or a single part, and they
		 * post to different paths.
		 */
		@Multipart
		@POST("GoldBox/transaction/submit")
		Call<String> uploadFile(
				@Part MultipartBody.Part[] file
		);

		@Multipart
		@POST ("Upload/index")
		Call<String> uploadFile(
				@Part MultipartBody.Part file
		);


		@Multipart
		@POST ("shopping/submit")
		Call<String> tradeSell(
				@Part("gid") String gid,
				@Part("xiaohao_id") String xiaohao_id,
				@Part("uid") String uid,
				@Part("deviceType") String deviceType,
				@Part("prices") String prices,
				@Part("gathering") String gathering,
				@Part("title") String title,
				@Part("describe") String describe,
				@Part("secondary_code") String secondary_code,
				@Part("server") String server,
				@Part("type") String type,
				@Part("yzm") String yzm,
				@Part("wechat") String wechat,
				@Part("qq") String qq,
				@Part("mobile") String mobile,
				@Part("password") String password,
				@Part MultipartBody.Part[] file
		);

		/**
		 * Same path and fields as tradeSell, with an extra id part just before the photo parts.
		 */
		@Multipart
		@POST ("shopping/submit")
		Call<String> tradeSellModify(
				@Part("gid") String gid,
				@Part("xiaohao_id") String xiaohao_id,
				@Part("uid") String uid,
				@Part("deviceType") String deviceType,
				@Part("prices") String prices,
				@Part("gathering") String gathering,
				@Part("title") String title,
				@Part("describe") String describe,
				@Part("secondary_code") String secondary_code,
				@Part("server") String server,
				@Part("type") String type,
				@Part("yzm") String yzm,
				@Part("wechat") String wechat,
				@Part("qq") String qq,
				@Part("mobile") String mobile,
				@Part("password") String password,
				@Part("id") String id,
				@Part MultipartBody.Part[] file
		);

		/**
		 * Same path and fields as dealSell, plus an id part before the photos. Unlike the
		 * shopping/submit pair, it sends no contact fields and no password.
		 */
		@Multipart
		@POST ("transaction/submit")
		Call<String> dealSellModify(
				@Part("gid") String gid,
				@Part("xiaohao_id") String xiaohao_id,
				@Part("uid") String uid,
				@Part("deviceType") String deviceType,
				@Part("prices") String prices,
				@Part("gathering") String gathering,
				@Part("title") String title,
				@Part("describe") String describe,
				@Part("secondary_code") String secondary_code,
				@Part("server") String server,
				@Part("type") String type,
				@Part("yzm") String yzm,
				@Part("id") String id,
				@Part MultipartBody.Part[] file
		);

		@Multipart
		@POST ("transaction/submit")
		Call<String> dealSell(
				@Part("gid") String gid,
				@Part("xiaohao_id") String xiaohao_id,
				@Part("uid") String uid,
				@Part("deviceType") String deviceType,
				@Part("prices") String prices,
				@Part("gathering") String gathering,
				@Part("title") String title,
				@Part("describe") String describe,
				@Part("secondary_code") String secondary_code,
				@Part("server") String server,
				@Part("type") String type,
				@Part("yzm") String yzm,
				@Part MultipartBody.Part[] file
		);
	}
}
