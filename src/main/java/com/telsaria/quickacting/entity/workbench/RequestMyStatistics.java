/*
 * Requests the current user's attendance summary for one month string, stored as given.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 我的月度考勤请求，dateStr 为 yyyy-MM
 */
public class RequestMyStatistics extends BaseRequest {
    private String dateStr;

    public RequestMyStatistics(String dateStr) {
        this.dateStr = dateStr;
    }
}
