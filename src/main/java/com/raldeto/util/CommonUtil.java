/*
 * Loads game.properties from assets once, on first use, serves its values by key, and builds the
 * page's init JSON from them.
 */
package com.raldeto.util;

import android.util.Log;

import com.raldeto.ixx.GKPlatform;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class CommonUtil {
    public static final String GAME_TAG = "GKPlatform";
    private static final String CONFIG_FILE = "game.properties";
    private static Properties config;

    /**
     * 游戏配置 (assets/game.properties) 中的值，没有该项时返回 ""
     */
    public static String getValueByKey(String key) {
        return config().getProperty(key, "");
    }

    /**
     * Synchronized so that concurrent first calls load the file only once; if GKPlatform.context
     * is not yet set or the asset is missing, the error is logged, the empty Properties stays
     * cached, and every key then returns "" for the life of the process.
     */
    private static synchronized Properties config() {
        if (config == null) {
            config = new Properties();
            try {
                InputStream in = GKPlatform.context.getAssets().open(CONFIG_FILE);
                // A UTF-8 reader keeps non-ASCII values intact, whereas Properties.load on a raw
                // stream decodes ISO-8859-1.
                config.load(new InputStreamReader(in, "UTF-8"));
                in.close();
            } catch (Exception e) {
                Log.e(GAME_TAG, "read " + CONFIG_FILE + " error:" + e);
            }
        }
        return config;
    }

    /**
     * 游戏配置，加上渠道 key 与设备ID
     */
    public static String getInitDatas() {
        JSONObject data = new JSONObject();
        try {
            Properties gameConfig = config();
            for (String key : gameConfig.stringPropertyNames()) {
                data.put(key, gameConfig.getProperty(key));
            }
            // Written after the file's entries, so these two keys replace any same-named entries
            // from game.properties.
            data.put("channelKey", GKPlatform.getChannelKey());
            data.put("deviceId", GKPlatform.getDeviceId());
        } catch (JSONException e) {
            Log.e(GAME_TAG, "getInitDatas error:" + e);
        }
        return data.toString();
    }
}
