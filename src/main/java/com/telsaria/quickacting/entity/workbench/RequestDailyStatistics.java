/*
 * Requests the daily attendance summary for one date string, stored without any format check.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 日统计请求，dateStr 为 yyyy-MM-dd
 */
public class RequestDailyStatistics extends BaseRequest {
    private String dateStr;

    public RequestDailyStatistics(String dateStr) {
        this.dateStr = dateStr;
    }
}
