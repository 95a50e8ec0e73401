/*
 * Implements the calls behind PublicFcmSDK: reporting login and logout, submitting real-name data,
 * opening the certification screen and fetching user info. Each request's reply or error is turned
 * into a PublicFcmSDKListener callback. init must run first, because it stores the server URL,
 * key, activity and listener on the singleton and builds the three endpoint URLs. A JSON reply
 * counts as success only when its "code" is 200. Any other code, a parse error or a network error
 * reaches the listener as failure with a message.
 */
package com.sybevio.fcm.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公众防沉迷SDK
 */
public class PublicFcmSDKInner
{
	/**
	 * When this is null, the request methods skip their callbacks, and getUserInfo logs that the
	 * listener is missing.
	 */
	private PublicFcmSDK.PublicFcmSDKListener mPublicFcmSDKListener;
	private String mServerUrl = "";
	private String mKey = "";
	private String mGameSimpleName;
	/**
	 * The activity passed to init. getEquipmentID uses it for the content resolver and the
	 * preferences, so it needs init to have run.
	 */
	private Activity mContext;

	/**
	 * These are static but assigned only in init, so every request method depends on init having
	 * run.
	 */
	private static String getUserInfoUrl;
	private static String updateUserInfoUrl;
	private static String setUserInfoUrl;

	private static final PublicFcmSDKInner instance = new PublicFcmSDKInner();

	public static PublicFcmSDKInner getInstance()
	{
		return instance;
	}

	public PublicFcmSDK.PublicFcmSDKListener getPublicFcmSDKListener()
	{
		return mPublicFcmSDKListener;
	}


	public void init(Activity activity, String serverUrl, String gameSimpleName, String key, PublicFcmSDK.PublicFcmSDKListener publicFcmSDKListener)
	{
		mContext = activity;
		mServerUrl = serverUrl;
		mKey = key;
		mGameSimpleName = gameSimpleName;
		mPublicFcmSDKListener = publicFcmSDKListener;
		// Ends with "oid=" so getUserInfo can append the open ID and key directly. With server S
		// and short name g, the result is S/api/v2/g/cid?oid=.
		getUserInfoUrl = serverUrl + "/api/v2/"+mGameSimpleName +"/cid?oid=";
		updateUserInfoUrl = serverUrl + "/api/v2/"+mGameSimpleName +"/update";
		// Same path as the lookup URL but without the query string, and it is used for the POST
		// that submits name and ID number.
		setUserInfoUrl = serverUrl + "/api/v2/"+mGameSimpleName +"/cid";
	}

