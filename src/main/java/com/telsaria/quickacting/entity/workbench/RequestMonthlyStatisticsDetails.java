/*
 * Month-scoped list request for one attendance category. The constructor sets the month and type;
 * departmentIds is set only through its setter and stays null unless that setter is called.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 月统计某一类的名单请求：dateStr 为 yyyy-MM，type 为考勤状态码，departmentIds 可选
 */
public class RequestMonthlyStatisticsDetails extends BaseRequest {
    private String dateStr;
    private String type;
    private String departmentIds;

    public RequestMonthlyStatisticsDetails(String dateStr, String type) {
        this.dateStr = dateStr;
        this.type = type;
    }

    public void setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
    }
}
