/*
 * Logs each field declared directly on the object's class, private and static ones included, as
 * name=value under the game tag; inherited fields are not visited, and a field that cannot be read
 * logs its exception instead.
 */
package com.raldeto.ixx;

import android.util.Log;

import com.raldeto.util.CommonUtil;

import java.lang.reflect.Field;

public class PrintAllFields {
    /**
     * 打印对象的每个字段及其值
     */
    public static void printAllFields(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Log.i(CommonUtil.GAME_TAG, field.getName() + "=" + field.get(object));
            } catch (IllegalAccessException e) {
                Log.i(CommonUtil.GAME_TAG, field.getName() + ":" + e);
            }
        }
    }
}
