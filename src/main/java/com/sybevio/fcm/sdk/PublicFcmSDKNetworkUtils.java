package com.sybevio.fcm.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 防沉迷SDK网络请求，请求在子线程执行，结果在该线程回调
 */
public class PublicFcmSDKNetworkUtils
{
	private static final int TIMEOUT = 15000;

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
		StringBuilder body = new StringBuilder();
		try
		{
			for (Map.Entry<String, String> entry : params.entrySet())
			{
				if (body.length() > 0)
				{
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		}
		catch (IOException e)
		{
			listener.onError(e.toString());
			return;
		}
		request(url, body.toString(), listener);
	}

	private static void request(final String url, final String postBody, final HttpCallbackListener listener)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				HttpURLConnection connection = null;
				try
				{
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					if (postBody != null)
					{
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = connection.getOutputStream();
						out.write(postBody.getBytes("UTF-8"));
						out.close();
					}
					int code = connection.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK)
					{
						listener.onError("http code:" + code);
						return;
					}
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream result = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1)
					{
						result.write(buffer, 0, len);
					}
					in.close();
					listener.onFinish(result.toString("UTF-8"));
				}
				catch (IOException e)
				{
					listener.onError(e.toString());
				}
				finally
				{
					if (connection != null)
					{
						connection.disconnect();
					}
				}
			}
		}).start();
	}
}
