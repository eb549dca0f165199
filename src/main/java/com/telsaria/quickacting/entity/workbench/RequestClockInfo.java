/*
 * Requests one day's clock records; dateStr is stored as given, with no format check.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 某一天的打卡信息请求，dateStr 为 yyyy-MM-dd
 */
public class RequestClockInfo extends BaseRequest {
    private String dateStr;

    public RequestClockInfo(String dateStr) {
        this.dateStr = dateStr;
    }
}
