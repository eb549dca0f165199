/*
 * Asks for one day's clocked and not-clocked lists; the date string is stored without a format
 * check.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 某一天已打卡 / 未打卡名单的请求，dateStr 为 yyyy-MM-dd
 */
public class RequestAttendanceDetails extends BaseRequest {
    private String dateStr;

    public RequestAttendanceDetails(String dateStr) {
        this.dateStr = dateStr;
    }
}
