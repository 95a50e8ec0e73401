/*
 * Blocking HTTP helpers that return the response body decoded as UTF-8. GET, form POST and the
 * host-list fetch all go through request, which picks POST only when a body is given and turns any
 * status other than 200 into an IOException. Nothing here switches threads, so each call runs on
 * its caller's thread.
 */
package com.sybevio.app.sdk.framework;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 同步网络请求，须在子线程调用
 */
public class PoolNetWorkUtils {
	/**
	 * Used for both connect and read timeouts, in milliseconds, so a dead host fails after about
	 * 15 seconds per phase.
	 */
	private static final int TIMEOUT = 15000;

	public static String httpGetRequestSync(String url) throws IOException {
		return request(url, null);
	}

	/**
	 * 表单方式提交
	 */
	public static String httpPostRequestSync(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		// Pairs are joined in the map's iteration order, so a HashMap gives no fixed field order.
		// A null value is sent as an empty field: {a=null, b="x y"} encodes as a=&b=x+y, in some
		// order. An empty map still yields a non-null empty body, so request still sends a POST.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		return request(url, body.toString());
	}

	/**
	 * 获取域名列表，返回内容为JSON数组
	 */
	public static List<String> httpGetRequestSync2(String url) throws IOException {
		List<String> hosts = new ArrayList<String>();
		try {
			// A body that does not parse as a JSON array is rethrown as IOException, so callers
			// handle a single exception type.
			JSONArray array = new JSONArray(httpGetRequestSync(url));
			for (int i = 0; i < array.length(); i++) {
				hosts.add(array.getString(i));
			}
		} catch (JSONException e) {
			throw new IOException("host list: " + e.getMessage(), e);
		}
		return hosts;
	}

	private static String request(String url, String postBody) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// A null body means GET, which is HttpURLConnection's default method.
			if (postBody != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(postBody.getBytes("UTF-8"));
				out.close();
			}
			// Only 200 counts as success; other 2xx codes such as 204 also throw.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("http code:" + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int len; (len = in.read(buffer)) != -1; ) {
				result.write(buffer, 0, len);
			}
			in.close();
			return result.toString("UTF-8");
		} finally {
			// disconnect runs even when the status check or the read throws.
			connection.disconnect();
		}
	}
}
