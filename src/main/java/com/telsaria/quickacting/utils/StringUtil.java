/*
 * Small static helpers shared by the screens: JSON serialisation through one shared Gson instance,
 * a null-or-empty check, and the short name label shown on avatars.
 */
package com.telsaria.quickacting.utils;

import com.google.gson.Gson;

public class StringUtil {

    private static final Gson GSON = new Gson();

    public static String objToJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 头像上显示的名字：取最后两个字
     */
    public static String getLastTwoChar(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // For example, a three-character name keeps only its last two characters, while a name of
        // one or two characters comes back whole.
        return str.length() <= 2 ? str : str.substring(str.length() - 2);
    }
}
