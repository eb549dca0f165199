/*
 * Request body for a monthly statistics query: a date string plus an optional department id
 * string, on top of BaseRequest's content.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

public class RequestMothlyStatistics extends BaseRequest {
    private String dateStr;
    private String departmentIds;

    /**
     * Leaves departmentIds null, for a query that names no department.
     */
    public RequestMothlyStatistics(String dateStr) {
        this.dateStr = dateStr;
    }

    public RequestMothlyStatistics(String dateStr, String departmentIds) {
        this.dateStr = dateStr;
        this.departmentIds = departmentIds;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
    }
}
