package com.sybevio.fcm.sdk;

import android.app.Activity;

/**
 * 公众防沉迷SDK
 */
public class PublicFcmSDK
{
	/**
	 * Facade instance; every call delegates to the PublicFcmSDKInner singleton.
	 */
	private static final PublicFcmSDK instance = new PublicFcmSDK();

	/**用户信息上报类型*/
	public static class FcmSDKUserType
	{
		/**用户登录*/
		public static String LOGIN = "login";
		/**用户退出*/
		public static String LOGOUT = "logout";
	}

	/**
	 * init must run before the other calls, because the request URLs, key and listener are set
	 * there.
	 */
	public static PublicFcmSDK getInstance()
	{
		return instance;
	}

	/**
	 * Every request outcome arrives only through these callbacks; the methods themselves return
	 * nothing.
	 */
	public interface PublicFcmSDKListener
	{
		/**
		 * 获取用户信息结果回调
		 *
		 * @param isSuccess 请求是否成功
		 * @param birthDay 出生日期
		 * @param msg 请求信息
		 */
		void onUserInfo(boolean isSuccess, String birthDay, String msg);

		/**
		 * 上报用户信息结果回调
		 *
		 * @param type {@link PublicFcmSDK.FcmSDKUserType}
		 * @param isSuccess 请求是否成功
		 * @param msg 请求信息
		 */
		void onUserDataUpdate(String type, boolean isSuccess, String msg);

		/**
		 * 实名信息录入结果回调
		 *
		 * @param isSuccess 请求是否成功
		 * @param msg 请求信息
		 */
		void onUserCertificationResult(boolean isSuccess, String msg);

		/**
		 * 实名信息界面关闭或异常信息回调
		 *
		 * @param isSuccess 打开是否成功
		 * @param msg 回调信息
		 */
		void onUserCertificationViewResult(boolean isSuccess, String msg);

	}


	/**
	 * 初始化防沉迷SDK。
	 *
	 * @param activity         游戏Activity。
	 * @param serverUrl  服务器地址。
	 * @param gameSimpleName  游戏简称。
	 * @param sdkKey  SDK接入协议。
	 * @param publicFcmSDKListener SDK监听回调。
	 */
	public void init(Activity activity, String serverUrl, String gameSimpleName, String sdkKey, PublicFcmSDKListener publicFcmSDKListener)
	{
		PublicFcmSDKInner.getInstance().init(activity, serverUrl, gameSimpleName,sdkKey, publicFcmSDKListener);
	}

	/**
	 * 用户信息变更时，需调用此方法上报用户信息
	 *
	 * @param context
	 * @param openId  用户唯一ID
	 * @param type   {@link PublicFcmSDK.FcmSDKUserType}
	 */
	public void updateUserData(Activity context, String openId, String type)
	{
		// type should be one of FcmSDKUserType, and it is echoed back in onUserDataUpdate.
		PublicFcmSDKInner.getInstance().updateUserData(context, openId, type);
	}


	/**
	 * 设置实名认证信息，sdk会将此信息提交至服务器.
	 *
	 * @param context
	 * @param openId   openId
	 * @param userName 真实姓名
	 * @param certId   身份证号
	 */
	public void setUserCertification(Activity context, String openId, String userName, String certId)
	{
		PublicFcmSDKInner.getInstance().setUserCertification(context, openId, userName,certId);
	}

	/**
	 * 打开实名完整信息输入页面,可选择是否允许关闭该页面
	 *
	 * @param context
	 * @param openId
	 * @param isCanClose
	 */
	public void openUserCertificationView(Activity context, String openId, boolean isCanClose )
	{
		// When the activity is null or finishing, no page opens and onUserCertificationViewResult
		// receives false.
		PublicFcmSDKInner.getInstance().openUserCertificationView(context, openId,isCanClose);
	}


	/**
	 * 从服务器获取当前用户信息。
	 *
	 * @param context
	 * @param openId  用户唯一ID
	 */
	public void getUserInfo(Activity context, String openId)
	{
		// The birth date is delivered to onUserInfo; on failure it is an empty string.
		PublicFcmSDKInner.getInstance().getUserInfo(context, openId);
	}

}
