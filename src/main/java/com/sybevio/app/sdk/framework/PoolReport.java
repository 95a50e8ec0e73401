/*
 * Analytics reports sent without waiting for a result. Each public report method starts from a
 * common field set (report type, game id, game channel id, open id, launch count and the current
 * time in milliseconds) and adds its own fields. It then queues a form POST to the configured
 * report URL on the shared background thread, and failures are only logged. Until initOpenCount
 * runs, reports carry a launch count of 0.
 */
package com.sybevio.app.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据上报：每次上报都在后台线程把字段提交到 reporturl
 */
public class PoolReport {
	/**
	 * INIT, OPEN_SDK and EXIT_SDK are sdkType values for reportSDK, sent as decimal text.
	 */
	public static final int INIT = 1;
	public static final int OPEN_SDK = 2;
	public static final int EXIT_SDK = 3;
	public static final String ENTERGAME = "entergame";
	public static final String ROLE_UPGRADE = "roleupgrade";

	/** 登录验证成功后的用户 open id */
	public static String open_id = "";
	private static int openCount = 0;
	private static boolean hasActive = false;

	/**
	 * 启动次数记在 SharedPreferences 中，之后的上报都带上它
	 */
	public static void initOpenCount(Context context) {
		SharedPreferences sp = context.getSharedPreferences("poolsdk_report", Context.MODE_PRIVATE);
		// Read, incremented and written back, so a stored 0 becomes 1 on the first launch and 2 on
		// the next. Calling this twice in one run counts twice.
		openCount = sp.getInt("open_count", 0) + 1;
		// commit writes synchronously on the calling thread before this method returns.
		sp.edit().putInt("open_count", openCount).commit();
	}

	/**
	 * 激活上报，每次运行只发一次
	 */
	public static synchronized void activeHandler() {
		// hasActive lives only in memory, so a new process sends active again. synchronized stops
		// two threads from both passing this check.
		if (hasActive) {
			return;
		}
		hasActive = true;
		report(fields("active"));
	}

	public static void reportEventWithEventType(String eventType) {
		Map<String, String> fields = fields("event");
		fields.put("event", eventType);
		report(fields);
	}

	public static void reportSDK(int sdkType) {
		Map<String, String> fields = fields("sdk");
		fields.put("sdktype", String.valueOf(sdkType));
		report(fields);
	}

	public static void reportChat(String content, String type, String accountId, String accountName, int level, String serverId, String serverName) {
		Map<String, String> fields = fields("chat");
		fields.put("content", content);
		fields.put("chattype", type);
		fields.put("accountid", accountId);
		fields.put("accountname", accountName);
		fields.put("level", String.valueOf(level));
		fields.put("serverid", serverId);
		fields.put("servername", serverName);
		report(fields);
	}

	public static void reportRoleDataEvent(String eventType, String roleId, String roleName, int roleLevel, String serverId, String serverName) {
		Map<String, String> fields = fields("role");
		fields.put("event", eventType);
		fields.put("roleid", roleId);
		fields.put("rolename", roleName);
		fields.put("rolelevel", String.valueOf(roleLevel));
		fields.put("serverid", serverId);
		fields.put("servername", serverName);
		report(fields);
	}

	private static Map<String, String> fields(String reportType) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("type", reportType);
		fields.put("gameid", PoolSdkConfig.getConfigByKey("gameId"));
		fields.put("gamechannelid", PoolSdkConfig.getConfigByKey("gamechannelid"));
		// open_id and time are captured when the report is built, not when it is sent. A report
		// queued before open_id is assigned carries an empty openid.
		fields.put("openid", open_id);
		fields.put("opencount", String.valueOf(openCount));
		fields.put("time", String.valueOf(System.currentTimeMillis()));
		return fields;
	}

	private static void report(final Map<String, String> fields) {
		// The URL is read now, on the caller's thread, while the POST runs later. An empty
		// reporturl makes the POST throw, and that error is logged.
		final String url = PoolSdkConfig.getConfigByKey("reporturl");
		PoolThreadService.getInstance().addIdleTask(new Runnable() {
			@Override
			public void run() {
				try {
					PoolNetWorkUtils.httpPostRequestSync(url, fields);
				} catch (Exception e) {
					// Errors are logged and dropped; nothing is retried.
					PoolSdkLog.logError("report " + fields.get("type") + " error:" + e);
				}
			}
		});
	}
}
