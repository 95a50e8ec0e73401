/*
 * Returns a stable device ID, preferring the system ANDROID_ID and otherwise a random UUID kept in
 * private preferences.
 */
package com.raldeto.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class GUtils {
    /**
     * 设备ID：优先 ANDROID_ID，没有时用保存在 SharedPreferences 中的 ID（第一次生成）
     */
    public static String getDeviceID(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        deviceId = sp.getString("device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so a later call reads the same UUID back; it changes
            // only if the app's data is cleared.
            sp.edit().putString("device_id", deviceId).commit();
        }
        return deviceId;
    }
}
