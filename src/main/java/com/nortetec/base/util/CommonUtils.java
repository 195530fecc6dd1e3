/*
 * Holds process-wide playback and logging settings in static fields with plain getters and
 * setters, and offers helpers for file cleanup, random strings, int and byte conversion, screen
 * brightness, the camera permission, stored encode levels and small JSON messages. All state is
 * static and shared by every caller, with no synchronization. The storage-path and preference
 * helpers read the public sApplication field, so it must be assigned before they are called; until
 * then they return null or -1, or do nothing.
 */
package com.nortetec.base.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.nortetec.base.SWDataSourceListener;

import java.io.File;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

	// 解码器类型
	public static final int VIDEO_DECODE_TYPE_H264 = 2;
	public static final int VIDEO_DECODE_TYPE_H265 = 10;

	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, a value of the kind
	 * removeTimeoutFile takes as its timeout.
	 */
	public static final long LOG_TIME_OUT = 24 * 60 * 60 * 1000;
	
	public static final String SHARED_SDK_PARAMS = "com.nortetec.play.SharedSdkParams";

	/**
	 * 清晰度档次
	 */
	public static final String KEY_ENCODE_TYPE = "keyEncodeType";
	/**
	 * 自适应清晰度档次
	 */
	public static final String KEY_AUTO_ENCODE_TYPE = "autoEncodeType";
	/**
	 * 自适应清晰度请求清晰度档次请求时间
	 */
	public static final String KEY_REQUEST_ENCODE_TYPE_TIME = "keyRequestEncodeTypeTime";

	private static int h265StreamMode = 1;
	private static boolean sAllowDefaultVideoLevels = true;
	private static int sProtocolMode;
	private static boolean sSaveWebrtcStatics;
	private static boolean sCloseWebRtcLog;
	private static String sLogPath;
	private static boolean sReplaceUdpInfo = true;
	private static boolean sForcePortrait = false;
	private static String sUuid;
	/**
	 * Must be set by the host before getExternalStorageFilePath, getEncodeType or saveEncodeType
	 * can do any work.
	 */
	public static Application sApplication;
	public static int sTestSkipStreamMode;
	
	public static String getLogPath() {
		return sLogPath;
	}

	public static void setLogPath(String logPath) {
		sLogPath = logPath;
	}
	
	public static int getH265StreamMode() {
		return h265StreamMode;
	}

	public static void setH265StreamMode(int mode) {
		h265StreamMode = mode;
	}

	public static boolean isAllowDefaultVideoLevels() {
		return sAllowDefaultVideoLevels;
	}

	public static void setAllowDefaultVideoLevels(boolean allow) {
		sAllowDefaultVideoLevels = allow;
	}

	public static int getProtocolMode() {
		return sProtocolMode;
	}

	public static void setProtocolMode(int ProtocolMode) {
		sProtocolMode = ProtocolMode;
	}

	public static boolean issSaveWebrtcStatics() {
		return sSaveWebrtcStatics;
	}

	public static void setsSaveWebrtcStatics(boolean issSaveWebrtcStatics) {
		sSaveWebrtcStatics = issSaveWebrtcStatics;
	}

	public static boolean issCloseWebRtcLog() {
		return sCloseWebRtcLog;
	}

	public static void setsCloseWebRtcLog(boolean issCloseWebRtcLog) {
		sCloseWebRtcLog = issCloseWebRtcLog;
	}

	public static boolean isReplaceUdpInfo() {
		return sReplaceUdpInfo;
	}

	public static void setReplaceUdpInfo(boolean replace) {
		sReplaceUdpInfo = replace;
	}

	public static void setForcePortrait(boolean forcePortrait) {
		sForcePortrait = forcePortrait;
	}
	
	public static boolean getForcePortrait() {
		return sForcePortrait;
	}
	
	/**
	 * Returns null when sApplication is unset; otherwise the result always ends with a slash, so
	 * callers can append a file name directly.
	 */
	public static String getExternalStorageFilePath() {
		String path = null;
		if (null != sApplication) {
			try {
				// getExternalFilesDir can return null, and the resulting exception is swallowed so
				// that the fixed sdcard path below is used instead.
				path = sApplication.getExternalFilesDir(null).getPath();
			} catch (Exception e) {
			}
			if (null == path && null != sApplication) {
				path = "/sdcard/Android/data/" + sApplication.getPackageName() + "/files/";
			}
			
			if (null != path && !path.endsWith("/")) {
				path += "/";
			}
		}
		return path;
	}
	
	/**
	 * Deletes only the direct children of filePath whose last-modified time is at least timeout ms
	 * old; it does nothing for an empty path or a timeout of zero or less.
	 */
	public static void removeTimeoutFile(String filePath, long timeout) {
		if (!TextUtils.isEmpty(filePath) && timeout > 0) {
			try {
				File dir = new File(filePath);
				if (dir.isDirectory()) {
					File[] files = dir.listFiles();
					long currentTime = System.currentTimeMillis();
					for (int i = 0; i < files.length; i++) {
						File file = files[i];
						if (null != file && file.exists()) {
							// For example, with a timeout of 86,400,000, a file modified 25 hours
							// ago is deleted and one modified 23 hours ago is kept.
							if (currentTime - file.lastModified() >= timeout) {
								file.delete();
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 生成大小写加数字
	 */
	public static String getRandomString(int length) { //length表示生成字符串的长度
	    String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	    Random random = new Random();
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < length; i++) {
	        // Each character is drawn independently from base at an index between 0 and 60
	        // inclusive.
	        int number = random.nextInt(61);
	        sb.append(base.charAt(number));
	    }
	    return sb.toString();
	}
	
	/**
	 * int整数转换为4字节的byte数组<每字节反序>
	 */
	public static byte[] int2BytesA(int i) {
		byte[] targets = new byte[4];
		for (int j = 4; j > 0; j--) {
			int offset = 4 - j;
			targets[j - 1] = (byte) (i >> (offset * 8) & 0xFF);
		}
		return targets;
	}

	/**
	 * int整数转换为4字节的byte数组<每字节正序>
	 */
	public static byte[] int2BytesB(int i) {
		byte[] targets = new byte[4];
		for(int j = 0; j < 4; j++) {
			targets[j] = (byte) (i >> (j * 8) & 0xFF);
			//记住整数的四个字节从高到低的顺序是3, 2, 1, 0
		}
		return targets;
	}
	
	/**
	 * byte数组(字节反序方式)转换为int整数
	 */
	public static int bytes2IntLE(byte[] bytes) {
		// Only the first four bytes are read; an array shorter than four gives -1.
		if (bytes.length < 4) {
			return -1;
		}
		// Each byte is masked before it is ORed, so a negative byte does not sign-extend into the
		// higher bits.
		int num = bytes[0] & 0xFF;
		num |= ((bytes[1] << 8) & 0xFF00);
		num |= ((bytes[2] << 16) & 0xFF0000);
		num |= ((bytes[3] << 24) & 0xFF000000);
		return num;
	}
	
	/**
	 * byte数组(字节顺序方式)转换为int整数
	 */
	public static int bytes2IntBE(byte[] b) {
		if (b.length < 4) {
			return -1;
		}
		int num = (b[0] & 0xFF) << 24;
		num |= (b[1] & 0xFF) << 16;
		num |= (b[2] & 0xFF) << 8;
		num |= b[3] &0xFF;
		return num;
	}
	
	/**
	 * 获取当前屏幕亮度
	 */
	public static float getScreenBrightness(Context context) {
		if (null != context) {
			// Reads the system-wide brightness setting and falls back to 125 when it is absent; a
			// null context gives -1.
			return Settings.System.getFloat(context.getContentResolver(), "screen_brightness", 125);  
		}
		return -1;
	}

	/**
	 * 设置屏幕亮度
	 * @param brightness 屏幕亮度[0.0 - 1.0]
	 */
	public static void setAppScreenBrightness(final Context context, final float brightness) {
		// Window attributes must be changed on the UI thread, so the change is posted there; a
		// context that is not an Activity is ignored.
		if (null != context && context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Window window= ((Activity)context).getWindow();
						setAppScreenBrightness(window, brightness);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			});
		}
	}
	
	public static void setAppScreenBrightness(Window window, float brightness) {
		if (null != window) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				// Changes the brightness of this window only, not the system setting read by
				// getScreenBrightness.
				lp.screenBrightness = brightness;
				window.setAttributes(lp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 相机权限申请
	 */
	public static void requestPermission(Activity activity, int requestCode) {
		// Runtime permissions exist only from API 23, and earlier versions skip the request; the
		// result arrives later in the activity's onRequestPermissionsResult under requestCode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        //版本判断。当手机系统不小于 23 时，才有必要去判断权限是否获取
			if (null != activity 
					&& activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(activity, "申请权限", Toast.LENGTH_SHORT).show();
				activity.requestPermissions(new String[] {Manifest.permission.CAMERA,}, requestCode);
			}
	    }
	}
	
	/**
	 * 获取清晰度档位
	 * @param encodeType 清晰度档位关键字
	 * @return 清晰度档位
	 */
	public static int getEncodeType(String shareName, String encodeType) {
		int type = -1;
		if (null != sApplication && !TextUtils.isEmpty(encodeType)) {
			SharedPreferences share = sApplication.getSharedPreferences(shareName, Context.MODE_PRIVATE);
			// Returns -1 when the key has never been saved, the key is empty or sApplication is
			// unset.
			type = share.getInt(encodeType, -1);
		}
		return type;
	}

	/**
	 * 保存清晰度档位
	 * @param encodeType 清晰度档位关键字
	 * @param type 清晰度档位
	 */
	public static void saveEncodeType(String shareName, String encodeType, int type) {
		// Only positive levels are stored, so zero or a negative type leaves the previous value
		// unchanged; commit writes synchronously.
		if (null != sApplication && !TextUtils.isEmpty(encodeType) && type > 0) {
			SharedPreferences share = sApplication.getSharedPreferences(shareName, Context.MODE_PRIVATE);
			Editor edit = share.edit();
			edit.putInt(encodeType, type);
			edit.commit();
		}
	}
	
	/**
	 * 获取UUID
	 * @return uuid
	 */
	public static String getUUID() {
		return sUuid;
	}
	
	/**
	 * With fullPath true the string is stored as-is; otherwise it is parsed as JSON and only its
	 * "uuid" field is kept, and malformed JSON or a missing field leaves the previous value.
	 */
	public static void setUUID(String uuid, boolean fullPath) {
		if (fullPath) {
			sUuid = uuid;
		} else {
			if (!TextUtils.isEmpty(uuid)) {
				try {
					JSONObject json = new JSONObject(uuid);
					String key = "uuid";
					if (json.has(key)) {
						sUuid = json.getString(key);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the "content" field of a JSON string, or null for empty input, malformed JSON or a
	 * missing field.
	 */
	public static String parseClipper(String cliper) {
		String text = null;
		if (!TextUtils.isEmpty(cliper)) {
			try {
				JSONObject json = new JSONObject(cliper);
				String key = "content";
				if (json.has(key)) {
					text = json.getString(key);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return text;
	}

	public static void handleCloudPhoneEvent(SWDataSourceListener dataSourceListener, String cloudPhoneEvent) {
		if (null != dataSourceListener && !TextUtils.isEmpty(cloudPhoneEvent)) {
			try {
				JSONObject json = new JSONObject(cloudPhoneEvent);
				String key = "opData";
				// The event may be wrapped in an "opData" object or sent flat, and both shapes are
				// read the same way after this step.
				if (json.has(key)) {
					json = json.getJSONObject(key);
				}
				if (null != json) {
					key = "evType";
					if (json.has(key)) {
						String type = json.getString(key);
						// Only "phoneCall" with a non-empty phoneNumber reaches the listener;
						// every other evType is ignored.
						switch (type) {
						case "phoneCall":
							key = "phoneNumber";
							if (json.has(key)) {
								String phoneNumber = json.getString(key);
								if (!TextUtils.isEmpty(phoneNumber)) {
									dataSourceListener.onTelphoneCall(phoneNumber);
								}
							}
							break;
						default:
							break;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
