/*
 * Month-scoped index request; the constructor takes type before dateStr, the reverse of
 * RequestMonthlyStatisticsDetails.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 指数详情请求：type 1 小白兔 / 2 战狼，dateStr 为 yyyy-MM
 */
public class RequestIndexDetails extends BaseRequest {
    private String type;
    private String dateStr;

    public RequestIndexDetails(String type, String dateStr) {
        this.type = type;
        this.dateStr = dateStr;
    }
}