	public void updateUserData(Activity context, final String openId, final String type)
	{
		HashMap<String, String> mapData = new HashMap<String, String>();
		mapData.put("oid", openId);
		mapData.put("type", type);
		mapData.put("key", mKey);
		// "di" carries the device identifier from getEquipmentID. setUserCertification does not
		// send this field.
		mapData.put("di",getEquipmentID());
		Log.e("PoolPublicFcmSDK", "上报地址:" + updateUserInfoUrl);
		// Logs only the field names, so values such as the key and open ID stay out of the log.
		Log.e("PoolPublicFcmSDK", "本次上报信息:" + mapData.keySet());
		PublicFcmSDKNetworkUtils.httpPostRequestAsync(updateUserInfoUrl, mapData, new PublicFcmSDKNetworkUtils.HttpCallbackListener()
		{
			@Override
			public void onFinish(String response)
			{
				Log.e("PoolPublicFcmSDK", "上报用户信息结果:" + response);
				if (null != mPublicFcmSDKListener)
				{
					boolean reqSuccess = false;
					String msg;
					try
					{
						// If the reply is not JSON or lacks "code" or "msg", the JSONException
						// message becomes msg and reqSuccess stays false.
						JSONObject jsonObject = new JSONObject(response);
						int code = jsonObject.getInt("code");
						msg = jsonObject.getString("msg");
						if (code == 200)
						{
							reqSuccess = true;
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						msg = e.getMessage();
					}
					// type is echoed back so the listener can tell a login reply from a logout
					// reply.
					mPublicFcmSDKListener.onUserDataUpdate(type,reqSuccess,msg);
				}
			}

			@Override
			public void onError(String e)
			{
				if (null != mPublicFcmSDKListener)
				{
					mPublicFcmSDKListener.onUserDataUpdate(type,false,e);
				}
			}
		});
	}

	public	void setUserCertification(Activity context, final String openId, final String userName,final String certId)
	{
		HashMap<String, String> mapData = new HashMap<String, String>();
		mapData.put("oid", openId);
		mapData.put("name", userName);
		mapData.put("num", certId);
		mapData.put("key", mKey);
		Log.e("PoolPublicFcmSDK", "设置用户实名认证地址:" + setUserInfoUrl);
		Log.e("PoolPublicFcmSDK", "本次设置用户信息:" + mapData.keySet());
		PublicFcmSDKNetworkUtils.httpPostRequestAsync(setUserInfoUrl, mapData, new PublicFcmSDKNetworkUtils.HttpCallbackListener()
		{
			@Override
			public void onFinish(String response)
			{
				Log.e("PoolPublicFcmSDK", "设置用户实名信息结果:" + response);
				if (null != mPublicFcmSDKListener)
				{
					boolean reqSuccess = false;
					String msg;
					try
					{
						JSONObject jsonObject = new JSONObject(response);
						int code = jsonObject.getInt("code");
						msg = jsonObject.getString("msg");
						if (code == 200)
						{
							reqSuccess = true;
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						msg = e.getMessage();
					}
					mPublicFcmSDKListener.onUserCertificationResult(reqSuccess,msg);
				}
			}

			@Override
			public void onError(String e)
			{
				if (null != mPublicFcmSDKListener)
				{
					mPublicFcmSDKListener.onUserCertificationResult(false,e);
				}
			}
		});
	}

	public	void openUserCertificationView(Activity context, final String openId, boolean isCanClose)
	{
			// A null or finishing activity cannot start another activity, so the failure goes to
			// the listener instead.
			if (context == null || context.isFinishing()) {
				Log.e("PoolPublicFcmSDK","game activity is null or finish");
				if (null != mPublicFcmSDKListener)
				{
					mPublicFcmSDKListener.onUserCertificationViewResult(false,"game activity is null or finish");
				}
				return;
			}
			// The certification screen receives the server URL, open ID, key and close flag as
			// intent extras rather than reading this singleton.
			Intent intent = new Intent(context, PublicFcmSDKUserCertificationView.class);
			intent.putExtra(PublicFcmSDKUserCertificationView.SERVER_URL,mServerUrl);
			intent.putExtra(PublicFcmSDKUserCertificationView.OPENID,openId);
			intent.putExtra(PublicFcmSDKUserCertificationView.KEY,mKey);
			intent.putExtra(PublicFcmSDKUserCertificationView.IS_CAN_CLOSE,isCanClose);
			context.startActivity(intent);

	}


	/**
	 * 获取用户信息
	 *
	 * @param context 游戏Activity
	 * @param openId  接入方唯一ID
	 */
	public	void getUserInfo(Activity context, final String openId)
	{
		// The key travels in the query string. The log line below prints only the base URL and
		// open ID.
		final String url = getUserInfoUrl + openId +"&key="+mKey;
		Log.e("PoolPublicFcmSDK", "获取用户信息:" + getUserInfoUrl + openId);
		PublicFcmSDKNetworkUtils.httpGetRequestAsync(url, new PublicFcmSDKNetworkUtils.HttpCallbackListener()
		{
			@Override
			public void onFinish(String response)
			{
				Log.e("PoolPublicFcmSDK", "获取用户信息结果:" + response);
				try
				{
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.getInt("code");
					String msg = jsonObject.getString("msg");
					if (code == 200)
					{
						// Only the birthday ("ymd") is passed to the listener. The "online" and
						// "amount" values are just logged.
						final JSONObject object = jsonObject.getJSONObject("data");
						int userTotalGameTime = object.getInt("online");
						int userTotalPay = object.getInt("amount");
						String birthday = object.getString("ymd");
						Log.e("PoolPublicFcmSDK", "userTotalGameTime:" + userTotalGameTime);
						Log.e("PoolPublicFcmSDK", "userTotalPay:" + userTotalPay);
						Log.e("PoolPublicFcmSDK", "birthday:" + birthday);
						if (null != mPublicFcmSDKListener)
						{
							mPublicFcmSDKListener.onUserInfo(true,birthday,msg);
						}else {
							Log.e("PoolPublicFcmSDK", "PublicFcmSDKListener callback is null");
						}
					}else{
						if (null != mPublicFcmSDKListener)
						{
							mPublicFcmSDKListener.onUserInfo(false,"",msg);
						}else {
							Log.e("PoolPublicFcmSDK", "PublicFcmSDKListener callback is null");
						}
					}

				}
				catch (Exception e)
				{
					// The catch covers malformed JSON and missing "code", "msg" or "data" fields
					// alike, reporting failure with the exception text.
					if (null != mPublicFcmSDKListener)
					{
						mPublicFcmSDKListener.onUserInfo(false,"","回调解析错误！"+e.toString());
					}else {
						Log.e("PoolPublicFcmSDK", "PublicFcmSDKListener callback is null");
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(String e)
			{
				if (null != mPublicFcmSDKListener)
				{
					mPublicFcmSDKListener.onUserInfo(false,"","获取用户信息请求错误错误！"+e);
				}else {
					Log.e("PoolPublicFcmSDK", "PublicFcmSDKListener callback is null");
					Log.e("PoolPublicFcmSDK", "获取用户信息请求错误错误！"+e);
				}
			}
		});
	}

	/**
	 * Resolves an ID in this order: ANDROID_ID; otherwise a value saved in the "equipmentID"
	 * preferences; otherwise a new MD5 of the current time, which is saved so later calls return
	 * the same value. Any exception from the first lookup is swallowed and falls through to the
	 * preferences.
	 */
	private String getEquipmentID()
	{

		String equipmentID = "";
		try
		{
			equipmentID = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		catch (Exception e)
		{

		}
		if (TextUtils.isEmpty(equipmentID))
		{
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("equipmentID", Context.MODE_PRIVATE);
			equipmentID = sharedPreferences.getString("equipmentID", "");
			if (TextUtils.isEmpty(equipmentID))
			{
				// The digest of the millisecond timestamp gives 32 lowercase hex characters.
				equipmentID = getMD5Hex("" + System.currentTimeMillis());
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("equipmentID", equipmentID);
				// commit writes synchronously, so the stored ID is on disk before it is returned.
				editor.commit();
			}

		}

		return equipmentID;
	}

	/**
	 * md5加密
	 * @param str
	 * @return
	 */
	private String getMD5Hex(String str)
	{
		MessageDigest messageDigest = null;
		try
		{
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			// The digest covers the string's UTF-8 bytes.
			messageDigest.update(str.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		byte[] byteArray = messageDigest.digest();

		return getBase16String(byteArray);
	}

	/**
	 * 十六进制
	 * @param byteArray
	 * @return
	 */
	private String getBase16String(byte[] byteArray)
	{
		// Each byte is masked with 0xFF to 0–255 and written as two lowercase hex digits. For
		// example, 0x0A gives "a", padded to "0a", and byte -1 becomes 255, giving "ff". A 16-byte
		// MD5 yields 32 characters.
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++)
		{
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
			{
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			}
			else
			{
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}
}
