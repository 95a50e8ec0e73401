/*
 * Async wrappers that run each request on a new thread and call the listener on that same thread,
 * never the main thread.
 */
package com.sybevio.fcm.sdk;

import com.sybevio.app.sdk.framework.PoolNetWorkUtils;

import java.io.IOException;
import java.util.Map;

/**
 * 防沉迷SDK网络请求，请求在子线程执行，结果在该线程回调
 */
public class PublicFcmSDKNetworkUtils
{
	public interface HttpCallbackListener
	{
		void onFinish(String response);

		void onError(String e);
	}

	public static void httpGetRequestAsync(final String url, final HttpCallbackListener listener)
	{
		request(url, null, listener);
	}

	/**
	 * 表单方式提交 (application/x-www-form-urlencoded)
	 */
	public static void httpPostRequestAsync(final String url, final Map<String, String> params, final HttpCallbackListener listener)
	{
		request(url, params, listener);
	}

	private static void request(final String url, final Map<String, String> params, final HttpCallbackListener listener)
	{
		// A fresh thread for each call, unlike PoolThreadService's single thread, so requests can
		// run in parallel.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String response;
				try
				{
					// A null params map selects GET; an empty map still sends a POST.
					response = params == null ? PoolNetWorkUtils.httpGetRequestSync(url)
							: PoolNetWorkUtils.httpPostRequestSync(url, params);
				}
				catch (IOException e)
				{
					// Only IOException reaches onError; any other exception ends the thread
					// without a callback.
					listener.onError(e.toString());
					return;
				}
				listener.onFinish(response);
			}
		}).start();
	}
}
