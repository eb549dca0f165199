/*
 * One static timestamp is shared by every caller. A click within 500 ms of the last accepted one
 * is rejected and does not move the window.
 */
package com.telsaria.quickacting.utils;

import android.os.SystemClock;

/**
 * 防止连续点击：间隔内的第二次点击视为重复
 */
public class NoDoubleClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
