/*
 * Request body holding a date string and a department id string for a department statistics query,
 * extending BaseRequest.
 */
package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

public class RequestDepartmentStatistics extends BaseRequest {

    private String dateStr;
    private String departmentIds;

    /**
     * Both parameters are Strings, so passing them in swapped order still compiles; dateStr comes
     * first.
     */
    public RequestDepartmentStatistics(String dateStr, String departmentIds) {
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
