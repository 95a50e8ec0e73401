/*
 * Static store for two property sets read from assets the first time readPoolSdkConfigData is
 * called. Before then, and for absent keys, lookups return an empty string. After loading, the
 * main and static hosts saved in SharedPreferences are written into the listed URL keys of the
 * main config. saveConfigMainUrl and saveConfigStaticUrl persist a new host and rewrite those keys
 * at once.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 assets 中的主配置与 CP 配置（UTF-8 properties），只读一次。
 * 域名检测换下的主域名、静态域名存在 SharedPreferences 中，读取配置时使用。
 */
public class PoolSdkConfig {
	private static final String MAIN_CONFIG_FILE = "poolsdk.properties";
	private static final String CP_CONFIG_FILE = "poolsdk_cp.properties";
	private static final String SP_NAME = "poolsdk_host";
	private static final String KEY_MAIN_HOST = "main_host";
	private static final String KEY_STATIC_HOST = "static_host";
	/**
	 * Only these main-config keys are rewritten when the main host changes; the CP config is never
	 * touched.
	 */
	private static final String[] MAIN_URL_KEYS = { "logincheckurl", "createorderurl", "payurl", "reporturl", "arealisturl" };
	private static final String[] STATIC_URL_KEYS = { "staticurl" };

	private static Properties mainConfig = new Properties();
	private static Properties cpConfig = new Properties();
	/**
	 * Guards the one-time load. A failed asset read still sets it, leaving an empty property set
	 * for the rest of the run.
	 */
	private static boolean hasRead = false;

	public static synchronized void readPoolSdkConfigData(Context context) {
		if (hasRead) {
			return;
		}
		mainConfig = readAssetProperties(context, MAIN_CONFIG_FILE);
		cpConfig = readAssetProperties(context, CP_CONFIG_FILE);
		hasRead = true;
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		replaceHost(MAIN_URL_KEYS, sp.getString(KEY_MAIN_HOST, ""));
		replaceHost(STATIC_URL_KEYS, sp.getString(KEY_STATIC_HOST, ""));
	}

	/**
	 * Defaults to an empty string, so callers get "" rather than null for absent keys.
	 */
	public static String getConfigByKey(String key) {
		return mainConfig.getProperty(key, "");
	}

	public static String getCpConfigByKey(String key) {
		return cpConfig.getProperty(key, "");
	}

	public static synchronized void saveConfigMainUrl(Context context, String host) {
		saveHost(context, KEY_MAIN_HOST, MAIN_URL_KEYS, host);
	}

	public static synchronized void saveConfigStaticUrl(Context context, String host) {
		saveHost(context, KEY_STATIC_HOST, STATIC_URL_KEYS, host);
	}

	private static void saveHost(Context context, String spKey, String[] urlKeys, String host) {
		PoolSdkLog.logInfo("save host " + spKey + ":" + host);
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(spKey, host).commit();
		replaceHost(urlKeys, host);
	}

	/**
	 * 把配置中这些地址的域名换成 host，端口与路径不变
	 */
	private static void replaceHost(String[] urlKeys, String host) {
		// An empty host means nothing was saved, so the shipped URLs stay unchanged.
		if (host.isEmpty()) {
			return;
		}
		for (String key : urlKeys) {
			String url = mainConfig.getProperty(key);
			// Absent or empty URLs are skipped rather than given a host.
			if (url == null || url.isEmpty()) {
				continue;
			}
			Uri uri = Uri.parse(url);
			// Keeps an explicit port: a URL on port 8080 gets the new host followed by :8080. A
			// URL with no port gets the bare host, and its scheme and path stay the same.
			String authority = uri.getPort() == -1 ? host : host + ":" + uri.getPort();
			mainConfig.setProperty(key, uri.buildUpon().encodedAuthority(authority).build().toString());
		}
	}

	private static Properties readAssetProperties(Context context, String fileName) {
		Properties properties = new Properties();
		try {
			InputStream in = context.getAssets().open(fileName);
			// Read as UTF-8 text so non-ASCII values load correctly; Properties.load on a raw
			// InputStream would use ISO-8859-1.
			properties.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			// A missing or unreadable file is only logged, and the caller gets an empty
			// Properties.
			PoolSdkLog.logError("read config " + fileName + " error:" + e);
		}
		return properties;
	}
}
