package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 日统计某一类的名单请求：dateStr 为 yyyy-MM-dd，type 为考勤状态码（4 请假 7 外勤 9 缺卡 10 迟到 11 早退 12 旷工）
 */
public class RequestDailyStatisticsDetails extends BaseRequest {
    private String dateStr;
    private String type;

    public RequestDailyStatisticsDetails(String dateStr, String type) {
        this.dateStr = dateStr;
        this.type = type;
    }
}
